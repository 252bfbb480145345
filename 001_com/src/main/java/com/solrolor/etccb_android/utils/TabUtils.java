/*
 * Builds month tab keys and their display titles: getLastMonths steps back one month at a time
 * from a yyyy-MM start, and getTitles reformats such keys in the same order.
 */
package com.solrolor.etccb_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 按月分页的标签：从某月（yyyy-MM）往前数的 12 个月，和它们的标题（yyyy年MM月），顺序相同
 */
public class TabUtils {

    public static ArrayList<String> getLastMonths(String month) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(month));
        } catch (ParseException e) {
            // An unparseable month string falls back to the current month rather than failing.
            calendar.setTime(new Date());
        }
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(format.format(calendar.getTime()));
            // Calendar carries the year, so stepping back from a January key yields December of
            // the previous year.
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /**
     * Returns titles, not yyyy-MM keys, for the current month and the eleven before it.
     */
    public static ArrayList<String> getLast12Months() {
        return getTitles(getLastMonths(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date())));
    }

    public static ArrayList<String> getTitles(List<String> months) {
        ArrayList<String> titles = new ArrayList<>();
        for (String month : months) {
            titles.add(month.substring(0, 4) + "年" + month.substring(5, 7) + "月");
        }
        return titles;
    }
}
