/*
 * Host for FwkgActivity that routes initAide and checkUser into CheckPresenter's model and relays
 * each result to the view's contract. Exceptions thrown while a request is being started are
 * caught and turned into an E00000 failure result, so a model that throws still produces a reply
 * to the view.
 */
package user.check;

import com.talvelor.yunxiaohao.activity.main.jx.FwkgActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class CheckHost extends BasePresenter<FwkgActivity, CheckPresenter, CheckCallback> {

    @Override
    public CheckPresenter createModel() {
        return new CheckPresenter(this);
    }

    public CheckCallback createCallback() {
        // Each call builds a new callback instance that keeps no state of its own.
        return new CheckCallback<BaseEntity>() {

            @Override
            public void initAide(String inputStr, String extStr) {
                try {
                    model.createModel().initAide(inputStr, extStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    onInitResult(new BaseEntity("E00000","initAide","系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onInitResult(BaseEntity entity, boolean isFinish) {
                // Nothing is delivered when the view or its contract is null.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onInitResult(entity, isFinish);
                }
            }

            @Override
            public void checkUser(String checkInStr, String checkOutStr) {
                try {
                    model.createModel().checkUser(checkInStr, checkOutStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The entity's api field carries the name of the method that failed, which
                    // matches the initAide path above.
                    onCheckResult(new BaseEntity("E00000","checkUser","系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onCheckResult(BaseEntity entity, boolean isFinish) {
                if (getView() != null && getView().getContract() != null) {
                    // The same null guard applies here, so a check result is dropped when no view
                    // or contract is present.
                    getView().getContract().onCheckResult(entity, isFinish);
                }
            }
        };
    }

}
