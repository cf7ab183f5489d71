/*
 * Controller for EditContactsActivity that adds only model creation to what its base class
 * provides.
 */
package app.contact.edit;

import com.talvelor.yunxiaohao.activity.main.lxr.EditContactsActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class EditContactsController extends BasePresenter<EditContactsActivity, EditContactsPresenter, Object> {

    /**
     * Each call returns a new model bound to this controller.
     */
    @Override
    public EditContactsPresenter createModel() {
        return new EditContactsPresenter(this);
    }
}
