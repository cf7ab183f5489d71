/*
 * Connects VerifyCodeInputActivity to VerifyPresenter for sending and checking SMS codes.
 * onSendCodeError and onCheckCodeError start a send or a check through the model's VerifyService.
 * Every outcome, including an exception thrown while starting the request, goes to onResult, which
 * forwards it to the activity's contract.
 */
package app.verify;

import com.talvelor.yunxiaohao.activity.main.wd.pwd.VerifyCodeInputActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 短信验证功能
 */
public class VerifyCodeView extends BasePresenter<VerifyCodeInputActivity, VerifyPresenter, VerifyCallback> {

    public VerifyCallback createCallback() {
        return new VerifyCallback<BaseEntity>() {
            @Override
            public void onSendCodeError(String phone) {
                // Only exceptions thrown while starting the request are caught here; replies and
                // transport errors arrive later through the presenter's listener.
                try {
                    ((VerifyPresenter) model).createVerifyAction().sendCode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure to start is reported as code E00000 with the tag "sendCode", so
                    // callers can tell which operation failed.
                    onResult(new BaseEntity("E00000", "sendCode", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onCheckCodeError(String phone, String code) {
                try {
                    ((VerifyPresenter) model).createVerifyAction().checkCode(phone, code);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as sending, but tagged "checkCode".
                    onResult(new BaseEntity("E00000", "checkCode", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onResult(BaseEntity entity, boolean success) {
                // Every result, from this class or from VerifyPresenter, ends here.
                getView().getContract().onResult(entity, success);
            }
        };
    }

    @Override
    public VerifyPresenter createModel() {
        // Each call builds a new presenter tied to this view.
        return new VerifyPresenter(this);
    }

}
