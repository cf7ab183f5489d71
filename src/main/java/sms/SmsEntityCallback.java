/*
 * Receives a BaseEntity result together with whether the operation succeeded.
 */
package sms;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SmsEntityCallback<T extends BaseEntity> {
   void onResult(T data,boolean success);
}
