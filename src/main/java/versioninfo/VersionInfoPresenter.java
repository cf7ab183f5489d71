/*
 * Model-layer class for the version-info screen that only passes its owning presenter to
 * BaseModel.
 */
package versioninfo;

import com.talvelor.yunxiaohao.base.BaseModel;

public class VersionInfoPresenter extends BaseModel<VersionInfoActivityPresenter, Object> {

    public VersionInfoPresenter(VersionInfoActivityPresenter versionInfoActivityPresenter) {
        super(versionInfoActivityPresenter);
    }
}
