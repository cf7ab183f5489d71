/*
 * Exposes SMS sending as an SmsCallback. Each getCallback call returns a new callback. Its sendSms
 * builds a new SmsModel and sender and runs the send, and its onResult forwards outcomes to the
 * view's contract.
 */
package sms;

import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class DxSmsPresenter extends BasePresenter<BaseView<DxSmsPresenter, SmsEntityCallback>, SmsModel,SmsCallback> {

    @Override
    public SmsModel createModel() {
        return new SmsModel(this);
    }

    public SmsCallback getCallback() {
        return new SmsCallback<BaseEntity>() {
            @Override
            public void sendSms(String uid, String ybkHtml, String sign, String phone, String num) {
                try {
                    SmsSender sender = createModel().createSender();
                    sender.sendSms(uid, ybkHtml, sign, phone, num);
                } catch (Exception e) {
                    // Any exception from building or running the sender becomes a failure result
                    // carrying the generic busy message, so the view still gets a reply.
                    e.printStackTrace();
                    BaseEntity entity = new BaseEntity("E00000", "sms_notify", "系统繁忙，请稍后再试");
                    onResult(entity, false);
                }
            }

            @Override
            public void onResult(BaseEntity data, boolean success) {
                // When the view or its contract is null, the result is dropped without notice.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onResult(data, success);
                }
            }
        };
    }
}
