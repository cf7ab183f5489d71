/*
 * Implements the remote aide operations on top of VirtualNumberApi. Each method creates a new API
 * object, attaches a response listener, then fires the request. The listener turns the JSON
 * response into either a parsed bean with success true or a BaseEntity holding code, api name and
 * message with success false. Every outcome goes to presenter.createCallbacks(), which forwards it
 * to the view, and transport failures become code E00000 with the fixed fallback message. The
 * methods differ in how they treat a missing code and empty data, as noted on each.
 */
package app.jx.useraide;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.CheckUserBean;
import com.talvelor.yunxiaohao.bean.LoadFoxBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;

import app.aide.VirtualNumberApi;

import app.net.ResponseCallback;

public class AideRepository extends ApiLogTag<AidePresenter, AideApi> {

    AideRepository(AidePresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new stateless AideApi on every call; the presenter calls this once per request.
     */
    public AideApi createRemoteApi() {
        return new AideApi() {
            @Override
            public void loadUserAideConfig(String apiHost, String mobile) throws Exception {
                // Needs an attached view, since presenter.getView().getContext() throws
                // NullPointerException when getView() returns null; the presenter catches that and
                // reports a failure.
                VirtualNumberApi api = new VirtualNumberApi(presenter.getView().getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to fastjson's JSONObject, and api, code and message
                        // are read from its top level.
                        JSONObject jsonObject = (JSONObject) result;
                        String requestApi = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // A missing or empty code counts as success here, so a response carrying
                        // data but no code is parsed as a config; queryCalls, deleteItem and
                        // loadFox do not apply this default.
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        if (code.equals("00000")) {
                            // Serialises the object back to text and parses it again into the
                            // typed bean, because the listener hands over the result only as an
                            // Object.
                            UserAideConfigBean configBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<UserAideConfigBean>() {
                            });
                            // A success code without data is still a failure; the server's code
                            // and message are passed on unchanged, so the view can receive code
                            // 00000 with success false.
                            if (configBean == null || configBean.getData() == null) {
                                presenter.createCallbacks().onUserAideConfigLoaded(new BaseEntity(code, requestApi, msg), false);
                            } else {
                                presenter.createCallbacks().onUserAideConfigLoaded(configBean, true);
                            }
                        } else {
                            presenter.createCallbacks().onUserAideConfigLoaded(new BaseEntity(code, requestApi, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        // Transport failures use the api name supplied by the listener, since
                        // there is no response to read one from.
                        presenter.createCallbacks().onUserAideConfigLoaded(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                // Issued only after setListener, so the response handler is attached before the
                // request starts.
                api.getUserConfig(apiHost, mobile);
            }

            @Override
            public void checkUser(String apiHost, String mobile) throws Exception {
                VirtualNumberApi api = new VirtualNumberApi(presenter.getView().getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        String requestApi = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // Same default as loadUserAideConfig: an empty code is read as 00000.
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        if (code.equals("00000")) {
                            CheckUserBean userBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<CheckUserBean>() {
                            });
                            if (userBean != null && userBean.getData() != null) {
                                presenter.createCallbacks().onCheckUserLoaded(userBean, true);
                            } else {
                                // An empty server message is replaced with a fixed fallback text,
                                // so the view gets a message for this failure.
                                msg = TextUtils.isEmpty(msg) ? "失败" : msg;
                                presenter.createCallbacks().onCheckUserLoaded(new BaseEntity(code, requestApi, msg), false);
                            }
                        } else {
                            msg = TextUtils.isEmpty(msg) ? "失败" : msg;
                            presenter.createCallbacks().onCheckUserLoaded(new BaseEntity(code, requestApi, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        presenter.createCallbacks().onCheckUserLoaded(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                api.checkUser(apiHost, mobile);
            }

            @Override
            public void queryCalls(String apiHost, String mobile, String lastTime, String callTime) throws Exception {
                VirtualNumberApi api = new VirtualNumberApi(presenter.getView().getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        String requestApi = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // No default for code here: a missing code is not equal to 00000, so it
                        // falls into the failure branch and a null code is passed on.
                        if ("00000".equals(code)) {
                            CallQueryBean queryBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<CallQueryBean>() {
                            });
                            // An empty record list is reported as a failure with the server's own
                            // code; for example code 00000 with a list of size 0 gives success
                            // false, so a view that must tell no records from an error has to
                            // inspect the code.
                            if (queryBean == null || queryBean.getData() == null || queryBean.getData().getList() == null || queryBean.getData().getList().size() <= 0) {
                                presenter.createCallbacks().onQueryLoaded(new BaseEntity(code, requestApi, msg), false);
                            } else {
                                presenter.createCallbacks().onQueryLoaded(queryBean, true);
                            }
                        } else {
                            presenter.createCallbacks().onQueryLoaded(new BaseEntity(code, requestApi, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        presenter.createCallbacks().onQueryLoaded(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                api.queryCallRecords(apiHost, mobile, lastTime, callTime);
            }

            @Override
            public void deleteItem(String apiHost, String mobile, String fklsh) throws Exception {
                VirtualNumberApi api = new VirtualNumberApi(presenter.getView().getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        String requestApi = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // Only the code decides success; on success the server message is ignored
                        // and a fixed success text is sent instead.
                        if ("00000".equals(code)) {
                            presenter.createCallbacks().onDeleteDone(new BaseEntity("00000", requestApi, "删除成功"), true);
                        } else {
                            // Falls back to a fixed failure text when the server sent no message.
                            msg = TextUtils.isEmpty(msg) ? "删除失败" : msg;
                            presenter.createCallbacks().onDeleteDone(new BaseEntity(code, requestApi, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        presenter.createCallbacks().onDeleteDone(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                api.deleteCallRecord(apiHost, mobile, fklsh);
            }

            @Override
            public void loadFox(String apiHost, String bizType, String bizId, String mobile, String callTime) throws Exception {
                // Turns a null or empty callTime into an empty string before it reaches loadHome.
                callTime = TextUtils.isEmpty(callTime) ? "" : callTime;
                // Uses the application context instead of the view's, so this request can start
                // even when no view is attached.
                VirtualNumberApi api = new VirtualNumberApi(MyApp.getAppContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        String requestApi = jsonObject.getString("api");
                        String apiData = jsonObject.getString("data");
                        // Checks the raw data field before parsing: when it is missing or empty
                        // text the call fails at once with code E00000 and a fixed message, and
                        // the bean parse is skipped.
                        if (TextUtils.isEmpty(apiData)) {
                            presenter.createCallbacks().onLoadFoxLoaded(new BaseEntity("E00000", requestApi, "未找到素材信息"), false);
                            return;
                        }
                        LoadFoxBean orders = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LoadFoxBean>() {
                        });
                        // A null parse result is the only path in this class that sends a null
                        // entity to the callbacks, paired with success false.
                        if (orders == null) {
                            presenter.createCallbacks().onLoadFoxLoaded(null, false);
                        } else {
                            // Success is read from the parsed bean's code, not from the JSON
                            // object as in the other methods.
                            if ("00000".equals(orders.getCode())) {
                                // A success code with a null or empty data list becomes a failure
                                // carrying the same fixed message as the empty-data check above.
                                if (orders.getData() == null || orders.getData().size() == 0) {
                                    presenter.createCallbacks().onLoadFoxLoaded(new BaseEntity(orders.getCode(), requestApi, "未找到素材信息"), false);
                                } else {
                                    presenter.createCallbacks().onLoadFoxLoaded(orders, true);
                                }
                            } else {
                                // Prefers the server's message and otherwise uses the fixed
                                // fallback message that transport failures also use.
                                if (!TextUtils.isEmpty(orders.getMessage())) {
                                    presenter.createCallbacks().onLoadFoxLoaded(new BaseEntity(orders.getCode(), requestApi, orders.getMessage()), false);
                                } else {
                                    presenter.createCallbacks().onLoadFoxLoaded(new BaseEntity(orders.getCode(), requestApi, "系统繁忙，请稍后再试"), false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        presenter.createCallbacks().onLoadFoxLoaded(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                // The first argument is an empty string; the remaining parameters are forwarded in
                // order.
                api.loadHome("", apiHost, bizType, bizId, mobile, callTime);
            }
        };
    }
}
