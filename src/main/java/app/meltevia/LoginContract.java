package app.meltevia;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 公共契约
 */
public interface LoginContract<T extends BaseEntity> {


    /**
     * 返回请求token的处理结果
     *
     * @param requestTimes 请求是否成功
     */
    void onTokenResult(T resultStatus, boolean requestTimes);


    /**
     * 返回请求验证码的处理结果
     *
     * @param requestTimes 请求是否成功
     */
    void onCodeResult(T resultStatus, boolean requestTimes);

}
