/*
 * Links MessageListFragment to ContactsSyncPresenter. startSync runs the presenter's sync action,
 * and onSyncFinished forwards the flag to the fragment's network callback.
 */
package app.contacts3;

import app.messages.MessageListFragment;
import com.talvelor.yunxiaohao.base.FragmentPresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 联系人同步的view
 */
public class ContactsSyncView extends FragmentPresenter<MessageListFragment, ContactsSyncPresenter, SyncCallback> {

    public SyncCallback createCallback() {
        return new SyncCallback<BaseEntity>() {
            @Override
            public void onSyncFinished(boolean success) {
                // SyncTask calls this from inside its executor task, so the fragment's callback
                // runs wherever TaskExecutor runs that task.
                getView().createNetworkCallback().onResult(success);
            }

            @Override
            public void startSync() {
               // Each start builds a new presenter through createModel.
               createModel().createSyncAction().execute();
            }
        };
    }

    @Override
    public ContactsSyncPresenter createModel() {
        return new ContactsSyncPresenter(this);
    }
}
