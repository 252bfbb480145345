/*
 * Shows confirm dialogs built on CustomWindowDialog that display a phone number. When the user
 * confirms, the number goes to the system dialer through ACTION_DIAL, so no call is placed until
 * the user presses call there.
 */
package com.renvavan.ylmom.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvavan.ylmom.view.CustomWindowDialog;

public class DialogUtils {

    public static void showContactDialog(final Activity activity) {
        final CustomWindowDialog windowDialog = new CustomWindowDialog(activity);
        windowDialog.showCustomWindowDialog("联系客服", "联系电话：4000000000", false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL only fills the dialer with the tel: URI and leaves placing the call
                // to the user, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // NEW_TASK starts the dialer in its own task rather than on top of this activity's
                // task.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(dialIntent);
            }
        });
    }

    /**
     * Shows the number with the title; confirming opens the dialer with it filled in, as showContactDialog does.
     */
    public static void showCallDialog(final Activity activity, String title, final String tel) {
        CustomWindowDialog windowDialog = new CustomWindowDialog(activity);
        windowDialog.showCustomWindowDialog(title, "联系电话：" + tel, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // No NEW_TASK flag is set here, unlike showContactDialog, so the dialer opens in
                // the activity's task. tel is joined to the scheme exactly as passed.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }
        });
    }
}
