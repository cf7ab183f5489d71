/*
 * Provides a model bound to its presenter, adding nothing beyond the base constructor.
 */
package settings;

import com.talvelor.yunxiaohao.base.BaseModel;

public class SettingZljtModel extends BaseModel<SettingZljtPresenter, Object> {
    public SettingZljtModel(SettingZljtPresenter settingZljtPresenter) {
        super(settingZljtPresenter);
    }
}
