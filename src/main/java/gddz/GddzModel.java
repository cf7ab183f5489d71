/*
 * A model with no behaviour of its own, bound to its presenter by the base constructor.
 */
package gddz;

import com.talvelor.yunxiaohao.base.BaseModel;

public class GddzModel extends BaseModel<GddzPresenter, Object> {
    public GddzModel(GddzPresenter p) {
        super(p);
    }

}
