/*
 * Presenter for MineFragment whose only job here is creating a MineModel bound to itself.
 */
package n2;

import com.talvelor.yunxiaohao.base.FragmentPresenter;

import app.messages.MineFragment;

public class MinePresenter extends FragmentPresenter<MineFragment, MineModel, ResultCallback> {

    @Override
    public MineModel createModel() {
        return new MineModel(this);
    }
}
