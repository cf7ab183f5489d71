/*
 * Connects the prologue screen to its network model: getDispatcher builds a dispatcher whose
 * request methods call a freshly built model through model.getModel(), and whose notify methods
 * pass results on to the activity's contract. Exceptions thrown while starting a request are
 * caught and turned into an E00000 failure, so the screen still gets exactly one callback for that
 * request.
 */
package app.prologue;

import com.talvelor.yunxiaohao.activity.main.jx.DzkcActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class PrologueView extends BasePresenter<DzkcActivity, ProloguePresenter, PrologueDispatcher> {

    public PrologueDispatcher getDispatcher() {
        // The dispatcher keeps no fields, so a new instance on each call behaves the same as a
        // shared one.
        return new PrologueDispatcher<BaseEntity>() {
            @Override
            public void requestUserAideConfig(String session, String accNbr) {
                try {
                    model.getModel().fetchUserAideConfig(session, accNbr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // These api labels (userAideConfig, updatePrologue, prologuelist) mark locally
                    // raised failures; failures from the network carry the api name from the
                    // requester instead.
                    notifyUserAideConfig(new BaseEntity("E00000", "userAideConfig", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void updateWelcome(String session, String accNbr, String prologueId, String title, String content, String settingTime, String switchState) {
                try {
                    model.getModel().updatePrologue(accNbr,accNbr,prologueId,title,content,settingTime,switchState);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyUpdateResult(new BaseEntity("E00000", "updatePrologue", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestPrologueList(String session, String accNbr) {
                try {
                    model.getModel().fetchPrologueList(accNbr,accNbr);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyPrologueList(new BaseEntity("E00000", "prologuelist", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void notifyPrologueList(BaseEntity data, boolean isSuccess) {
                // Results are dropped without error when getView() or its contract is null, so a
                // late reply never reaches a missing screen.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onPrologueList(data, isSuccess);
                }
            }

            @Override
            public void notifyUpdateResult(BaseEntity data, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onUpdateResult(data, isSuccess);
                }
            }

            @Override
            public void notifyUserAideConfig(BaseEntity data, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onUserAideConfig(data, isSuccess);
                }
            }
        };
    }

    @Override
    public ProloguePresenter createModel() {
        // Each call creates a new ProloguePresenter bound to this view.
        return new ProloguePresenter(this);
    }
}
