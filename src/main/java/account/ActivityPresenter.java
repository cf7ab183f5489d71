/*
 * Presenter for the account overview screen; createModel gives each presenter its own
 * ActivityModel bound to it.
 */
package account;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgZhzlActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class ActivityPresenter extends BasePresenter<SgZhzlActivity, ActivityModel, BaseFragment> {

    @Override
    public ActivityModel createModel() {
        return new ActivityModel(this);
    }
}
