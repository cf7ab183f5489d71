/*
 * Validates a user-info update, sends it through VirtualNumberApi, and reports every outcome to
 * MyInfoPresenter's callback as a BaseEntity with a success flag. createUpdateRequest returns a
 * new request each time. Its updateUser checks userId, then type, then files or info depending on
 * type, and stops at the first failed check. Only after all checks pass does it send the request
 * and map the reply code to success or failure.
 */
package app.myinfo2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;

import java.io.File;
import java.util.List;

/**
 * 修改用户信息Presenter
 * 负责协调修改用户信息功能的业务逻辑
 */
public class UpdateUserPresenter extends BaseModel<MyInfoPresenter, UpdateUserRequest>  {


    /**
     * 构造函数
     * @param presenter MyInfoPresenter实例
     */
    UpdateUserPresenter(MyInfoPresenter presenter) {
        super(presenter);
    }

    /**
     * 创建更新请求对象
     * @return UpdateUserRequest实例
     */
    public UpdateUserRequest createUpdateRequest() {
        return new UpdateUserRequest() {
            @Override
            public void updateUser(String phoneNo, String userId, String type, String info, List<File> files) throws Exception {
                if (TextUtils.isEmpty(userId)){
                    // Each failed check reports code E00000 and returns, so no request is sent.
                    presenter.getCallback().onResult(new BaseEntity("E00000", "updUser", "未找到用户信息"), false);
                    return;
                }

                if (TextUtils.isEmpty(type)){
                    presenter.getCallback().onResult(new BaseEntity("E00000", "updUser", "修改失败"), false);
                    return;
                }

                // For headimg the files carry the change, so at least one file is required, and
                // info is cleared to an empty string before sending.
                if (type.equals("headimg")){
                    if (files==null || files.size()==0){
                        presenter.getCallback().onResult(new BaseEntity("E00000", "updUser", "修改失败"), false);
                        return;
                    }
                    info = "";
                }

                // Any other type, such as a name change, needs non-empty info.
                if (!type.equals("headimg")){
                    if (TextUtils.isEmpty(info)){
                        presenter.getCallback().onResult(new BaseEntity("E00000", "updUser", "修改失败"), false);
                        return;
                    }
                }

                VirtualNumberApi api=new VirtualNumberApi(presenter.getView());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object json) {
                        JSONObject responseJson=(JSONObject) json;
                        String errorCode=responseJson.getString("code");
                        String api=responseJson.getString("api");
                        String message=responseJson.getString("message");
                        // Only code 00000 counts as success, and an empty message falls back to a
                        // default text; e.g. code 00000 with no message reports 修改成功.
                        if (errorCode.equals("00000")){
                            message=TextUtils.isEmpty(message)?"修改成功":message;
                            presenter.getCallback().onResult(new BaseEntity(errorCode, api, message), true);
                        }else {
                            message=TextUtils.isEmpty(message)?"修改失败":message;
                            presenter.getCallback().onResult(new BaseEntity(errorCode, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // A transport failure reports the api name from the callback together with
                        // a busy-service text.
                        presenter.getCallback().onResult(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                api.updateUser(phoneNo, userId, type, info,  files, "");
            }
        };
    }
}
