/*
 * Hands out the per-table Dao objects and two helper classes from one eagerly created singleton.
 * Each Dao getter goes through session(), which asks DbHelper for its DaoSession on every call
 * instead of keeping one. As a result, the Dao returned comes from whatever session DbHelper gives
 * out at that moment.
 */
package com.talvelor.yunxiaohao.data.db;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.entity.CallRecordDao;
import com.talvelor.yunxiaohao.entity.DaoSession;
import com.talvelor.yunxiaohao.entity.MessageDao;
import com.talvelor.yunxiaohao.entity.MyUserDao;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.entity.SyncRecordDao;
import com.talvelor.yunxiaohao.entity.UpdateTimeDao;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.entity.UserDao;
import com.talvelor.yunxiaohao.entity.UserIdentityDao;

import app.dao.CallRecordManager;
import app.db.DaoProvider;
import app.db.DaoWrapper;
import app.db.DbHelper;

/**
 * 旧版页面的数据库入口：各表的 greenDAO Dao 与操作类，都来自 DbHelper 的同一个会话
 */
public class DbManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DbManager instance = new DbManager();

    public static DbManager getInstance() {
        return instance;
    }

    private DaoSession session() {
        return DbHelper.getInstance(MyApp.getContext()).getDaoSession();
    }

    public UserDao getUserDao() {
        return session().getUserDao();
    }

    public MyUserDao getMyUserDao() {
        return session().getMyUserDao();
    }

    public MessageDao getMessageDao() {
        return session().getMessageDao();
    }

    public CallRecordDao getCallRecordDao() {
        return session().getCallRecordDao();
    }

    public SIMStatusDao getSimStatusDao() {
        return session().getSIMStatusDao();
    }

    public SyncRecordDao getSyncRecordDao() {
        return session().getSyncRecordDao();
    }

    public UpdateTimeDao getUpdateTimeDao() {
        return session().getUpdateTimeDao();
    }

    public UserIdentityDao getUserIdentityDao() {
        return session().getUserIdentityDao();
    }

    /**
     * Builds a new DaoWrapper around the User Dao on every call; no wrapper is cached.
     */
    public DaoWrapper<User, Long> getUserHelper() {
        return new DaoWrapper<>(getUserDao());
    }

    /**
     * Unlike the other getters, this does not use session(); it returns whatever CallRecordManager
     * DaoProvider holds.
     */
    public CallRecordManager getCallRecordHelper() {
        return DaoProvider.getInstance().getCallRecordManager();
    }
}
