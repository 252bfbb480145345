/*
 * Covers the pass records of card 1 and the complaint screen they lead to. openRecords builds
 * GeneralRecordListActivity from the extras it needs; its tabs are months starting at the current
 * one. shownRecords reads the list on whichever page is current once it holds a given count. A
 * complaint opened from a record starts with the record's fields filled and is completed through
 * chooseType and choosePlace, which drive the form's dialogs. The saved complaint is read back
 * from the server's info endpoint under id 5, and handled complaints 1 to 4 are opened read-only
 * by id.
 */
package com.solrolor.etccb_android.ui.tabetc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.etc.CardTestBase;
import com.solrolor.etccb_android.ui.tabetc.complaint.SubmitComplaintActivity;
import com.solrolor.etccb_android.ui.tabetc.general_record.GeneralRecordListActivity;

import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * A card's pass records by month with the date filter (the host starts the screen), a complaint about one of
 * them with a photo, and its input checks, handled complaints shown read-only with their status.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralRecordComplaintTest extends CardTestBase {

    @Test
    public void passRecordsByMonthAndTheDateFilter() throws Exception {
        GeneralRecordListActivity records = openRecords();
        assertEquals("通行记录", text(records.getWindow().getDecorView(), R.id.mTitle));
        SlidingTabLayout tabs = records.findViewById(R.id.mSlidingTab);
        // There are twelve month tabs. The first is titled with the current month in the format
        // title builds, so March 2025 reads 2025年03月.
        assertEquals(12, tabs.getChildCount());
        assertEquals(title(YearMonth.now()), ((TextView) tabs.getChildAt(0)).getText().toString());
        // The current month holds two records, and the first runs from 吉林 to 长春西.
        ListView list = shownRecords(records, 2);
        assertEquals("吉林 → 长春西", text(list.getAdapter().getView(0, null, list), R.id.tv_station));

        YearMonth last = YearMonth.now().minusMonths(1);
        // Picking last month in the filter retitles the first tab with that month and reloads its
        // single record, whose fee reads ¥62.00.
        click(records.findViewById(R.id.mFilter));
        pickMonth(last);
        assertEquals(title(last), ((TextView) tabs.getChildAt(0)).getText().toString());
        list = shownRecords(records, 1);
        assertEquals("长春东 → 四平", text(list.getAdapter().getView(0, null, list), R.id.tv_station));
        assertEquals("¥62.00", text(list.getAdapter().getView(0, null, list), R.id.tv_money));
    }

    @Test
    public void complaintAboutAPassRecordWithAPhoto() throws Exception {
        signIn("13700000017", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        GeneralRecordListActivity records = openRecords();
        ListView list = shownRecords(records, 2);
        // Position 1 is the second record, the one the complaint is about: its pass time is the
        // fifth of the current month and its place is 吉林.
        list.performItemClick(null, 1, 0);
        SubmitComplaintActivity complaint = openNext(records, SubmitComplaintActivity.class);
        View form = complaint.getWindow().getDecorView();
        assertEquals("吉A12345", text(form, R.id.mPlateNo));
        assertEquals(CARD_1, text(form, R.id.mEtcNo));
        // YearMonth.toString gives yyyy-MM, so this builds a time such as 2025-03-05 08:12:30.
        String passTime = YearMonth.now() + "-05 08:12:30";
        assertEquals(passTime, text(form, R.id.mTime));
        assertEquals("吉林", text(form, R.id.mAddressDetail));
        assertEquals(View.GONE, complaint.findViewById(R.id.mBottomBack).getVisibility());

        // Done before chooseType, which reads the first row of the type list the server returned.
        waitForRequests();
        chooseType(complaint);
        choosePlace(complaint);
        type(complaint, R.id.mEventDesc, "同一行程扣费两次");
        // The first annex slot takes a camera photo: item 0 of the dialog, then a bitmap in the
        // result's "data" extra. Requests are awaited again before Next is pressed.
        click(complaint.findViewById(R.id.mAnnexImageOne));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(complaint).getNextStartedActivityForResult().intent;
        shadowOf(complaint).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888)));
        waitForRequests();
        click(complaint.findViewById(R.id.mNext));
        waitFor(complaint::isFinishing);
        assertTrue(complaint.isFinishing());

        // Id 5 follows the four handled complaints read in the last test, so it is the one created
        // here; the next test reads code 1 for it when nothing was saved.
        JsonObject saved = call("/api/home/etctousu/info", null, "id", "5").getAsJsonObject("data");
        assertEquals("通行费争议问题", saved.get("typenames").getAsString());
        assertEquals("1", saved.get("type").getAsString());
        assertEquals(passTime, saved.get("ftime").getAsString());
        // The place joins the chosen province and city with the record's station name and provider
        // id 2201. Only file1 holds a photo, and file2 stays empty.
        assertEquals("吉林省 长春市 吉林 2201", saved.get("province").getAsString() + " " + saved.get("city").getAsString()
                + " " + saved.get("address").getAsString() + " " + saved.get("providerId").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
        String photo = saved.get("file1").getAsString();
        assertTrue(photo, photo.startsWith(StubServer.url(server) + "/upload/"));
        assertTrue(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(photo).build())
                .execute().body().bytes().length > 0);
        assertEquals("", saved.get("file2").getAsString());
    }

    @Test
    public void complaintChecksItsFiveInputsInTurnAndSendsNothingUntilThen() throws Exception {
        signIn("13700000018", "abc123");
        SubmitComplaintActivity complaint = Robolectric.buildActivity(SubmitComplaintActivity.class,
                new Intent().putExtra("isCanSubmit", true).putExtra("plateNo", "吉A12345").putExtra("etcNo", CARD_1)).setup().get();
        waitForRequests();
        click(complaint.findViewById(R.id.mNext));
        assertEquals("请选择投诉类型", toast());
        chooseType(complaint);
        click(complaint.findViewById(R.id.mNext));
        assertEquals("请选择事发时间", toast());
        click(complaint.findViewById(R.id.mSelectTime));
        pickMonth(YearMonth.now());
        click(complaint.findViewById(R.id.mNext));
        assertEquals("请选择事发地点", toast());
        choosePlace(complaint);
        click(complaint.findViewById(R.id.mNext));
        assertEquals("请输入详细事发地点", toast());
        type(complaint, R.id.mAddressDetail, "长春西收费站");
        click(complaint.findViewById(R.id.mNext));
        assertEquals("请输入事件描述", toast());
        assertFalse(complaint.isFinishing());
        waitForRequests();
        // Code 1 for id 5 shows that none of the failed attempts saved a complaint.
        assertEquals(1, call("/api/home/etctousu/info", null, "id", "5").get("code").getAsInt());
    }

    @Test
    public void theIncidentDayPastTheMonthsEndIsItsLastDay() throws Exception {
        SubmitComplaintActivity complaint = Robolectric.buildActivity(SubmitComplaintActivity.class,
                new Intent().putExtra("isCanSubmit", true).putExtra("plateNo", "吉A12345").putExtra("etcNo", CARD_1)).setup().get();
        waitForRequests();
        click(complaint.findViewById(R.id.mSelectTime));
        // The date dialog's content holds a group of three pickers at child 0, followed at child 1
        // by the control clicked to confirm.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        int[] date = {2025, 2, 31};
        // The pickers are set to 31 February 2025 in year, month, day order. The screen shows the
        // month's last day, 2025年02月28日, since 2025 is not a leap year.
        for (int i = 0; i < 3; i++) ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(i)).setValue(date[i]);
        click(picker.getChildAt(1));
        assertEquals("2025年02月28日", text(complaint.findViewById(android.R.id.content), R.id.mTime));
    }

    @Test
    public void handledComplaintsAreShownReadOnlyWithTheirStatus() throws Exception {
        // Each row is the id, the complaint number and the expected text. For ids 1 and 2 that
        // text is in the process field; for 3 and 4 it is in the deal result field.
        String[][] expected = {{"1", "TS20191008001", "待处理"}, {"2", "TS20191012002", "处理中"},
                {"3", "TS20191020003", "核实重复扣费，已退还62.00元"}, {"4", "TS20191101004", "用户撤回投诉"}};
        for (String[] complaint : expected) {
            SubmitComplaintActivity view = Robolectric.buildActivity(SubmitComplaintActivity.class,
                    new Intent().putExtra("isCanSubmit", false).putExtra("id", complaint[0])).setup().get();
            waitFor(() -> view.findViewById(R.id.mComplaintNo) != null);
            View page = view.getWindow().getDecorView();
            assertEquals(complaint[1], text(page, R.id.mComplaintNo));
            // The string comparison works because the ids are single digits, so "1" and "2" sort
            // below "3".
            int result = complaint[0].compareTo("3") < 0 ? R.id.mProcess : R.id.mDealResult;
            assertEquals(complaint[2], text(page, result));
            // Read-only means Next is hidden and the description is disabled. The search control
            // is checked as visible only for id 3.
            assertEquals(View.GONE, view.findViewById(R.id.mNext).getVisibility());
            assertFalse(view.findViewById(R.id.mEventDesc).isEnabled());
            if ("3".equals(complaint[0])) {
                assertEquals(View.VISIBLE, view.findViewById(R.id.mSearch).getVisibility());
            }
        }
    }

    /** Opens the pass records of card 1 as the host does (nothing in the app opens them). */
    private GeneralRecordListActivity openRecords() {
        // Built with the card number, plate and plate colour extras the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralRecordListActivity.class)
                .putExtra("cardNo", CARD_1).putExtra("plateNo", "吉A12345").putExtra("plantColor", "蓝色");
        return Robolectric.buildActivity(GeneralRecordListActivity.class, intent).setup().get();
    }

    /** The list of the month page shown, once it has this many records. */
    private static ListView shownRecords(GeneralRecordListActivity records, int count) throws Exception {
        ViewPager pager = records.findViewById(R.id.mViewPager);
        // The page is taken from the pager's current item, so after a filter change this reads the
        // reloaded page.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ListView list = page.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    private static String title(YearMonth month) {
        // The zero padding makes month 3 of 2025 read 2025年03月, matching the tab titles.
        return String.format("%04d年%02d月", month.getYear(), month.getMonthValue());
    }

    /** Picks the first complaint type the server gave. */
    private static void chooseType(SubmitComplaintActivity complaint) {
        click(complaint.findViewById(R.id.mSelectType));
        // The type list is a recycler inside the latest dialog, and its first row must be 通行费争议问题.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        click(types.getChildAt(0));
        assertEquals("通行费争议问题", text(complaint.getWindow().getDecorView(), R.id.mComplaintType));
    }

    /** Picks 吉林省 长春市 as the place. */
    private static void choosePlace(SubmitComplaintActivity complaint) {
        click(complaint.findViewById(R.id.mSelectAddress));
        // Two list dialogs open in turn: the first picks the province, the second the city, each
        // taking item 0. Together they give 吉林省-长春市.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("吉林省-长春市", text(complaint.getWindow().getDecorView(), R.id.mAddress));
    }
}
