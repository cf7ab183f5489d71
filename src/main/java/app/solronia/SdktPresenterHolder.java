/*
 * Links SdktActivity to SdktPresenter, with Object as the view type. Each createModel call returns
 * a new SdktPresenter bound to this holder.
 */
package app.solronia;

import com.talvelor.yunxiaohao.activity.main.jx.SdktActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * 实体Presenter关联类
 */
public class SdktPresenterHolder extends BasePresenter<SdktActivity, SdktPresenter, Object> {

    @Override
    public SdktPresenter createModel() {
        return new SdktPresenter(this);
    }

}
