// Stand-in for the Hyphenate (Easemob) chat SDK EMCallBack: told how an SDK call went.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
