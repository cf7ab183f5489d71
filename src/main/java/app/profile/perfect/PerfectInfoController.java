/*
 * Controller for ActivityPerfectInfo that adds only model creation to what its base class
 * provides.
 */
package app.profile.perfect;

import com.talvelor.yunxiaohao.activity.main.wd.perfect.ActivityPerfectInfo;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class PerfectInfoController extends BasePresenter<ActivityPerfectInfo, PerfectInfoPresenter, Object> {

    /**
     * Each call returns a new model bound to this controller.
     */
    @Override
    public PerfectInfoPresenter createModel() {
        return new PerfectInfoPresenter(this);
    }
}
