/*
 * Turns view calls into model calls. getContract hands out a Requests whose methods each build a
 * fresh SgXjModel through createModel and forward their arguments unchanged. Because no model is
 * kept, separate requests share no model state, only this presenter.
 */
package c3;

import com.talvelor.yunxiaohao.activity.main.dx.sg.SgXjDxActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * Presenter for SgXjDxActivity; each request builds a new model, whose results go to the
 * activity's SgXjContract.
 */
public class SgXjPresenter extends BasePresenter<SgXjDxActivity, SgXjModel, SgXjPresenter.Requests> {

    /**
     * The method names and parameters mirror SgXjModel's public request methods one to one.
     */
    public interface Requests {
        void queryNumbers();

        void updateNumberState(String pbid, String isMobActive);

        void sendMessage(String bid, String receiver, String msg, String clientId);
    }

    @Override
    public SgXjModel createModel() {
        return new SgXjModel(this);
    }

    /**
     * A new anonymous Requests is built on every call. It has no fields of its own, only the
     * enclosing presenter.
     */
    public Requests getContract() {
        return new Requests() {
            @Override
            public void queryNumbers() {
                createModel().queryNumbers();
            }

            @Override
            public void updateNumberState(String pbid, String isMobActive) {
                createModel().updateNumberState(pbid, isMobActive);
            }

            @Override
            public void sendMessage(String bid, String receiver, String msg, String clientId) {
                createModel().sendMessage(bid, receiver, msg, clientId);
            }
        };
    }
}
