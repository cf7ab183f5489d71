/*
 * Binds AgentWebActivity to a model: createModel returns a new AgentWebPresenter constructed with
 * this presenter as its owner.
 */
package agentweb;

import com.talvelor.yunxiaohao.activity.web.AgentWebActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class AgentWebActivityPresenter extends BasePresenter<AgentWebActivity,AgentWebPresenter,Object> {

    @Override
    public AgentWebPresenter createModel() {
        return new AgentWebPresenter(this);
    }

}
