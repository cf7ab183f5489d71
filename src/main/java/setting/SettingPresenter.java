/*
 * Connects the settings screen to SettingModel. Requests go through a newly created model and
 * remote, and results return through onVersionResult or onInfoResult to the view's contract.
 * createCallback and createModel build new objects on every call, so nothing is kept between
 * requests.
 */
package setting;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgSettingActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SettingPresenter extends BasePresenter<SgSettingActivity, SettingModel, SettingCallback> {

    public SettingCallback createCallback() {
        return new SettingCallback<BaseEntity>() {
            @Override
            public void onVersionResult(BaseEntity result, boolean value) {
                // A result that arrives while there is no view or no contract is dropped.
                if (getView() == null || getView().getContract() == null) {
                    return;
                }
                getView().getContract().onResult(result, value);
            }

            @Override
            public void requestInfo(String api) {
                createModel().createRemote().fetchInfo(api);
            }

            @Override
            public void onInfoResult(BaseEntity result, boolean value) {
                if (getView() == null || getView().getContract() == null) {
                    return;
                }
                getView().getContract().onResult(result, value);
            }

            @Override
            public void requestVersion(String url, String pkgName, String channel) {
                try {
                    createModel().createRemote().checkVersion(url, pkgName, channel);
                } catch (Exception e) {
                    e.printStackTrace();
                    onVersionResult(new BaseEntity("E00000", "getver", "系统繁忙，请稍后再试"), false);
                }
            }
        };
    }

    @Override
    public SettingModel createModel() {
        return new SettingModel(SettingPresenter.this);
    }
}
