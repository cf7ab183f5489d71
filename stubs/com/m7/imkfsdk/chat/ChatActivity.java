// Stand-in for the 7moor customer-service SDK's chat screen (com.m7.imkfsdk, not served): no chat service is reachable here, so it only says so, naming the user the chat was opened for.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 40, 40, 40);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        text.setText("在线客服暂不可用\n" + (name == null ? "" : name));
        setContentView(text);
    }
}
