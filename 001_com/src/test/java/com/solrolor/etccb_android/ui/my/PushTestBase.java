package com.solrolor.etccb_android.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrolor.etccb_android.ui.etc.CardTestBase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The screens a push notification opens: the app started, a notification opened by the push stand-in, the screen built. */
public abstract class PushTestBase extends CardTestBase {

    /** Opens a notification with these extras (a JSON object); returns the screens it started, in order. */
    protected static Intent[] openNotification(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.notificationOpened(app, "通知", "您有一条新消息", extras);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next);
        return started.toArray(new Intent[0]);
    }

    /** Starts the app, opens a notification naming this screen (type 1) and builds the screen it opened. */
    protected static <T extends Activity> T openByPush(String activity, Class<T> screen) {
        startMain();
        for (Intent next : openNotification("{\"type\":\"1\",\"activity\":\"" + activity + "\",\"messageId\":\"1\"}")) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(screen, next).setup().get();
            }
        }
        throw new AssertionError("the notification opened no " + screen.getName());
    }

    /** The text of the QR code the image shows. */
    protected static String qrText(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
