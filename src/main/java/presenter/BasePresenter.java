/*
 * Binds a BaseView to SgModel; createModel returns a new SgModel linked to this presenter.
 */
package presenter;

import com.talvelor.yunxiaohao.base.BaseView;

public class BasePresenter<T extends BaseView> extends com.talvelor.yunxiaohao.base.BasePresenter<T,SgModel,Object> {

  
    @Override
    public SgModel createModel() {
        return new SgModel(this);
    }

    
}
