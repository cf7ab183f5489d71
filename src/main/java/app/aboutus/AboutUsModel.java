/*
 * About-us model that adds no behaviour of its own, only handing its presenter to the base model.
 */
package app.aboutus;

import com.talvelor.yunxiaohao.base.BaseModel;

/**
 * 关于我们
 */
public class AboutUsModel extends BaseModel<AboutUsPresenter, Object> {
    public AboutUsModel(AboutUsPresenter presenter) {
        super(presenter);
    }
}
