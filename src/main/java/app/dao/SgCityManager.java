/*
 * Binds SgCity entities and SgCityDao to the shared DaoWrapper base, keyed by Long.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.SgCity;
import com.talvelor.yunxiaohao.entity.SgCityDao;

import app.db.DaoWrapper;

/**
 * 城市列表 (SG_CITY) 数据库操作
 */
public class SgCityManager extends DaoWrapper<SgCity, Long> {

    public SgCityManager(SgCityDao dao) {
        super(dao);
    }
}
