/*
 * Binds SgMsg entities and SgMsgDao to the shared DaoWrapper base, keyed by Long.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.SgMsg;
import com.talvelor.yunxiaohao.entity.SgMsgDao;

import app.db.DaoWrapper;

/**
 * 短信记录 (SG_MSG) 数据库操作
 */
public class SgMsgManager extends DaoWrapper<SgMsg, Long> {

    public SgMsgManager(SgMsgDao dao) {
        super(dao);
    }
}
