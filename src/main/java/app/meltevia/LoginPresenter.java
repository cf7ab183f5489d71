/*
 * Presenter for the login screen. Its callback starts two requests, one for a token and one for an
 * SMS code, through the model's SgApi. It sends each result to the view's contract. Each result
 * comes with a flag that is true only on success. getCallback creates a new callback on every
 * call.
 */
package app.meltevia;

import com.talvelor.yunxiaohao.activity.login.sg.MelteViaActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class LoginPresenter extends BasePresenter<MelteViaActivity,MelteViaPresenter,SgCallback>{

    public SgCallback getCallback(){
        return new SgCallback<BaseEntity>(){

            @Override
            public void onCodeResult(BaseEntity resultStatus, boolean requestTimes) {
                // If the view or its contract is null, the result is dropped.
                if (getView() != null && getView().getContract() != null){
                    getView().getContract().onCodeResult(resultStatus,requestTimes);
                }
            }

            @Override
            public void onTokenResult(BaseEntity resultStatus, boolean requestTimes) {
                if (getView() != null && getView().getContract() != null){
                    getView().getContract().onTokenResult(resultStatus,requestTimes);
                }
            }

            @Override
            public void onRequestToken(String devName, String devType, String scopeState, String devVerifyCode, String accessToken, String userName, String schoolCode, String userId, String orgId) {
                // Passes every argument through unchanged; the result comes back later through
                // onTokenResult.
                model.getSgApi().requestToken(devName,devType,scopeState,devVerifyCode,accessToken,userName,schoolCode,userId,orgId);
            }

            @Override
            public void onRequestCode(String orgId, String mobile, String type, String code) {
                // The result comes back later through onCodeResult.
                model.getSgApi().requestCode(orgId,mobile,type,code);
            }
        };
    }

    @Override
    public MelteViaPresenter createModel() {
        return new MelteViaPresenter(this);
    }


}
