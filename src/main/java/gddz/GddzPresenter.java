/*
 * A presenter whose createModel builds a new GddzModel, bound to this presenter, on every call.
 */
package gddz;

import com.talvelor.yunxiaohao.activity.main.jx.GddzActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class GddzPresenter extends BasePresenter<GddzActivity, GddzModel, Object> {

    @Override
    public GddzModel createModel() {
        return new GddzModel(GddzPresenter.this);
    }
}
