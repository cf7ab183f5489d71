/*
 * Implemented by the pay screen to show a payment result or price details.
 */
package app.realname.pay;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface RzsqThreeViewContract<T extends BaseEntity> {

    void showResult(T data, boolean isSuccess);

    void showDetails(T data, String price, String subTitle, boolean isSuccess);
}
