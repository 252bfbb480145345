/*
 * Builds a three-level cascading picker (day label, hour, ten-minute slot) from the current clock.
 * The chosen triple becomes a display string and a "yyyy-MM-dd HH:mm"-shaped string, both passed
 * to OnSelectedListener. showHomeTimeSelectPop fills three parallel lists indexed
 * [day][hour][minute] from the helper generators. The today row is added only before 21:00, so
 * index 0 may be today or tomorrow, and the selection callback therefore uses the label text
 * rather than the index to work out the day. setOnSelectedListener must be called before a
 * selection is made.
 */
package com.renvavan.ylmom.view.ratingbar;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.renvavan.ylmom.bean.home.PickerViewData;
import com.renvavan.ylmom.bean.home.TimeBean;
import com.renvavan.ylmom.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HomeTimeSelectManager {
    private Context mContext;
    private OnSelectedListener mOnSelectedListener;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private ArrayList<TimeBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    private String selectTimeJs;

    public HomeTimeSelectManager(Context context) {
        mContext = context;
    }

    public void showHomeTimeSelectPop() {

        // Cleared first, so repeated calls rebuild the lists instead of appending to the previous
        // set.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvTime = new TimePickerView(mContext, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvOptions = new OptionsPickerView(mContext);
        final ArrayList<String> options2Items_02 = getTodayHourData();
        final ArrayList<String> options2Items_03 = getHourData();
        final ArrayList<String> options2Items_04 = getHourData();
        // getTodayHourData returns null from 21:00 on. In that case today is left out and all
        // three lists keep two aligned entries.
        if (options2Items_02 != null && options2Items_02.size() > 0) {
            options1Items.add(new TimeBean("今天"));
            options2Items.add(options2Items_02);
            ArrayList<ArrayList<IPickerViewData>> options3Items_02 = getmD2();
            options3Items.add(options3Items_02);
        }
        options1Items.add(new TimeBean("明天"));
        options1Items.add(new TimeBean("后天"));
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);
        // Separate calls give each day its own list objects. Each holds 24 minute lists, though
        // only the first 16 line up with the 16 hour rows.
        ArrayList<ArrayList<IPickerViewData>> options3Items_03 = getmD();
        ArrayList<ArrayList<IPickerViewData>> options3Items_04 = getmD();
        options3Items.add(options3Items_03);
        options3Items.add(options3Items_04);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false, false);
        // Opens on the first entry at each level, which is the earliest slot offered.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The same options1 index picks the row in all three lists, which is why they must
                // be filled in step.
                String mOptionsDate = options1Items.get(options1).getPickerViewText();
                String mOptionsTimeHour = options2Items.get(options1).get(option2);
                String mOptionsTimeMinute = options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                String selectTime;
                if (mOptionsDate.equals("现在")) {
                    Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);
                    selectTime = mOptionsDate + mHour + "点" + mMinute + "分";
                } else {
                    // Example: 明天, 09点 and 30分 give 明天09点30分.
                    selectTime = mOptionsDate + mOptionsTimeHour + mOptionsTimeMinute;
                }

                // Drops the trailing unit character: 09点 becomes 09 and 30分 becomes 30.
                mOptionsTimeHour = mOptionsTimeHour.substring(0, mOptionsTimeHour.length() - 1);
                mOptionsTimeMinute = mOptionsTimeMinute.substring(0, mOptionsTimeMinute.length() - 1);
                // The day offset comes from the label, because the index of 明天 shifts when the
                // today row is absent.
                if (mOptionsDate.equals("今天")) {
                    // 今天：日期不变
                } else if (mOptionsDate.equals("明天")) {
                    day = day + 1;
                } else if (mOptionsDate.equals("后天")) {
                    day = day + 2;
                }

                // max is the length of the current month, so overflow moves into the next month.
                // For example, day 31 plus 明天 gives 32 in a 31-day month, which becomes month + 1
                // and day 1. If the month was 12, it wraps to month 1 of the next year.
                if (max < day) {
                    month = month + 1;
                    day = day - max;
                    if (month > 12) {
                        month = 1;
                        year = year + 1;
                    }
                }
                String mm;
                // Pads to two digits: month 2 becomes 02 and day 1 becomes 01.
                if (month < 10) {
                    mm = "0" + month;
                } else {
                    mm = "" + month;
                }
                String dd;
                if (day < 10) {
                    dd = "0" + day;
                } else {
                    dd = day + "";
                }
                if (mOptionsDate.equals("现在")) {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                    selectTimeJs = sDateFormat.format(new Date()); // 当前日期
                } else {
                    // For the example above this gives the year, then -02-01 09:30.
                    selectTimeJs = year + "-" + mm + "-" + dd + " " + mOptionsTimeHour + ":" + mOptionsTimeMinute;
                }
                LogUtil.i("+selectTimeJs==" + selectTimeJs);
                mOnSelectedListener.OnSelected(selectTime, selectTimeJs);
            }
        });
        pvOptions.show();
    }


    public void setOnSelectedListener(OnSelectedListener l) {
        mOnSelectedListener = l;
    }

    public interface OnSelectedListener {
        void OnSelected(String selectTime, String selectTimeJs);
    }

    /**
     * Hour labels still offered for today: none from 21:00 on, the full 06 to 21 range before
     * 06:00, and otherwise the next hour up to 21. At 14:xx that is 15点 to 21点, seven entries.
     */
    private ArrayList<String> getTodayHourData() {
        ArrayList<String> lists;
        int curHour = currentHour();
        if (curHour >= 21) {
            lists = null;
        } else if (curHour >= 0 && curHour < 6) {
            lists = getHourData();
        } else {
            if (curHour > 5 && curHour < 21) {
                curHour = curHour + 1;
            }
            lists = new ArrayList<>();
            for (int i = curHour; i < 22; i++) {
                if (i < 10) {
                    lists.add("0" + i + "点");
                } else {
                    lists.add(i + "点");
                }
            }
        }
        return lists;
    }

    /**
     * A fixed range from 06点 to 21点, sixteen entries, zero-padded below 10.
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> lists = new ArrayList<>();
        for (int i = 6; i < 22; i++) {
            if (i < 10) {
                lists.add("0" + i + "点");
            } else {
                lists.add(i + "点");
            }

        }
        return lists;
    }


    /**
     * Six ten-minute labels, 00分 to 50分.
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> dataArrayList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                dataArrayList.add(new PickerViewData("00分"));
            } else {
                dataArrayList.add(new PickerViewData(i * 10 + "分"));
            }

        }
        return dataArrayList;
    }

    private ArrayList<ArrayList<IPickerViewData>> getmD() {
        ArrayList<ArrayList<IPickerViewData>> d = new ArrayList<>();
        int value = 24;
        for (int i = 0; i < value; i++) {
            ArrayList<IPickerViewData> dataArrayList = getMinData();
            d.add(dataArrayList);
        }
        return d;
    }

    /**
     * Minute lists for today. After minute 45 the current hour counts as the next one, and 24
     * minus that hour lists are built, so 14:50 gives 24 - 15 = 9 lists. Only the first list is
     * trimmed by the current minute.
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD2() {
        int curHour = currentHour();
        int curMin = currentMin();
        if (curMin > 45) {
            curHour = curHour + 1;
        }
        int value = 24 - curHour;
        ArrayList<ArrayList<IPickerViewData>> d = new ArrayList<>();

        for (int i = 0; i < value; i++) {
            if (i == 0) {
                ArrayList<IPickerViewData> dataArrayList = getTodyMinData();
                d.add(dataArrayList);
            } else {
                ArrayList<IPickerViewData> dataArrayList = getMinData();
                d.add(dataArrayList);
            }

        }
        return d;
    }

    /**
     * Skips ten-minute labels according to the bucket of the current minute. Minutes 0 to 10 keep
     * all six labels, 11 to 20 start at 10分, and so on up to 51 to 59, which keep only 50分. At
     * minute 25 the offset is 2, giving 20分 to 50分.
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        int curMin = currentMin();
        int offset = 0;
        if (curMin > 0 && curMin <= 10) {
            offset = 0;
        } else if (curMin > 10 && curMin <= 20) {
            offset = 1;
        } else if (curMin > 20 && curMin <= 30) {
            offset = 2;
        } else if (curMin > 30 && curMin <= 40) {
            offset = 3;
        } else if (curMin > 40 && curMin <= 50) {
            offset = 4;
        } else if (curMin > 50 && curMin <= 59) {
            offset = 5;
        }
        ArrayList<IPickerViewData> dataArrayList = new ArrayList<>();
        for (int i = offset; i < 6; i++) {
            if (i == 0) {
                dataArrayList.add(new PickerViewData("00分"));
            } else {
                dataArrayList.add(new PickerViewData(i * 10 + "分"));
            }

        }
        return dataArrayList;
    }

    private int currentMin() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MINUTE);
    }

    private int currentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }
}
