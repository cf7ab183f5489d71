/*
 * Connects the GnjsActivity screen to DemoPresenter. The callback's loadDemo asks the model for a
 * request object and starts the trial-link request. onResult passes each outcome to the screen's
 * contract.
 */
package app.jx.demo;

import com.talvelor.yunxiaohao.activity.main.jx.GnjsActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class DemoHost extends BasePresenter<GnjsActivity, DemoPresenter, DemoView> {
    @Override
    public DemoPresenter createModel() {
        return new DemoPresenter(this);
    }

    public DemoView createCallback() {
        return new DemoView<BaseEntity>() {
            @Override
            public void loadDemo(String type) {
                try {
                    model.createRequestInterface().requestDemo(type);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A synchronous exception from requestDemo becomes a failure entity with code
                    // E00000, so the screen still gets a result.
                    onResult(new BaseEntity("E00000", "audioDemo", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onResult(BaseEntity entity, boolean isSuccess) {
                // Results that arrive after the view or its contract is gone are dropped silently.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onEntity(entity, isSuccess);
                }
            }

        };
    }

}
