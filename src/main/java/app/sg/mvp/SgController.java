/*
 * Presenter that sits between the screen and SgModel. The SgView returned by getContract sends
 * each load or submit request to a newly built model's actions. Each on-callback passes the
 * model's result on to the view's result listener, but only when both the view and the listener
 * exist. The controller keeps no state between requests. The model is built with this controller
 * and reports back through getContract, so every result goes through this relay.
 */
package app.sg.mvp;

import app.messages.SgScreen;
import com.talvelor.yunxiaohao.base.FragmentPresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgController extends FragmentPresenter<SgScreen, SgModel, SgView> {

    /**
     * A new model bound to this controller is built on every call. Each delegating method below
     * calls it once, so no model instance is shared between requests.
     */
    @Override
    public SgModel createModel() {
        return new SgModel(this);
    }

    /**
     * A new anonymous SgView is returned on each call. It holds no fields, so separate instances
     * behave the same and the model can ask for one per response.
     */
    public SgView getContract() {
        return new SgView<BaseEntity>() {

            @Override
            public void loadCouponGrant(String cityId) {
                // SgActions.loadCouponGrant declares a checked Exception, so it must be caught
                // here. Any throw becomes a failed coupon result (BaseEntity(false), flag false),
                // so the listener still gets a callback.
                try{
                    createModel().getActions().loadCouponGrant(cityId);
                }catch (Exception e){
                    e.printStackTrace();
                    onCouponGrant(new BaseEntity(false), false);
                }
            }

            @Override
            public void onCities(BaseEntity entity, boolean flag) {
                // The result is dropped without notice when no view is attached or the view has no
                // result listener. The same guard is repeated in every on-callback below.
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onCities(entity, flag);
            }

            @Override
            public void onCouponGrant(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onCouponGrant(entity, flag);
            }

            @Override
            public void onRecord(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onRecord(entity, flag);
            }

            @Override
            public void onImages(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onImages(entity, flag);
            }

            @Override
            public void onNotifications(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onNotifications(entity, flag);
            }

            @Override
            public void onSystemMsg(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onSystemMsg(entity, flag);
            }

            @Override
            public void onUserMsg(BaseEntity entity, boolean flag) {
                if (getView() != null && getView().getResultListener() != null) getView().getResultListener().onUserMsg(entity, flag);
            }

            @Override
            public void loadCities() {
                // Each load call hands off to a new model. Its result arrives later through the
                // matching on-callback above, not as a return value.
                createModel().getActions().loadCities();
            }

            @Override
            public void verifyAndSubmit(String phone, String imeiFull) {
                createModel().getActions().verifyAndSubmit(phone, imeiFull);
            }

            @Override
            public void loadRecord(String money) {
                createModel().getActions().loadRecord(money);
            }

            @Override
            public void loadNotifications() {
                createModel().getActions().loadNotifications();
            }

            @Override
            public void loadUserMessage() {
                createModel().getActions().loadUserMessage();
            }

            @Override
            public void loadImages() {
                createModel().getActions().loadImages();
            }
        };
    }

}
