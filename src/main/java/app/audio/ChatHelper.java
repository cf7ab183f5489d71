/*
 * Opens the customer-service chat screen, passing the given name and user id as extras.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.m7.imkfsdk.chat.ChatActivity;

/**
 * 在线客服：以用户名/用户id打开客服会话页面。
 */
public class ChatHelper {
    private final Context context;

    public ChatHelper(Context context) {
        this.context = context;
    }

    public void startChat(String name, String userId) {
        // A null context does nothing.
        if (context == null) return;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_NAME, name);
        intent.putExtra(ChatActivity.EXTRA_USER_ID, userId);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start a screen; an Activity keeps
        // the chat in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
