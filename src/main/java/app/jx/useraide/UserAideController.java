/*
 * Connects the user-aide screen to its model. The object from resultCallback sends its four
 * request methods to model.actions() and sends each matching reply to the screen's contract. If a
 * request method throws while the request is being set up, the catch reports a failure with code
 * "E00000" through the matching on* method. A reply is dropped without notice when the view or its
 * contract is null at the moment it arrives. The model calls resultCallback() again for every
 * reply, so the returned object holds no state of its own.
 */
package app.jx.useraide;

import com.talvelor.yunxiaohao.activity.main.jx.sg.SgJxActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class UserAideController extends BasePresenter<SgJxActivity, UserAidePresenter, UserAideCallback> {
    @Override
    public UserAidePresenter createModel() {
        return new UserAidePresenter(this);
    }

    /**
     * Builds a new anonymous callback on each call; because it keeps no fields, any two instances
     * act the same.
     */
    public UserAideCallback resultCallback() {
        return new UserAideCallback<BaseEntity>() {
            @Override
            public void onConfig(BaseEntity bean, boolean success) {
                // Both checks are needed: a reply may arrive after the screen or its contract is
                // gone, and in that case it is simply not delivered.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onUserAideConfigLoaded(bean, success);
                }
            }

            @Override
            public void requestAideConfig(String userid, String deviceid) {
                // The catch covers only exceptions thrown while the request is being started;
                // replies that fail later arrive through onConfig from the model's own listener
                // instead.
                try {
                    model.actions().loadConfig(userid, deviceid);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown exception is turned into the same failure shape the model uses for
                    // network errors, so the screen handles one kind of failure.
                    onConfig(new BaseEntity("E00000", "userAideConfig", "系统繁忙，请稍后再试"),
                            false);
                }
            }

            @Override
            public void onCheckUser(BaseEntity bean, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onCheckUserLoaded(bean, success);
                }
            }

            @Override
            public void onQuery(BaseEntity bean, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onQueryLoaded(bean, success);
                }
            }

            @Override
            public void onDelete(BaseEntity bean, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onDeleteDone(bean, success);
                }
            }

            @Override
            public void checkUser(String neturl, String num) {
                try {
                    // The catch below reports a thrown exception through onCheckUser with api
                    // "checkUser" and success false.
                    model.actions().checkUser(neturl, num);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCheckUser(new BaseEntity("E00000", "checkUser", "系统繁忙，请稍后再试"),
                            false);
                }
            }

            @Override
            public void queryCallRecords(String starTime, String endTime, String page, String size) {

                try {
                    // page and size are passed on unchanged as strings; how they are turned into
                    // numbers is up to the model and the requester.
                    model.actions().queryCalls(starTime, endTime, page, size);
                } catch (Exception e) {
                    e.printStackTrace();
                    onQuery(new BaseEntity("E00000", "query", "系统繁忙，请稍后再试"),
                            false);
                }
            }

            @Override
            public void deleteRecord(String neturl, String num, String id) {
                try {
                    // A thrown exception here is reported through onDelete with api "delete" and
                    // success false.
                    model.actions().deleteRecord(neturl, num, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDelete(new BaseEntity("E00000", "delete", "系统繁忙，请稍后再试"),
                            false);
                }
            }
        };
    }
}
