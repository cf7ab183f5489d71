/*
 * Binds Message entities and MessageDao to the shared DaoWrapper base, keyed by Long.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.entity.MessageDao;

import app.db.DaoWrapper;

/**
 * 短信 (MESSAGE) 数据库操作
 */
public class MessageManager extends DaoWrapper<Message, Long> {

    public MessageManager(MessageDao dao) {
        super(dao);
    }
}
