// Stand-in for the Applozic UI kit's ConversationActivity, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The conversation screen: names the contact (extras displayName and contactNumber or userId) or
 * the group (extra groupName).
 */
public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String name = intent.getStringExtra("displayName");
        if (name == null) {
            name = intent.getStringExtra("groupName");
        }
        String number = intent.getStringExtra("contactNumber");
        if (number == null) {
            number = intent.getStringExtra("userId");
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Conversation with " + name + (number == null ? "" : "\n" + number));
        setContentView(text);
    }
}
