// Stand-in for the Hyphenate (Easemob) chat SDK EMClient: the chat client. There is no chat server on this host: a
// login with a user name and password succeeds locally, and the chats live in memory (see EMChatManager).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** EMError.INVALID_USER_NAME / INVALID_PASSWORD of the real SDK. */
    private static final int INVALID_USER_NAME = 101, INVALID_PASSWORD = 102;
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
        } else if (TextUtils.isEmpty(password)) {
            callback.onError(INVALID_PASSWORD, "invalid password");
        } else {
            callback.onSuccess();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
