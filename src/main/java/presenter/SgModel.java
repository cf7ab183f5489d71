/*
 * Model with no behaviour of its own, built around the presenter passed to the superclass.
 */
package presenter;

import com.talvelor.yunxiaohao.base.BaseModel;

public class SgModel extends BaseModel<BasePresenter,Object> {

    public SgModel(BasePresenter presenter) {
        super(presenter);
    }

    
}
