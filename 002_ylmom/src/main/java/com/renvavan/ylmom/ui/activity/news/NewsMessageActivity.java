/*
 * Opens a one-to-one chat screen once audio recording, storage writing and camera permissions are
 * held. initData runs the permission check, which either adds an EaseChatFragment right away or
 * asks for the permissions. After a grant, EasyPermissions runs the check again through the
 * annotated request code. After a denial, it asks again.
 */
package com.renvavan.ylmom.ui.activity.news;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class NewsMessageActivity extends NoLodingBaseActivity implements EasyPermissions.PermissionCallbacks {


    public static final int RC_CAMERA_AND_LOCATION = 150;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_message;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        methodRequiresTwoPermission();
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under this request
     * code is granted, and that second run opens the chat.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.i("+++goToMainActivity++++methodRequiresTwoPermission:");
            goToChatFragment();
        } else {
            LogUtil.i("+++++++requestPermissions:");
            EasyPermissions.requestPermissions(this, "聊天需要这些权限", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    private void goToChatFragment() {
        // Returns early if a fragment already sits in the container, so a repeated run, for
        // example after recreation, never stacks a second chat fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // Requires a "data" bundle extra in the starting intent. getBundleExtra returns null
        // without it, and the next line would then throw.
        Bundle bundle = getIntent().getBundleExtra("data");
        String id = bundle.getString("id");
        String nickName = bundle.getString("nickName");

        EaseChatFragment chatFragment = new EaseChatFragment();
        chatFragment.hideTitleBar();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", id);
        args.putString("userNickName", nickName);
        // Arguments are set before the transaction, so the fragment sees the peer id and nickname
        // when it is created.
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        chatFragment.hideTitleBar();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.i("+++++++onPermissionsGranted:");

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial asks again at once, unless a permission can no longer be prompted for.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            methodRequiresTwoPermission();
        }
    }
}
