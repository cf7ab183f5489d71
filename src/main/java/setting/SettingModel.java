/*
 * Supplies the remote operations behind the settings screen. fetchInfo sends a logout request with
 * the session token, and checkVersion asks for the latest app version. Each reply is reduced to a
 * BaseEntity plus a flag and handed to a callback the presenter creates fresh for each reply,
 * which forwards it to the view. A code of "00000" marks success. The flag is true for info only
 * then, and for versions only when a newer version exists.
 */
package setting;

import android.text.TextUtils;

import app.aide.VirtualNumberApi;
import app.audio.AppUtils;
import app.common.AppInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgVersionBean;
import app.aide.AideRequester;

import state.UserSession2;

import app.net.ResponseCallback;

public class SettingModel extends BaseModel<SettingPresenter, SettingsRemote> {

    public SettingModel(SettingPresenter p) {
        super(p);
    }

    public SettingsRemote createRemote() {
        // A new anonymous remote is built on each call. Its only state is the enclosing model's
        // presenter.
        return new SettingsRemote() {
            @Override
            public void fetchInfo(String apiName) {
                VirtualNumberApi api = new VirtualNumberApi(MyApp.getContext());
                api.setListener(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        JSONObject json = (JSONObject) result;
                        // The api name passed on comes from the reply and shadows the method
                        // parameter.
                        String apiName = json.getString("api");
                        String code = json.getString("code");
                        String message = json.getString("message");
                        if (code.equals("00000")) {
                            presenter.createCallback().onInfoResult(new BaseEntity(code, apiName, message), true);
                        } else {
                            presenter.createCallback().onInfoResult(new BaseEntity(code, apiName, message), false);
                        }
                    }

                    @Override
                    public void onFailure(String apiName, Throwable t) {
                        // A transport failure reports code E00000 with a generic busy-system
                        // message.
                        presenter.createCallback().onInfoResult(new BaseEntity("E00000", apiName, "系统繁忙，请稍后再试"), false);
                    }
                });
                api.logout(apiName, UserSession2.token);
            }

            @Override
            public void checkVersion(String url, String pkgName, String channel) throws Exception {
                // The same check as the tab host's: zms/version answers with the latest version.
                AideRequester api = new AideRequester(presenter.getView());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject json = (JSONObject) result;
                        String code = json.getString("code");
                        if ("00000".equals(code)) {
                            // The whole reply is reparsed as SgVersionBean so its data section
                            // becomes typed.
                            SgVersionBean b = JSON.parseObject(json.toJSONString(), new TypeReference<SgVersionBean>() {
                            });
                            // Only a present data section that says the version is not the latest
                            // yields true. A missing bean or missing data falls through to the
                            // already-latest reply.
                            if (b != null && b.getData() != null && !b.getData().isLatest()) {
                                presenter.createCallback().onVersionResult(b, true);
                            } else {
                                presenter.createCallback().onVersionResult(new BaseEntity(code, "version", "已是最新版本"), false);
                            }
                        } else {
                            String message = json.getString("msg");
                            // An empty or missing msg falls back to a generic failure text.
                            if (TextUtils.isEmpty(message)) {
                                message = "获取版本信息失败";
                            }
                            presenter.createCallback().onVersionResult(new BaseEntity(code, "version", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String apiName, Throwable t) {
                        // Unlike the other replies, which carry a code and message, a transport
                        // failure passes an entity built only from false.
                        presenter.createCallback().onVersionResult(new BaseEntity(false), false);
                    }
                });
                api.queryLatestAppVersion("1", "1", "");
            }
        };
    }
}
