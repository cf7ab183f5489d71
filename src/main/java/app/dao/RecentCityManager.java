/*
 * Binds RecentCity entities and RecentCityDao to the shared DaoWrapper base, keyed by Long ids.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.RecentCity;
import com.talvelor.yunxiaohao.entity.RecentCityDao;

import app.db.DaoWrapper;

/**
 * 最近访问城市 (RECENT_CITY) 数据库操作
 */
public class RecentCityManager extends DaoWrapper<RecentCity, Long> {

    public RecentCityManager(RecentCityDao dao) {
        super(dao);
    }
}
