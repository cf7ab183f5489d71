/*
 * Receives a result typed to a BaseEntity subtype, together with a load flag.
 */
package app.coupon;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityCallback<T extends BaseEntity> {

    void onResult(T result, boolean load);
}
