/*
 * Links an activity to UpdatePresenter: startUpdate runs the check through the inherited model,
 * and onResult forwards results to the activity's contract when both exist.
 */
package app.update;

import com.talvelor.yunxiaohao.activity.main.jx.TscjInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class UpdateDelegate extends BasePresenter<TscjInfoActivity, UpdatePresenter, UpdateCallback> {

    public UpdateCallback createCallback() {
        return new UpdateCallback<BaseEntity>() {

            @Override
            public void startUpdate(String ylmhm, String upgradeVersion, String upgradeType, String packageType, String deviceInfo) {
                try {
                    // Uses the inherited model field rather than createModel, so no new
                    // UpdatePresenter is built here. A thrown exception becomes a failed result
                    // with code E00000 and api "updateDialogCommon" instead of escaping.
                    model.createUpdateService().checkUpdate(ylmhm, upgradeVersion, upgradeType, packageType, deviceInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.onResult(new BaseEntity("E00000", "updateDialogCommon", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onResult(BaseEntity bean, boolean isSuc) {
                if ((getView() != null) && (getView().getContract() != null)) {
                    getView().getContract().onResult(bean, isSuc);
                }
            }
        };
    }

    @Override
    public UpdatePresenter createModel() {
        return new UpdatePresenter(this);
    }
}
