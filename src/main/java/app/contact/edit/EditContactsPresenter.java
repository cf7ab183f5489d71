/*
 * Model for EditContactsController; its constructor only passes the controller on to BaseModel.
 */
package app.contact.edit;

import com.talvelor.yunxiaohao.base.BaseModel;

public class EditContactsPresenter extends BaseModel<EditContactsController, Object> {
    public EditContactsPresenter(EditContactsController etcController) {
        super(etcController);
    }
}
