/*
 * Presenter with no methods of its own; it only passes its holder to BaseModel.
 */
package app.solronia;

import com.talvelor.yunxiaohao.base.BaseModel;

/**
 * 实体presenter
 */
public class SdktPresenter extends BaseModel<SdktPresenterHolder, Object> {

    public SdktPresenter(SdktPresenterHolder contract) {
        super(contract);
    }
}
