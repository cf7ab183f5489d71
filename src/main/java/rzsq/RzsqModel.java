/*
 * Model that only hands its RzsqFourPresenter to the BaseModel constructor.
 */
package rzsq;

import com.talvelor.yunxiaohao.base.BaseModel;

public class RzsqModel extends BaseModel<RzsqFourPresenter, Object> {

    public RzsqModel(RzsqFourPresenter presenter) {
        super(presenter);
    }
}
