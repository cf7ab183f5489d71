/*
 * Binds City entities and CityDao to the shared DaoWrapper base, keyed by Long.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.City;
import com.talvelor.yunxiaohao.entity.CityDao;

import app.db.DaoWrapper;

/**
 * 城市 (CITY) 数据库操作
 */
public class CityManager extends DaoWrapper<City, Long> {

    public CityManager(CityDao dao) {
        super(dao);
    }
}
