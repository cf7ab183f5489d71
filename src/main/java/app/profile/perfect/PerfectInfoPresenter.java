/*
 * Model for PerfectInfoController; its constructor only passes the controller on to BaseModel.
 */
package app.profile.perfect;

import com.talvelor.yunxiaohao.base.BaseModel;

public class PerfectInfoPresenter extends BaseModel<PerfectInfoController, Object> {
    public PerfectInfoPresenter(PerfectInfoController etcController) {
        super(etcController);
    }
}
