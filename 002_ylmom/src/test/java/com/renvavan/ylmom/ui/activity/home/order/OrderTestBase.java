package com.renvavan.ylmom.ui.activity.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomeTestBase;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Orders as parent and mom go: the waiting screens' push sockets, and a trip as the server holds it. */
public abstract class OrderTestBase extends HomeTestBase {

    /** The push sockets the waiting screens opened stop, as when those screens close. */
    @After
    public void stopSockets() {
        RxBus.getDefault().post(2000, 1);
    }

    /** The parent 1001 waits on her trip of that time, opened from the home tab's recent trips. */
    protected static HomeOrderActivity waitingOn(String time) throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(row(loaded(main, R.id.yl_home_jz_xingcheng_rv, 3), R.id.item_home_share_xc_time, time));
        return follow(main, HomeOrderActivity.class);
    }

    /** A parent's trip as a mom's app reads it. */
    protected static HomeOrderForMomBean.DataBean trip(String pid) {
        return RetrofitHelper.create(MeService.class).getPtripByUser(pid).toBlocking().first().getDebt();
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The popup's window over the screen is see-through; the entry stands on a white panel at the screen's bottom. */
    protected static void sheetAtBottom(Activity under, int entry) {
        shadowOf(Looper.getMainLooper()).idle();
        View panel = (View) popup().findViewById(entry).getParent();
        assertNull(popup().getBackground());
        assertEquals(Color.WHITE, ((ColorDrawable) panel.getBackground()).getColor());
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        assertEquals(under.getWindow().getDecorView().getHeight(), at[1] + panel.getHeight());
    }
}
