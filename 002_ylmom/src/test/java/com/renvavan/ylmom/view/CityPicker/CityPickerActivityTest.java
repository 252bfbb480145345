/*
 * Drives the city picker from two screens under Robolectric: a screen is clicked, the picker is
 * built from the intent that screen started for a result, a row is clicked, and the picker's
 * result code and intent are handed back through answerLast so the chosen city's text can be
 * checked on the opening screen.
 */
package com.renvavan.ylmom.view.CityPicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's city and the city of CustomPathActivity's place search, picked on the one city picker. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest extends HomeTestBase {

    @Before
    public void onlyDeclaredScreens() throws Exception {
    }

    /** The picker the screen asked for, laid out. */
    private static CityPickerActivity picker(Activity from) {
        // Peeks without consuming, so the picker is built with exactly the extras the screen sent;
        // if the click started nothing for a result, the peek gives null and this line fails.
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, asked).setup().get();
        // Laid out so the list has child views, which the item clicks below fetch with getChildAt.
        layOut(picker.getWindow().getDecorView());
        return picker;
    }

    /**
     * Rows are read from the adapter as Strings; an item of another type would fail the cast.
     */
    private static String row(ListView list, int position) {
        return (String) list.getItemAtPosition(position);
    }

    @Test
    public void theHomeTabsCityByItsLetter() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_city_adr);
        CityPickerActivity picker = picker(main);
        ListView list = picker.findViewById(R.id.city_picker_lv);
        // The list opens with the location header and the located city, then the hot-cities
        // header.
        assertEquals("定位", row(list, 0));
        assertEquals("温州市", row(list, 1));
        assertEquals("热门", row(list, 2));

        View letters = picker.findViewById(R.id.city_picker_letter_bar);
        // Aims at the middle of the eighth of 27 equal bands of the letter bar, which the test
        // expects to be H; for a bar 540 px high, 540 * 7.5 / 27 = 150, halfway through the band
        // from 140 to 160.
        float atH = letters.getHeight() * 7.5f / 27;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, atH, 0));
        // Laid out again so the list's jump to the touched letter has taken effect before its
        // selection is read.
        layOut(picker.getWindow().getDecorView());
        int h = list.getSelectedItemPosition();
        assertEquals("H", row(list, h));
        assertEquals("哈尔滨市", row(list, h + 1));
        assertEquals("海口市", row(list, h + 2));
        // getChildAt counts visible children, not adapter positions, so the first visible position
        // is taken off; if the first visible position and h were both 40, the row at 42 would be
        // child 2.
        list.performItemClick(list.getChildAt(h + 2 - list.getFirstVisiblePosition()), h + 2, 0);
        assertEquals(true, picker.isFinishing());
        answerLast(main, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("海口市", text(main, R.id.yl_home_city_adr_tv));
    }

    @Test
    public void theCityOfAPlaceSearch() throws Exception {
        CustomPathActivity path = Robolectric.buildActivity(CustomPathActivity.class).setup().get();
        click(path, R.id.yl_item_path_add_adr);
        CityPickerActivity picker = picker(path);
        ListView list = picker.findViewById(R.id.city_picker_lv);
        // Without a scroll, child index and adapter position agree, so this clicks row 7.
        list.performItemClick(list.getChildAt(7), 7, 0);
        answerLast(path, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州市", text(path, R.id.yl_item_path_add_adr_tv));
    }
}
