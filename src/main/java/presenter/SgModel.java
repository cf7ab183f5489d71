package presenter;

import com.talvelor.yunxiaohao.base.BaseModel;

/**
 * Model with no behavior of its own beyond the base class.
 */
public class SgModel extends BaseModel<SgPresenter,Object> {

    public SgModel(SgPresenter presenter) {
        super(presenter);
    }

    
}
