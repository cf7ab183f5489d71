/*
 * Presenter tying SgZfjgActivity to ZfjgModel, with Object as third type argument; createModel
 * builds a model bound to this presenter.
 */
package app.presenter;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZfjgActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class ZfjgPresenter extends BasePresenter<SgZfjgActivity, ZfjgModel, Object> {

    @Override
    public ZfjgModel createModel() {
        return new ZfjgModel(this);
    }
}
