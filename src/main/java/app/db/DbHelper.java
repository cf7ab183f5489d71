/*
 * Opens the SQLite file "yunxiaohao.db" through greenDAO and hands out one DaoSession. getInstance
 * keeps a single helper, and getDaoSession creates the DaoMaster and session on its first call and
 * reuses them afterwards.
 */
package app.db;

import android.content.Context;

import com.talvelor.yunxiaohao.entity.DaoMaster;
import com.talvelor.yunxiaohao.entity.DaoSession;

/**
 * 数据库操作封装
 */
public class DbHelper {

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private Context context;
    private static DbHelper instance;

    public DbHelper(Context context) {
        this.context = context;
    }


    /**
     * Runs only under getDaoSession's lock, and its first call opens the database for writing.
     */
    private DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, "yunxiaohao.db", null);
            daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        }
        return daoMaster;
    }

    /**
     * The context is used only when the helper is first created; contexts passed on later calls
     * are ignored.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context);
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
