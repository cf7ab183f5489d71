/*
 * Lazily builds and caches one manager per table. Each manager wraps the DAO taken from the
 * DaoSession that DbHelper shares, and DbHelper is created from MyApp.getContext(). getInstance
 * makes the single provider, and each getter creates its manager on first use and returns that
 * same object afterwards. The synchronized getters lock the provider instance, so concurrent first
 * calls to one of them still create only one manager.
 */
package app.db;

import com.talvelor.yunxiaohao.MyApp;

import app.dao.CallRecordManager;
import app.dao.CityManager;
import app.dao.ContactsManager;
import app.dao.MessageManager;
import app.dao.RecentCityManager;
import app.dao.SgCallRecordManager;
import app.dao.SgCityManager;
import app.dao.SgContactsManager;
import app.dao.SgMsgManager;

/**
 * 数据库操作Helper类
 */
public class DaoProvider {

    /**
     * Null until the first getInstance call, then kept in this static field for as long as the
     * class stays loaded.
     */
    private static DaoProvider instance;

    /**
     * Each manager field stays null until its getter first runs. The fields are package-private,
     * so code in app.db can also read or set them directly.
     */
    SgMsgManager sgMsgManager;
    CallRecordManager callRecordManager;
    ContactsManager contactsManager;
    RecentCityManager recentCityManager;
    CityManager cityManager;
    MessageManager messageManager;

    SgCityManager sgCityManager;
    SgContactsManager sgContactsManager;
    SgCallRecordManager lorvaLixRecordManager;

    /**
     * The outer null check skips locking once the provider exists. The second check, under the
     * class lock, stops two threads that both saw null from each creating a provider.
     */
    public static DaoProvider getInstance() {
        if (instance == null) {
            synchronized (DaoProvider.class) {
                if (instance == null) {
                    instance = new DaoProvider();
                }
            }
        }
        return instance;
    }

    public synchronized CallRecordManager getCallRecordManager() {
        if (callRecordManager == null) {
            // DbHelper.getInstance keeps the context from its first call, so every getter here
            // draws its DAO from the same DaoSession.
            callRecordManager = new CallRecordManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getCallRecordDao());
        }
        return callRecordManager;
    }

    public synchronized CityManager getCityManager() {
        if (cityManager == null) {
            cityManager = new CityManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getCityDao());
        }
        return cityManager;
    }

    public synchronized ContactsManager getContactsManager() {
        if (contactsManager == null) {
            contactsManager = new ContactsManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getContactsDao());
        }
        return contactsManager;
    }

    public synchronized MessageManager getMessageManager() {
        if (messageManager == null) {
            messageManager = new MessageManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getMessageDao());
        }
        return messageManager;
    }

    public synchronized RecentCityManager getRecentCityManager() {
        if (recentCityManager == null) {
            recentCityManager = new RecentCityManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getRecentCityDao());
        }
        return recentCityManager;
    }

    /**
     * Builds an SgCallRecordManager around the DAO returned by getLorvaLixRecordDao.
     */
    public synchronized SgCallRecordManager getLorvaLixRecordManager() {
        if (lorvaLixRecordManager == null) {
            lorvaLixRecordManager = new SgCallRecordManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getLorvaLixRecordDao());
        }
        return lorvaLixRecordManager;
    }

    public synchronized SgCityManager getSgCityManager() {
        if (sgCityManager == null) {
            sgCityManager = new SgCityManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getSgCityDao());
        }
        return sgCityManager;
    }

    public synchronized SgContactsManager getSgContactsManager() {
        if (sgContactsManager == null) {
            sgContactsManager = new SgContactsManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getSgContactsDao());
        }
        return sgContactsManager;
    }

    public SgMsgManager getSgMsgManager() {
        if (sgMsgManager == null) {
            sgMsgManager = new SgMsgManager(DbHelper.getInstance(MyApp.getContext()).getDaoSession().getSgMsgDao());
        }
        return sgMsgManager;
    }

}
