/*
 * Bridges a contacts fragment to its sync logic: the callback built here starts uploads and
 * downloads through a ContactsPresenter and forwards their results to the fragment's result
 * callback. Each createModel call returns a new ContactsPresenter, so every upload or download
 * runs on its own instance.
 */
package app.contacts2;

import com.talvelor.yunxiaohao.base.FragmentPresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.contacts.ContactsFragment;

public class ContactsDelegate extends FragmentPresenter<
ContactsFragment, ContactsPresenter, ContactsView> {

    public ContactsView createCallback() {
        return new ContactsView<BaseEntity>() {

            @Override
            public void onDownloadResult(BaseEntity bean, boolean isSuc) {
                // A result is dropped without notice if the view is gone or has no result
                // callback.
                if ((getView() != null) && (getView().createResultCallback() != null)) {
                    getView().createResultCallback().onDownloadFinished(bean, isSuc);
                }
            }

            @Override
            public void onUploadResult(BaseEntity bean, boolean isSuc) {
                if ((getView() != null) && (getView().createResultCallback() != null)) {
                    getView().createResultCallback().onUploadFinished(bean, isSuc);
                }
            }

            @Override
            public void uploadContacts() {
                createModel().createSyncTask().upload();
            }

            @Override
            public void downloadContacts() {
                createModel().createSyncTask().download();
            }
        };
    }

    @Override
    public ContactsPresenter createModel() {
        return new ContactsPresenter(this);
    }
}
