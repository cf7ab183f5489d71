/*
 * Connects the main screen's view to MainModel. getCallback returns a MainCallback whose request
 * methods start an operation on a freshly created model and whose deliver methods forward model
 * results to the view's MainContract. Deliveries are dropped silently when the view or its
 * contract is null.
 */
package main;

import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class MainPresenter extends BasePresenter<MainActivity, MainModel, MainCallback> {

    /**
     * A new anonymous callback is made on every call; it holds no fields, so separate instances
     * behave the same and none needs to be kept.
     */
    public MainCallback getCallback() {
        return new MainCallback<BaseEntity>() {

            @Override
            public void deliverBindStatus(BaseEntity data, boolean success) {
                // Both deliverBindStatus and deliverVerifyCode forward to onSendCodeResult.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSendCodeResult(data, success);
                }
            }

            @Override
            public void deliverVerifyCode(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onSendCodeResult(data, success);
                }
            }

            @Override
            public void deliverVersion(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    // deliverVersion forwards to onLoadUserResult.
                    getView().getContract().onLoadUserResult(data, success);
                }
            }

            @Override
            public void deliverUser(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    // deliverUser forwards to onUserActiveResult.
                    getView().getContract().onUserActiveResult(data, success);
                }
            }

            @Override
            public void deliverUserActive(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    // deliverUserActive forwards to onVersionResult.
                    getView().getContract().onVersionResult(data, success);

                }
            }

            // Each request method builds a new MainModel and MainApi through createModel, so no
            // state carries over between requests.
            @Override
            public void loadUser(String userId, String authToken) {
                //请求数据
                createModel().createApi().loadUser(userId, authToken);
            }

            @Override
            public void checkUserActive(String userId, String authToken) {
                //请求数据
                createModel().createApi().checkUserActive(userId, authToken);
            }

            @Override
            public void checkVersion(String applicationName, String deviceClient, String versionName) {
                //请求数据
                createModel().createApi().checkVersion(applicationName, deviceClient, versionName);
            }

            @Override
            public void sendVerifyCode(String imei) {
                //请求数据
                createModel().createApi().sendVerifyCode(imei);
            }

            @Override
            public void queryBindStatus(String imei) {
                //请求数据
                createModel().createApi().queryBindStatus(imei);
            }
        };
    }

    @Override
    public MainModel createModel() {
        // The model is bound to this presenter so that its api can reach getView and getCallback.
        return new MainModel(this);
    }
}
