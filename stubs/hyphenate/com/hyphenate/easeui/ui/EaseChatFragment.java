// Stand-in for EaseUI (Hyphenate/Easemob chat UI) EaseChatFragment: the chat screen with one user (arguments "userId",
// "userNickName"): a title bar, the conversation's messages and a box to send a text. Sent texts go into the local
// conversation (there is no chat server on this host).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {

    private boolean titleBarHidden;
    private TextView titleBar;
    private LinearLayout messageList;

    public void hideTitleBar() {
        titleBarHidden = true;
        if (titleBar != null) titleBar.setVisibility(View.GONE);
    }

    /**
     * Only a one-to-one chat is opened: a chat-type argument is never read, unlike EaseUI, which
     * also opens group and chat-room conversations.
     */
    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(getArguments().getString("userId"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getContext());
        String nickName = getArguments().getString("userNickName");
        titleBar.setText(TextUtils.isEmpty(nickName) ? getArguments().getString("userId") : nickName);
        titleBar.setVisibility(titleBarHidden ? View.GONE : View.VISIBLE);
        root.addView(titleBar);
        ScrollView scroll = new ScrollView(getContext());
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                EMMessage message = new EMMessage(EMMessage.Direct.SEND, text, System.currentTimeMillis());
                conversation().insertMessage(message);
                addMessage(message);
                input.setText("");
            }
        });
        // Messages are read once when the view is made; a message inserted later shows only after
        // the view is made again, whereas EaseUI listens for new messages and refreshes the list.
        for (EMMessage message : conversation().getAllMessages()) addMessage(message);
        return root;
    }

    private void addMessage(EMMessage message) {
        TextView view = new TextView(getContext());
        view.setText(message.getText());
        view.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        messageList.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        conversation().markAllMessagesAsRead();
    }
}
