/*
 * Checks a user-update request and sends it through VirtualNumberApi, reporting every outcome
 * through the presenter contract's onResult. An input that fails a check produces an E00000 entity
 * with false and makes no network call. Otherwise the server's reply code decides the result, and
 * only "00000" counts as success. The reply arrives later through the ResponseCallback, which is
 * attached before updateUser is called.
 */
package app.password;

import android.text.TextUtils;

import app.aide.VirtualNumberApi;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import app.net.ResponseCallback;

import java.io.File;
import java.util.List;

public class UpdatePwdModel extends BaseModel<UpdatePwdPresenter, UpdatePwdApi> {

    public UpdatePwdModel(UpdatePwdPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new anonymous implementation on each call; it keeps no state of its own and reads
     * the presenter passed to the constructor.
     */
    public UpdatePwdApi createApi() {
        return new UpdatePwdApi() {
            @Override
            public void submitUpdate(String cellCode, String userId, String type, String password,
                                     List<File> files, String token) throws Exception {
                // The checks run in order and the first one that fails returns early, so invalid
                // input yields exactly one onResult, always with code E00000 and api updUser.
                if (TextUtils.isEmpty(userId)){
                    presenter.createContract().onResult(new BaseEntity("E00000", "updUser","未找到用户信息"), false);
                    return;
                }
                // This check must come before type.equals below, because a null type would
                // otherwise throw there.
                if (TextUtils.isEmpty(type)){
                    presenter.createContract().onResult(new BaseEntity("E00000", "updUser","修改失败"), false);
                    return;
                }
                // a head image update sends the files and no value
                if (type.equals("headimg")){
                    if (files == null || files.size() == 0){
                        presenter.createContract().onResult(new BaseEntity("E00000", "updUser","修改失败"), false);
                        return;
                    }
                    password = "";
                }
                // For any other type the files are not checked, but password carries the new value
                // and must be non-empty.
                if (!type.equals("headimg")){
                    if (TextUtils.isEmpty(password)){
                        presenter.createContract().onResult(new BaseEntity("E00000", "updUser","修改失败"), false);
                        return;
                    }
                }
                // A new requester is created for each submission and bound to the presenter's
                // view; its listener is set before updateUser is issued.
                VirtualNumberApi virtualNumberApi = new VirtualNumberApi(presenter.getView());
                virtualNumberApi.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) obj;
                        String code = jsonObject.getString("code");
                        String api = jsonObject.getString("api");
                        String message = jsonObject.getString("message");
                        // A missing or empty message is replaced by a default success or failure
                        // text, so the view always receives something to show.
                        if (code.equals("00000")){
                            if (TextUtils.isEmpty(message)){
                                message = "修改成功";
                            }
                            presenter.createContract().onResult(new BaseEntity(code, api, message), true);
                        }else {
                            if (TextUtils.isEmpty(message)){
                                message = "修改失败";
                            }
                            presenter.createContract().onResult(new BaseEntity(code, api, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // Transport failure: the api name from the callback is kept, but the code
                        // is E00000 and the message is a generic busy text.
                        presenter.createContract().onResult(new BaseEntity("E00000", api,"系统繁忙，请稍后再试"), false);
                    }
                });
                // For headimg the password sent here is the cleared one. The result comes back
                // later through the listener above, not as a return value.
                virtualNumberApi.updateUser(cellCode, userId, type, password, files, token);
            }
        };
    }
}
