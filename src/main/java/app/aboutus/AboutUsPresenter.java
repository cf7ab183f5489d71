/*
 * About-us presenter tied to AboutUsActivity; its only added behaviour is building an AboutUsModel
 * that refers back to this presenter.
 */
package app.aboutus;

import com.talvelor.yunxiaohao.activity.main.wd.AboutUsActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * 关于我们
 */
public class AboutUsPresenter extends BasePresenter<AboutUsActivity, AboutUsModel, Object> {
    @Override
    public AboutUsModel createModel() {
        return new AboutUsModel(this);
    }
}
