/*
 * Binds CallRecord entities and CallRecordDao to the shared DaoWrapper base, keyed by Long ids.
 */
package app.dao;

import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.CallRecordDao;

import app.db.DaoWrapper;

/**
 * 通话记录 (CALL_RECORD) 数据库操作
 */
public class CallRecordManager extends DaoWrapper<CallRecord, Long> {

    public CallRecordManager(CallRecordDao dao) {
        super(dao);
    }
}
