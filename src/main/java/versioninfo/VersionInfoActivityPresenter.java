/*
 * Presenter for the version-info screen; each getModel call builds a new VersionInfoPresenter
 * bound to this presenter, with Object as the contract type.
 */
package versioninfo;

import com.talvelor.yunxiaohao.activity.main.wd.VersionInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class VersionInfoActivityPresenter extends BasePresenter<VersionInfoActivity, VersionInfoPresenter, Object> {

    @Override
    public VersionInfoPresenter getModel() {
        return new VersionInfoPresenter(this);
    }
}
