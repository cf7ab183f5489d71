/*
 * Result-only counterpart of RealNameContract, limited to BaseEntity subtypes, with the same four
 * callbacks and parameters.
 */
package app.realname;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface RealNameResultCallback<T extends BaseEntity> {
    void onFaceResult(T t, boolean isSuccess);
    void onVerifyResult(T t, boolean isSuccess);
    void onUploadResult(T t, boolean isSuccess);
    void onInfoResult(T t, String realName, String idCardNumber, boolean isSuccess);
}
