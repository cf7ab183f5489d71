/*
 * Presenter for ThxqActivity. It only creates the ThxqModel, which reads the screen's contract
 * itself.
 */
package thxq;

import com.talvelor.yunxiaohao.activity.main.jx.ThxqActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class ThxqPresenter extends BasePresenter<ThxqActivity, ThxqModel, ThxqContract> {

    @Override
    public ThxqModel createModel() {
        return new ThxqModel(this);
    }
}
