/*
 * Binds SgContacts entities and SgContactsDao to the shared DaoWrapper base, keyed by Long ids.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgContactsDao;

import app.db.DaoWrapper;

/**
 * 联系人 (SG_CONTACTS) 数据库操作
 */
public class SgContactsManager extends DaoWrapper<SgContacts, Long> {

    public SgContactsManager(SgContactsDao dao) {
        super(dao);
    }
}
