/*
 * Callback pair a view implements to receive a BaseEntity outcome together with a boolean flag.
 */
package app.verifycode;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityResultView<T extends BaseEntity> {

    void onResult(T rechargedOrderListResult, boolean isRefresh);

    void onError(T rechargedOrderListError, boolean isLoadMore);
}
