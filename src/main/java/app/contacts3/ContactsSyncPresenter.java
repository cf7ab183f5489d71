/*
 * Copies contact names and avatar paths onto stored messages whose phone number matches a contact.
 * createSyncAction returns an action that submits a SyncTask to TaskExecutor. The task loads every
 * message and every contact, collects the messages whose name or path differ from a matching
 * contact, and writes them back in one updateAll call. The outcome goes through the view's
 * callback: true only when at least one message was written, and false for empty tables, no
 * changes or any exception.
 */
package app.contacts3;

import app.db.DaoProvider;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.entity.Contacts;
import com.talvelor.yunxiaohao.entity.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import executor.TaskExecutor;

/**
 * 对联系人进行同步
 */
public class ContactsSyncPresenter extends ApiLogTag<ContactsSyncView, SyncAction> {

    ContactsSyncPresenter(ContactsSyncView view) {
        super(view);
    }

    public SyncAction createSyncAction() {
        return new SyncAction() {
            @Override
            public void execute() {
                // Each execute call creates and submits its own SyncTask rather than reusing one.
                final SyncTask syncTask = new SyncTask();
                TaskExecutor.getInstance().execute(syncTask);
            }
        };
    }

    class SyncTask implements Runnable {
        @Override
        public void run() {
            try {
                List<Message> messages = DaoProvider.getInstance().getMessageManager().queryAll();
                // With no messages there is nothing to update, so the sync reports false before
                // the contacts are loaded.
                if (messages == null || messages.size() <= 0) {
                    ((ContactsSyncView) presenter).createCallback().onSyncFinished(false);
                    return;
                }

                List<Contacts> contacts = DaoProvider.getInstance().getContactsManager().queryAll();
                if (contacts == null || contacts.size() <= 0) {
                    ((ContactsSyncView) presenter).createCallback().onSyncFinished(false);
                    return;
                }

                //名称或头像有变化、需要更新的消息
                List<Message> tempMessages = new ArrayList<>();
                // Every message is compared with every contact, so 3 messages and 2 contacts make
                // 6 comparisons. If several contacts share a number with different names, a
                // message can match more than once: it is added once per match and ends up with
                // the last contact's values.
                for (Message message : messages) {
                    for (Contacts contact : contacts) {
                        // Messages are matched to contacts by phone number; a null number on a
                        // message throws and ends in the catch below.
                        if (message.getPhoneNumber().equals(contact.getPhoneNumber())
                                && (!Objects.equals(message.getName(), contact.getName()) || !Objects.equals(message.getTxPath(), contact.getTxPath()))) {
                            // Both fields are copied even when only one of them differs.
                            message.setName(contact.getName());
                            message.setTxPath(contact.getTxPath());
                            tempMessages.add(message);
                        }
                    }
                }

                // False here means nothing changed, not that writing failed.
                if (tempMessages.size() > 0) {
                    DaoProvider.getInstance().getMessageManager().updateAll(tempMessages);
                    ((ContactsSyncView) presenter).createCallback().onSyncFinished(true);
                } else {
                    ((ContactsSyncView) presenter).createCallback().onSyncFinished(false);
                }
            } catch (Exception e) {
                // Any failure, such as a message with a null number or a failing query or update,
                // is reported to the view as an unsuccessful sync.
                e.printStackTrace();
                ((ContactsSyncView) presenter).createCallback().onSyncFinished(false);
            }
        }
    }
}
