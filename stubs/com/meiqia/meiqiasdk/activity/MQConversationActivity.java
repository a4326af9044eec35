// Stand-in for Meiqia's chat screen: no chat service; the client's messages are listed locally.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.core.MQManager;

import java.util.HashMap;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MQManager.getInstance(this).clientOnline = true;
        // Only clientInfo is read here. The customizedId extra that MQIntentBuilder sets is
        // ignored, whereas Meiqia's screen uses it to link the chat to a known client.
        HashMap<?, ?> info = (HashMap<?, ?>) getIntent().getSerializableExtra("clientInfo");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服" + (info != null && info.get("name") != null ? " - " + info.get("name") : ""));
        final TextView messages = new TextView(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (input.length() == 0) return;
            messages.append(input.getText() + "\n");
            input.setText("");
        });
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(messages, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(input);
        root.addView(send);
        root.addView(close);
        setContentView(root);
    }
}
