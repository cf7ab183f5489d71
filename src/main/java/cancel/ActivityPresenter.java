/*
 * Ties ZxInfoActivity to a CancelModel built around this presenter; getCallback returns the
 * inherited model field for the view to call.
 */
package cancel;

import com.talvelor.yunxiaohao.activity.main.wd.zx.ZxInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class ActivityPresenter extends BasePresenter<ZxInfoActivity, CancelModel, ZxInfoContract> {

    @Override
    public CancelModel createModel() {
        return new CancelModel(this);
    }

    public CancelModel getCallback() {
        return model;
    }
}
