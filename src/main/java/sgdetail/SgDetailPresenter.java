/*
 * Presenter for SgXhxqActivity. It creates the SgDetailModel and gives the model the screen's
 * contract while the screen exists.
 */
package sgdetail;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgXhxqActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class SgDetailPresenter extends BasePresenter<SgXhxqActivity, SgDetailModel, SgDetailContract> {

    @Override
    public SgDetailModel createModel() {
        return new SgDetailModel(this);
    }

    /**
     * 页面已关闭时为 null, 结果随之丢弃
     */
    SgDetailContract getContract() {
        return getView() != null ? getView().getContract() : null;
    }
}
