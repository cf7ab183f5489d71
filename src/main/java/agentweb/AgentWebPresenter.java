/*
 * Model with no behavior of its own; it hands its owning presenter to BaseModel.
 */
package agentweb;

import com.talvelor.yunxiaohao.base.BaseModel;

public class AgentWebPresenter extends BaseModel<AgentWebActivityPresenter, Object> {

    public AgentWebPresenter(AgentWebActivityPresenter contentManager) {
        super(contentManager);
    }

}
