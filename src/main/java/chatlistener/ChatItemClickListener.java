/*
 * Routes taps on chat message views to ChatActivity by reading the ChatItemTag each view carries
 * as its tag. onClick switches on the tag's type and hands content, file data or the message to
 * activity methods. The one branch handled locally toggles playback of a message's audio file
 * through the shared VoicePlayer and tracks the playing row in the adapter's selectedPosition.
 * Long clicks are consumed without any action.
 */
package chatlistener;

import android.view.View;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.db.dao.MessageDao;
import com.moor.imkf.model.entity.FromToMessage;

import adapter.ChatAdapter;
import chatitem.ChatItemTag;
import media.VoicePlayer;

public class ChatItemClickListener implements View.OnClickListener, View.OnLongClickListener {

    private ChatActivity activity;

    public ChatItemClickListener(ChatActivity activity, String uid) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assumes every view wired to this listener carries a ChatItemTag; a view with any other
        // tag fails the cast.
        ChatItemTag tag = (ChatItemTag) v.getTag();
        FromToMessage message = tag.message;
        switch (tag.type) {
            case 9:
            case 12:
            case 14:
                activity.J0(tag.content);
                break;
            case 10:
                activity.G0(tag.name, tag.path, tag.fileData);
                break;
            case 2:
                if (message == null)
                    return;

                VoicePlayer player = VoicePlayer.getInstance();
                final ChatAdapter adapter = activity.x0();

                // Playback already in progress is stopped before either toggle branch runs.
                if (player.isPlaying()) {
                    player.stop();
                }

                // Tapping the row that is already selected (say selectedPosition 3 and
                // tag.position 3) only stops playback and resets the selection to -1; tapping row
                // 5 instead selects 5 and starts its file.
                if (adapter.selectedPosition == tag.position) {
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.selectedPosition = tag.position;
                    if (null != message.unread2 && message.unread2.equals("1") ) {
                        //未读状态,将其改为已读状态,消除小红点
                        message.unread2 = "0";
                        tag.holder.unreadBadge.setVisibility(View.GONE);//隐藏红点提示
                    }
                    //将其更改存储入库,并且更新数据
                    MessageDao messageDao = MessageDao.getInstance();
                    messageDao.updateMsgToDao(message);
                    adapter.notifyDataSetChanged();
                    // Registering the callback before play lets the row's selection clear whenever
                    // the player reports onStop.
                    player.setCallback(new VoicePlayer.PlayCallback()
                    {
                        @Override
                        public void onStop() {
                            adapter.selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                        }
                    });
                    player.play(tag.message.filePath, false);
                    adapter.markVoiceRead(tag.position);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 13:
                activity.I0(message);
                break;
            case 16:
                activity.K0(tag.toId, tag.fromId);
                break;
            case 15:
                activity.w0(message);
                break;
            case 11:
                activity.H0(tag.content, tag.name);
                break;
            case 4:
                activity.V0(message, tag.position);
                break;
            case 7:
                activity.Z0(message, "cardInfo");
                break;
            case 8:
                activity.Z0(message, "newCardInfo");
                break;
            default:
                break;
        }
    }

    /**
     * Returning true marks the long click as consumed, so Android does not also deliver onClick
     * for it.
     */
    @Override
    public boolean onLongClick(View v) {
        ChatItemTag tag = (ChatItemTag) v.getTag();
        FromToMessage message = tag.message;
        return true;
    }

}
