/*
 * Four result callbacks, each given a BaseEntity subtype and the success flag the presenter chose.
 */
package app.lorvalix;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SgResultView<T extends BaseEntity> {
    void onXhResult(T t,boolean b);
    void onCallLogsResult(T t,boolean b);
    void onCallDetailResult(T t,boolean b);
    void onCallRecordsResult(T t,boolean b);
}
