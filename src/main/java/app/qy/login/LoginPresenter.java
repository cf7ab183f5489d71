/*
 * Connects the login screen to LoginRequester. The LoginView from resultView starts requests
 * through its fetch* methods and sends results to the screen's contract through its on* methods. A
 * result is delivered only while both the view and its contract exist. fetchUser and fetchActive
 * call createModel(), so each uses a new LoginRequester, while fetchToken uses the inherited model
 * field. All of these requesters report back through resultView().
 */
package app.qy.login;

import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class LoginPresenter extends BasePresenter<QyLoginActivity, LoginRequester, LoginView> {
    @Override
    public LoginRequester createModel() {
        // The requester keeps this presenter in order to reach getView() and resultView() when it
        // reports results.
        return new LoginRequester(this);
    }

    public LoginView resultView() {
        // Built anew on each call and holds no state, so the requester can call resultView() again
        // for every reply.
        return new LoginView<BaseEntity>() {
            @Override
            public void onToken(BaseEntity bean, boolean success) {
                // A result that arrives after the screen or its contract is gone is dropped
                // without notice.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onTokenResult(bean, success);
                }
            }

            @Override
            public void onUser(BaseEntity bean, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onUserResult(bean, success);
                }
            }

            @Override
            public void onActivate(BaseEntity bean, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onActivateResult(bean, success);
                }
            }

            @Override
            public void fetchUser(String userId, String deviceId) {
                // Creates a new requester for this call; its reply still reaches the screen
                // through resultView().
                createModel().createApi().loadUser(userId, deviceId);
            }

            @Override
            public void fetchActive(String userId, String deviceId) {
                createModel().createApi().activate(userId, deviceId);
            }

            @Override
            public void fetchToken(String appSecret, String appId, String userId, String deviceId, String timestamp, String random, String signature, String scene, String version) {
                // Unlike the two methods above, this uses the model field held by the base
                // presenter instead of a new requester.
                model.createApi().requestToken(appSecret, appId, userId, deviceId, timestamp,
                        random, signature, scene, version);
            }
        };
    }
}
