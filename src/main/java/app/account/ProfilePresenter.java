/*
 * Model that validates account update requests, sends them through VirtualNumberApi and reports
 * each outcome to the presenter's UpdateCallback.deliver. Each getUpdater call returns a new
 * updater, and each update builds its own API client with its own ResponseCallback, so replies are
 * not matched against shared state. A validation failure is delivered at once as an E00000 result
 * and returns before any request is sent. Server replies are judged by their code field, where
 * 00000 means success.
 */
package app.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;

public class ProfilePresenter extends BaseModel<InitPwdPresenter, AccountUpdater> {

    public ProfilePresenter(InitPwdPresenter presenter) {
        super(presenter);
    }

    public AccountUpdater getUpdater() {
        // The anonymous updater has no fields and reaches the presenter only through the presenter
        // reference it sees from BaseModel.
        return new AccountUpdater() {
            @Override
            public void updateProfile(String userkey, String userId,
                                      String key,
                                      String value,
                                      List<File> file, String imageKey) throws Exception {
                String message = "";
                // Checks run in a fixed order: missing userId, then missing key, then the
                // key-specific check. The first failure is delivered and the method returns.
                if (TextUtils.isEmpty(userId)) {
                    message = "未找到用户信息";
                    presenter.getCallback().deliver(new BaseEntity("E00000", "updUser", message), false);
                    return;

                }
                if (TextUtils.isEmpty(key)) {
                    message = "修改失败";
                    presenter.getCallback().deliver(new BaseEntity("E00000", "updUser", message), false);
                    return;
                }
                // Avatar updates send the file list instead of a value
                String nickName = "";
                // For headimg only the file list must be non-empty, and nickName stays empty; any
                // other key copies value into nickName. For example, headimg with one file sends
                // an empty value, while another key with value Bob sends Bob.
                if (key.equals("headimg")) {
                    if (file == null || file.size() == 0) {
                        message = "修改失败";
                        presenter.getCallback().deliver(new BaseEntity("E00000", "updUser", message), false);
                        return;
                    }
                } else {
                    nickName = value;
                }
                // A non-avatar key is rejected when its value is null or empty, because nickName
                // was copied from that value.
                if (!key.equals("headimg")) {
                    if (TextUtils.isEmpty(nickName)) {
                        message = "修改失败";
                        presenter.getCallback().deliver(new BaseEntity("E00000", "updUser", message), false);
                        return;
                    }
                }
                // The view is passed as the client's context here, while the password path uses
                // the application context.
                VirtualNumberApi callApi = new VirtualNumberApi(presenter.getView());
                callApi.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String tag, Throwable t) {
                        presenter.getCallback().deliver(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject object = (JSONObject) response;
                        String code = object.getString("code");
                        String api = object.getString("api");
                        String message = object.getString("message");
                        // Only the exact code 00000 counts as success. A blank server message is
                        // replaced by a default success or failure text; otherwise the server's
                        // text is kept.
                        if (code.equals("00000")) {
                            message = TextUtils.isEmpty(message) ? "修改成功" : message;
                            presenter.getCallback().deliver(new BaseEntity(code, api, message), true);
                        } else {
                            message = TextUtils.isEmpty(message) ? "修改失败" : message;
                            presenter.getCallback().deliver(new BaseEntity(code, api, message), false);
                        }
                    }
                });
                // The request starts only after the listener is attached, so the reply has a
                // handler.
                callApi.updateUser(userkey, userId, key, nickName, file, imageKey);
            }

            @Override
            public void updatePassword(String number, String code,
                                       String newPassword) throws Exception {
                // Password changes do no local validation, so empty arguments are sent to the
                // server unchanged.
                VirtualNumberApi callApi = new VirtualNumberApi(MyApp.getContext());
                callApi.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String tag, Throwable t) {
                        presenter.getCallback().deliver(new BaseEntity("E00000", tag, "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject object = (JSONObject) response;
                        String api = object.getString("api");
                        String code = object.getString("code");
                        String message = object.getString("message");
                        // Code and message handling matches the profile update, with the api name
                        // taken from the response.
                        if (code.equals("00000")) {
                            message = TextUtils.isEmpty(message) ? "修改成功" : message;
                            presenter.getCallback().deliver(new BaseEntity(code, api, message), true);
                        } else {
                            message = TextUtils.isEmpty(message) ? "修改失败" : message;
                            presenter.getCallback().deliver(new BaseEntity(code, api, message), false);
                        }
                    }
                });
                callApi.updatePassword(number, code, newPassword);
            }
        };
    }
}
