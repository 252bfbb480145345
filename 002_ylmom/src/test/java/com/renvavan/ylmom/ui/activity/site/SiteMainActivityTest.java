/*
 * Runs the site staff's screens: the trip lists in the service and unservice tabs of
 * SiteMainActivity, and the child screen opened from a trip row. Each test reaches the page
 * through siteStaffHome and sitePage, and reaches a tab's list through siteTab with the number of
 * rows it expects. The first test fixes the phone's location and the screen size, so the order of
 * the rows and the layout checks do not change from run to run.
 */
package com.renvavan.ylmom.ui.activity.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.home.HomeTestBase;
import com.renvavan.ylmom.ui.fragment.site.SiteServiceFragment;
import com.renvavan.ylmom.ui.fragment.site.SiteUnserviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The site staff's trip lists, a trip's parent, mom and children (the scan that binds is in HomeEwmActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class SiteMainActivityTest extends HomeTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theOrdersNearestFirstAndNoneBoundYet() throws Exception {
        // the phone at the school (its fix, kept at the app's start): order 504 starts there, 503 at the parent's home;
        // 501/502 wait for a mom, no orders
        System.setProperty("app.location", "28.005,120.655");
        SiteMainActivity site = sitePage(siteStaffHome());
        RecyclerView all = siteTab(site, SiteServiceFragment.class, 2);
        // The first row must sit below the tab indicator and the pager, and the tab label must be
        // readable.
        firstRowBelow(site.findViewById(R.id.yl_home_vp_indicator), site.findViewById(R.id.yl_site_all_vp), all);
        readable((TextView) withText(site.findViewById(R.id.yl_home_vp_indicator), "与我有关"));
        // The rows are checked by their time text, then the second row's parent name and child
        // count.
        assertEquals("2026-12-14 16:30", text(all.getChildAt(0), R.id.yl_site_time));
        assertEquals("2026-12-15 16:30", text(all.getChildAt(1), R.id.yl_site_time));
        assertEquals("王妈妈", text(all.getChildAt(1), R.id.yl_site_name));
        assertEquals("共1个孩子", text(all.getChildAt(1), R.id.yl_site_child_num));

        // The unservice list has no rows, so its no-data view is looked up two parents above the
        // list.
        View noneYet = ((View) siteTab(site, SiteUnserviceFragment.class, 0).getParent().getParent()).findViewById(R.id.yl_common_no_data);
        waitUntil(() -> noneYet.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noneYet.getVisibility());
        assertEquals("暂时没有数据", text(noneYet, R.id.yl_common_no_data_tv));
    }

    @Test
    public void aRowsChildrenWithTheirParentAndMom() throws Exception {
        SiteMainActivity site = sitePage(siteStaffHome());
        // The trip is picked by its time text, not by its position.
        View taken = row(siteTab(site, SiteServiceFragment.class, 2), R.id.yl_site_time, "2026-12-15 16:30");
        click(taken.findViewById(R.id.yl_site_look_child));
        SiteChildActivity child = follow(site, SiteChildActivity.class);
        // The child screen loads after it opens, and the mom's name showing marks the load as
        // done.
        waitUntil(() -> "李妈妈".equals(text(child, R.id.yl_site_mom_name)));
        // The item_site_mom_xr and item_site_jz_xr fields are expected to read 300 for the mom and
        // 120 for the parent.
        assertEquals("300", text(child, R.id.yl_site_mom_xr));
        assertEquals("王妈妈", text(child, R.id.yl_site_jz_name));
        assertEquals("120", text(child, R.id.yl_site_jz_xr));
        RecyclerView kids = rows(child, R.id.yl_site_child_rv, 1);
        assertEquals("王小明", text(kids.getChildAt(0), R.id.item_child_look_name));
        assertEquals("温州实验小学", text(kids.getChildAt(0), R.id.item_child_look_school));

        // The call button first shows a dialog with the mom's phone; after dialogWith, the latest
        // dialog is expected to hold that text.
        click(child, R.id.yl_site_mom_call);
        dialogWith("联系电话：13800000002");
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系电话：13800000002"));
    }
}
