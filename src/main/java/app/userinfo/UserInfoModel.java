/*
 * Validates a user-info update and, when it passes, sends it through VirtualNumberApi, reporting
 * the outcome through the presenter's user-info callback. Invalid input is reported as an E00000
 * failure with api updUser, and no request is made. A server reply counts as success only for code
 * 00000, and default texts fill in empty messages.
 */
package app.userinfo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

import app.net.ResponseCallback;
import app.aide.VirtualNumberApi;

/**
 * 用户信息
 */
public class UserInfoModel extends BaseModel<UserInfoPresenter,UserInfoApi> {


    UserInfoModel(UserInfoPresenter userInfoPresenter) {
        super(userInfoPresenter);
    }

    public UserInfoApi getUserInfoApi() {
        return new UserInfoApi() {
            @Override
            public void updateUserInfo(String type, String userId, String fieldName, String fieldValue,List<File> headImg) throws Exception {
                // The checks run in this order, each returning early: user id, then field name,
                // then either the value or the image list depending on the field.
                if (TextUtils.isEmpty(userId)) {
                    presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity("E00000","updUser","未找到用户信息"),false);
                    return;
                }

                if (TextUtils.isEmpty(fieldName)) {
                    presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity("E00000","updUser","修改失败"),false);
                    return;
                }

                // For headimg the files carry the change, so a null or empty list fails. Otherwise
                // any given value is replaced: a value abc sent with one file goes out as an empty
                // value plus that file.
                if (fieldName.equals("headimg")) {
                    if (headImg == null || headImg.size() == 0) {
                        presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity("E00000","updUser","修改失败"),false);
                        return;
                    } else {
                        fieldValue = "";
                    }
                }

                // Every other field needs a non-empty value, and its image list is passed through
                // without a check.
                if (!fieldName.equals("headimg") && TextUtils.isEmpty(fieldValue)) {
                    presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity("E00000","updUser","修改失败"),false);
                    return;
                }
                VirtualNumberApi virtualNumberApi;
                virtualNumberApi = new VirtualNumberApi(presenter.getView());
                virtualNumberApi.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        JSONObject data = (JSONObject) result;
                        String code = data.getString("code");
                        String api = data.getString("api");
                        String message = data.getString("message");

                        // Success keeps the server message or falls back to a fixed success text;
                        // a failure likewise falls back to a fixed failure text.
                        if (code.equals("00000")) {
                            message = TextUtils.isEmpty(message) ? "修改成功" : message;
                            presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity(code,api,message),true);
                        } else {
                            message = TextUtils.isEmpty(message) ? "修改失败" : message;
                            presenter.getUserInfoCallback().notifyUserInfo(new BaseEntity(code,api,message),false);
                        }

                    }
                });
                virtualNumberApi.updateUser(type, userId, fieldName, fieldValue,headImg,"");
            }

        };
    }

}
