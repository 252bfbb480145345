/*
 * Listeners for the month-tab record screen. The filter button opens the date picker through
 * GeneralRecordListActivity, and the picker's result rebuilds the whole tab set.
 * GeneralRecordTimePickListener creates one GeneralRecordFragment per month with the activity's
 * card, plate and colour. It then stores the months, fragments and adapter back on the activity
 * and binds the new adapter to the pager and tab strip.
 */
package com.solrolor.etccb_android.ui.tabetc.general_record

import android.support.v4.app.Fragment
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.solrolor.etccb_android.utils.TabUtils
import com.solrolor.etccb_android.widget.timepicker.CustomDatePicker
import kotlinx.android.synthetic.main.activity_general_record_list.*

/**
 * 标题栏返回：关闭页面
 */
class GeneralRecordBackClickListener(private val act: GeneralRecordListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.finish()
    }
}

/**
 * 筛选：选日期
 */
class GeneralRecordFilterClickListener(private val act: GeneralRecordListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        GeneralRecordListActivity.showTimePicker(act)
    }
}

/**
 * 选好日期（yyyy年MM月dd日）：标签换成从该月往前的 12 个月，显示该月
 */
class GeneralRecordTimePickListener(private val act: GeneralRecordListActivity) : CustomDatePicker.ResultHandler {
    override fun handle(time: String) {
        // Takes characters 0–3 and 5–6 of the picked text, so yyyy年MM月dd日 becomes yyyy-MM; the day
        // is ignored.
        val months = TabUtils.getLastMonths(time.substring(0, 4) + "-" + time.substring(5, 7))
        val fragments = ArrayList<Fragment>()
        for (month in months) {
            fragments.add(GeneralRecordFragment.newInstance(month, GeneralRecordListActivity.getCardNo(act),
                    GeneralRecordListActivity.getPlateNo(act), GeneralRecordListActivity.getPlantColor(act)))
        }
        // The titles come from the same months list, so each title stays at the same position as
        // its page.
        val adapter = GeneralRecordTabAdapter(act.supportFragmentManager, fragments, TabUtils.getTitles(months))
        GeneralRecordListActivity.setLast12MonthList(act, months)
        GeneralRecordListActivity.setFragmentList(act, fragments)
        GeneralRecordListActivity.setAdapter(act, adapter)
        act.mViewPager.adapter = adapter
        (act.mSlidingTab as SlidingTabLayout).setViewPager(act.mViewPager)
    }
}
