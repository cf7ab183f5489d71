/*
 * Binds LorvaLixRecord entities and LorvaLixRecordDao to the shared DaoWrapper base, keyed by Long
 * ids.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.LorvaLixRecordDao;

import app.db.DaoWrapper;

/**
 * 通话记录 (LORVA_LIX_RECORD) 数据库操作
 */
public class SgCallRecordManager extends DaoWrapper<LorvaLixRecord, Long> {

    public SgCallRecordManager(LorvaLixRecordDao dao) {
        super(dao);
    }
}
