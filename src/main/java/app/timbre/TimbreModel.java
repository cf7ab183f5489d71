/*
 * Performs three timbre requests: reading the user's aide config, listing timbres and changing the
 * chosen timbre. Each JSON reply becomes a bean or a BaseEntity, which goes to the matching notify
 * method on the presenter's callback. Every request follows the same order: build an AideRequester
 * on the presenter's view, attach a response listener, then run a login check and send the request
 * with the returned user id only when that check succeeds. A failed login, a transport failure and
 * a non-success code are all reported as failures through the same notify method.
 */
package app.timbre;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.TimbrelistBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import app.audio.LoginChecker;

/**
 * 音色管理
 */
public class TimbreModel extends BaseModel<TimbrePresenter,TimbreApi> {
    public TimbreModel(TimbrePresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new anonymous implementation on each call; it keeps no state of its own and
     * reaches the presenter through the reference held by the base model.
     */
    public TimbreApi getTimbreApi() {
        return new TimbreApi() {
            @Override
            public void fetchUserAideConfig(String accessToken, String terminalVersion) throws Exception {
                // The requester is created per call and captured by the login listener below, so
                // separate calls each work with their own requester and response listener.
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // A transport failure becomes an E00000 entity that carries the failing
                        // api name and a fixed busy message.
                        presenter.getTimbreCallback().notifyUserAideConfig(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }

                    @Override
                    public void onSuccess(Object result){
                        JSONObject data = (JSONObject) result;
                        String api = data.getString("api");
                        String code = data.getString("code");
                        String message = data.getString("message");

                        // A reply without a code counts as success here. For example, a reply with
                        // no code field gets 00000 and is parsed, but if the parsed bean has no
                        // data it is still reported as a failure that carries code 00000.
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        switch (code) {
                            case "00000": {
                                // The whole reply is re-serialised and parsed into the typed bean
                                // with fastjson, so the reply's field names must match the bean's
                                // properties.
                                UserAideConfigBean bean = JSON.parseObject(data.toJSONString(), new TypeReference<UserAideConfigBean>(){});
                                // Success needs a bean with a non-null data part; otherwise the
                                // view gets a failure entity built from the reply's own code, api
                                // and message.
                                if (bean != null && bean.getData() != null) {
                                    presenter.getTimbreCallback().notifyUserAideConfig(bean,true);
                                } else {
                                    presenter.getTimbreCallback().notifyUserAideConfig(new BaseEntity(code,api,message),false);
                                }
                                break;
                            }
                            default: {
                                presenter.getTimbreCallback().notifyUserAideConfig(new BaseEntity(code,api,message),false);
                                break;
                            }
                        }

                    }
                });
                // The response listener is attached before the login check starts, so it is
                // already in place when onResult sends the request with the resolved user id.
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean res) {
                        if (res) {
                            aideRequester.getDefaultTimbre(userId,"1","");
                        } else {
                            // When the user is not logged in, failure is reported and no request
                            // is sent.
                            presenter.getTimbreCallback().notifyUserAideConfig(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void fetchTimbreList(String accessToken, String terminalVersion) throws Exception {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.getTimbreCallback().notifyTimbreList(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }

                    @Override
                    public void onSuccess(Object result){
                        JSONObject data = (JSONObject) result;
                        String api = data.getString("api");
                        String code = data.getString("code");
                        String message = data.getString("message");
                        // Only an exact 00000 code leads to parsing; every other code goes
                        // straight to the failure branch with the server's code, api and message.
                        switch (code) {
                            case "00000": {
                                TimbrelistBean bean = JSON.parseObject(data.toJSONString(), new TypeReference<TimbrelistBean>(){});
                                // Success also needs at least one timbre: a 00000 reply whose list
                                // is empty is reported as a failure carrying 00000 and the server
                                // message.
                                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                    presenter.getTimbreCallback().notifyTimbreList(bean,true);
                                } else {
                                    presenter.getTimbreCallback().notifyTimbreList(new BaseEntity(code,api,message),false);
                                }
                                break;
                            }
                            default: {
                                presenter.getTimbreCallback().notifyTimbreList(new BaseEntity(code,api,message),false);
                                break;
                            }
                        }

                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean res) {
                        if (res) {
                            aideRequester.getTimbreList(userId,"1","");
                        } else {
                            presenter.getTimbreCallback().notifyTimbreList(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();

            }

            @Override
            public void updateTimbre(String accessToken, String terminalVersion, String timbreId, String timbreType) throws Exception {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.getTimbreCallback().notifyUpdateTimbre(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        JSONObject data = (JSONObject) result;
                        String api = data.getString("api");
                        String code = data.getString("code");
                        String message = data.getString("message");
                        // On success a fresh entity with code 00000 and a fixed success text is
                        // sent, so the server's message is not used. On failure the server message
                        // is kept, and a fixed failure text replaces it when it is empty.
                        if (code.equals("00000")) {
                            presenter.getTimbreCallback().notifyUpdateTimbre(new BaseEntity("00000",api, "成功"),true);
                        } else {
                            message = TextUtils.isEmpty(message) ? "失败" : message;
                            presenter.getTimbreCallback().notifyUpdateTimbre(new BaseEntity(code,api,message),false);
                        }
                    }

                });

                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean res) {
                        if (res) {
                            // The timbre id and type captured from the method arguments are sent
                            // along with the user id obtained from the login check.
                            aideRequester.updateTimbre(userId,"1","",timbreId,timbreType);
                        } else {
                            presenter.getTimbreCallback().notifyUpdateTimbre(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
