/*
 * Supplies the settings screen presenter, whose only added behavior is creating a SettingZljtModel
 * bound to itself.
 */
package settings;

import com.talvelor.yunxiaohao.activity.main.jx.SettingZljtActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class SettingZljtPresenter extends BasePresenter<SettingZljtActivity, SettingZljtModel, Object> {
    @Override
    public SettingZljtModel createModel() {
        return new SettingZljtModel(this);
    }
}
