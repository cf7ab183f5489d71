/*
 * Links the verification-code input activity to its model layer. The view calls the contract's
 * request methods, which build a model through getModel().createModel() and start a request. The
 * model later reports through the same contract's result methods. Those forward to the view's own
 * contract only while both the view and that contract are non-null, so a result that arrives after
 * the activity is gone is dropped.
 */
package app.verifycode;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgVerifyCodeInputActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class VerifyCodeActivityPresenter extends BasePresenter<SgVerifyCodeInputActivity, VerifyCodePresenter, VerifyCodeContract> {

    /**
     * Each call builds a new contract object, and that object holds no state of its own.
     */
    public VerifyCodeContract getContract() {
        // 通过contract将两者联系起来,当model执行玩某个动作时通过这个方法回调通知给Activity的Presenter
        return new VerifyCodeContract<BaseEntity>() {
            @Override
            public void resetPassword(String phone, String password,String code) {
                getModel().createModel().sendCode(phone, password,code);
            }

            @Override
            public void onVerifiedResult(BaseEntity baseEntity,boolean flag) {
                if (getView() != null) {
                    //判断Activity没有被回收，然后通知View显示结果
                    if( getView().getContract() != null) {
                       getView().getContract().onResult(baseEntity,flag);
                    }
                }
            }

            @Override
            public void sendVerifyCode(String phone, String smsCode) {
                getModel().createModel().checkCode(phone, smsCode);
            }

            @Override
            public void onSendCodeResult(BaseEntity baseEntity,boolean flag) {
                if (getView() != null) {
                    //判断Activity没有被回收，然后通知View显示结果
                    if( getView().getContract() != null) {
                        getView().getContract().onError(baseEntity,flag);
                    }
                }
            }
        };
    }

    @Override
    public VerifyCodePresenter createModel() {
        return new VerifyCodePresenter(this);
    }
}
