/*
 * Connects a call record fragment to the aide repository. The request methods of the callbacks
 * object start remote calls through the model, and the result methods forward each outcome to the
 * view's callback. createCallbacks builds a fresh stateless object on every call, so the
 * repository can ask for one per response. A request that throws while starting is reported at
 * once as a failure with code E00000 and a label naming the operation. Results are dropped when
 * the view or its callback is gone.
 */
package app.jx.useraide;

import com.talvelor.yunxiaohao.base.FragmentPresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.messages.CallRecordFragment;

public class AidePresenter extends FragmentPresenter<CallRecordFragment, AideRepository, AideContract> {

    /**
     * Returns a new anonymous instance every time and caches nothing, so two results of this
     * method are never the same object.
     */
    public AideContract createCallbacks() {
        return new AideContract<BaseEntity>() {
            @Override
            public void onUserAideConfigLoaded(BaseEntity result, boolean isSuccess) {
                // Both null checks cover a detached fragment or a missing callback; in either case
                // the outcome is silently discarded.
                if (getView() != null && getView().createCallback() != null) {
                    getView().createCallback().onUserAideConfigLoaded(result, isSuccess);
                }
            }

            @Override
            public void requestUserAideConfig(String apiHost, String mobile) {
                try {
                    // createRemoteApi builds a new AideApi on each call; the real result arrives
                    // later through onUserAideConfigLoaded, not from this call.
                    model.createRemoteApi().loadUserAideConfig(apiHost, mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only exceptions raised while starting the request land here, for example the
                    // NullPointerException from getView().getContext() in the repository when no
                    // view is attached; asynchronous failures come through the repository listener
                    // instead.
                    onUserAideConfigLoaded(new BaseEntity("E00000", "userAideConfig", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestCheckUser(String apiHost, String mobile) {
                try {
                    model.createRemoteApi().checkUser(apiHost, mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCheckUserLoaded(new BaseEntity("E00000", "checkUser", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestQuery(String apiHost, String mobile, String lastTime, String callTime) {
                try {
                    model.createRemoteApi().queryCalls(apiHost, mobile, lastTime, callTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    onQueryLoaded(new BaseEntity("E00000", "query", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestDelete(String apiHost, String mobile, String fklsh) {
                try {
                    model.createRemoteApi().deleteItem(apiHost, mobile, fklsh);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDeleteDone(new BaseEntity("E00000", "delete", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestLoadFox(String apiHost, String bizType, String bizId, String mobile, String callTime) {
                try {
                    model.createRemoteApi().loadFox(apiHost, bizType, bizId, mobile, callTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadFoxLoaded(new BaseEntity("E00000", "loadFox", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onCheckUserLoaded(BaseEntity result, boolean isSuccess) {
                if (getView() != null && getView().createCallback() != null) {
                    getView().createCallback().onCheckUserLoaded(result, isSuccess);
                }
            }

            @Override
            public void onDeleteDone(BaseEntity result, boolean isSuccess) {
                if (getView() != null && getView().createCallback() != null) {
                    getView().createCallback().onDeleteDone(result, isSuccess);
                }
            }

            @Override
            public void onLoadFoxLoaded(BaseEntity result, boolean isSuccess) {
                if (getView() != null && getView().createCallback() != null) {
                    getView().createCallback().onLoadFoxLoaded(result, isSuccess);
                }
            }

            @Override
            public void onQueryLoaded(BaseEntity result, boolean isSuccess) {
                if (getView() != null && getView().createCallback() != null) {
                    getView().createCallback().onQueryLoaded(result, isSuccess);
                }
            }
        };
    }

    @Override
    public AideRepository createModel() {
        // Passes this presenter so the repository can reach the view's context and send responses
        // back through createCallbacks.
        return new AideRepository(this);
    }
}
