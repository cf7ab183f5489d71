/*
 * Model paired with ZfjgPresenter; it passes the presenter to BaseModel and adds nothing else.
 */
package app.presenter;

import com.talvelor.yunxiaohao.base.BaseModel;

public class ZfjgModel extends BaseModel<ZfjgPresenter, Object> {

    public ZfjgModel(ZfjgPresenter p) {
        super(p);
    }
}
