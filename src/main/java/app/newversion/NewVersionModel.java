/*
 * Version-check model that adds no behaviour of its own, only handing its presenter to the base
 * model.
 */
package app.newversion;

import com.talvelor.yunxiaohao.base.BaseModel;

/**
 * 检测版本更新
 */
public class NewVersionModel extends BaseModel<NewVersionPresenter, Object> {
    public NewVersionModel(NewVersionPresenter presenter) {
        super(presenter);
    }
}
