/*
 * Shows passage records for one card as twelve monthly tabs. initView reads the card number, plate
 * number and plate color from the intent and builds one GeneralRecordFragment per month with those
 * values. It then binds the fragments and the month titles to a view pager and sliding tab. The
 * back and filter listeners are each given the activity. showTimePicker in the companion is how
 * outside code reaches the private date picker dialog, and the other companion methods get and set
 * the private fields.
 */
package com.solrolor.etccb_android.ui.tabetc.general_record

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.utils.TabUtils
import com.solrolor.etccb_android.widget.timepicker.CustomDatePicker
import kotlinx.android.synthetic.main.activity_general_record_list.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @Description: 通行记录
 */
class GeneralRecordListActivity : BaseActivity() {

    private var cardNo: String? = null
    private var plateNo: String? = null
    private var plantColor: String? = null
    private var last12MonthList = ArrayList<String>()
    private var mFragment = ArrayList<Fragment>()
    private var mAdapter: GeneralRecordTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_record_list)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
        setTopMargin()
        initView()
    }

    private fun initView() {
        // No locale is given, so the month string uses the device's default locale; the pattern
        // yields year and month only.
        val formatter = SimpleDateFormat("yyyy-MM")
        val curDate = System.currentTimeMillis()
        val date = Date(curDate)
        cardNo = intent.getStringExtra("cardNo")
        plateNo = intent.getStringExtra("plateNo")
        plantColor = intent.getStringExtra("plantColor")
        mTitle.text = "通行记录"
        // The loop below reads indexes 0 through 11, so this list needs at least twelve entries or
        // get throws IndexOutOfBoundsException.
        last12MonthList = TabUtils.getLastMonths(formatter.format(date))
        // Every fragment gets the same card, plate and color; only the month string at position i
        // differs.
        for (i in 0..11) {
            mFragment.add(
                GeneralRecordFragment.newInstance(
                    last12MonthList[i],
                    cardNo,
                    plateNo,
                    plantColor
                )
            )
        }
        // Titles come from getLast12Months while fragments come from getLastMonths, so tab i shows
        // title i over fragment i and both lists must be in the same order.
        mAdapter = GeneralRecordTabAdapter(
            supportFragmentManager,
            mFragment, TabUtils.getLast12Months()
        )
        mViewPager.adapter = mAdapter
        (mSlidingTab as SlidingTabLayout).setViewPager(mViewPager)
        mBack.setOnClickListener(GeneralRecordBackClickListener(this))
        mFilter.setOnClickListener(GeneralRecordFilterClickListener(this))
    }

    private fun setTopMargin() {
        //设置标题栏的上边距
        val mLayoutParams = mToolBar.layoutParams as ConstraintLayout.LayoutParams
        mLayoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = mLayoutParams
    }

    private fun showTimeDialog() {
        // The locale is fixed, and endTime is the current minute in the same pattern as the
        // picker's fixed start bound.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val endTime = format.format(Date())
        // 起止时间，格式：yyyy-MM-dd HH:mm
        val mDatePicker = CustomDatePicker(
            this, GeneralRecordTimePickListener(this),
            "2008-01-01 00:00", endTime
        )
        //不显示时和分
        mDatePicker.showSpecificTime(false)
        mDatePicker.setIsLoop(false)
        //不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false)
        // The initial selection is the current minute, which equals the range end; it is formatted
        // again rather than reusing endTime.
        mDatePicker.show(format.format(Date()))
    }

    companion object {
        @JvmStatic
        fun getCardNo(activity: GeneralRecordListActivity): String? = activity.cardNo

        @JvmStatic
        fun setCardNo(activity: GeneralRecordListActivity, cardNo: String?) {
            activity.cardNo = cardNo
        }

        @JvmStatic
        fun getPlateNo(activity: GeneralRecordListActivity): String? = activity.plateNo

        @JvmStatic
        fun setPlateNo(activity: GeneralRecordListActivity, plateNo: String?) {
            activity.plateNo = plateNo
        }

        @JvmStatic
        fun getPlantColor(activity: GeneralRecordListActivity): String? = activity.plantColor

        @JvmStatic
        fun setPlantColor(activity: GeneralRecordListActivity, plantColor: String?) {
            activity.plantColor = plantColor
        }

        @JvmStatic
        fun getLast12MonthList(activity: GeneralRecordListActivity): ArrayList<String> =
            activity.last12MonthList

        @JvmStatic
        fun setLast12MonthList(activity: GeneralRecordListActivity, list: ArrayList<String>) {
            activity.last12MonthList = list
        }

        @JvmStatic
        fun getFragmentList(activity: GeneralRecordListActivity): ArrayList<Fragment> =
            activity.mFragment

        /**
         * Replacing the list or the adapter does not update mViewPager, which keeps the adapter
         * set in initView.
         */
        @JvmStatic
        fun setFragmentList(activity: GeneralRecordListActivity, fragments: ArrayList<Fragment>) {
            activity.mFragment = fragments
        }

        @JvmStatic
        fun getAdapter(activity: GeneralRecordListActivity): GeneralRecordTabAdapter? =
            activity.mAdapter

        @JvmStatic
        fun setAdapter(activity: GeneralRecordListActivity, adapter: GeneralRecordTabAdapter?) {
            activity.mAdapter = adapter
        }

        /**
         * The only route from outside the class to the private showTimeDialog.
         */
        @JvmStatic
        fun showTimePicker(activity: GeneralRecordListActivity) {
            activity.showTimeDialog()
        }
    }
}
