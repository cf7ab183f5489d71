/*
 * Binds Contacts entities and ContactsDao to the shared DaoWrapper base, keyed by Long.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.Contacts;
import com.talvelor.yunxiaohao.entity.ContactsDao;

import app.db.DaoWrapper;

/**
 * 联系人 (CONTACTS) 数据库操作
 */
public class ContactsManager extends DaoWrapper<Contacts, Long> {

    public ContactsManager(ContactsDao dao) {
        super(dao);
    }
}
