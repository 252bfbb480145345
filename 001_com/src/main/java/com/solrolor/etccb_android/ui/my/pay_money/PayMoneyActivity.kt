/*
 * Shows the payment screen: a view pager with two pages, a payment fragment and a bank card
 * fragment, tied to a sliding tab bar. It opens on the page given by the "index" extra that start
 * puts in. onCreate sets the layout and status bar, moves the toolbar below the status bar, builds
 * the pages and only then selects the starting tab.
 */
package com.solrolor.etccb_android.ui.my.pay_money

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.ui.my.pay_money.payment.PayMoneyFragment
import com.solrolor.etccb_android.ui.my.pay_money.bankcard.BankCardFragment
import kotlinx.android.synthetic.main.activity_pay_money.*

/**
 * @Description: 付款
 */
class PayMoneyActivity : BaseActivity() {

    private var index: Int? = null
    // initView fixes the page order: position 0 is the payment page and 1 is the bank card page,
    // so the index passed to start picks one of these.
    private val mFragment = ArrayList<Fragment>()
    private var mAdapter: PayMoneyTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_money)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
        // Falls back to -1 when the extra is missing, so index is never null when setViewIndex
        // unwraps it with !!.
        index = intent.getIntExtra("index", -1)
        setTopMargin()
        initView()
        setViewIndex()
    }

    private fun initView() {
        mTitle.text = "付款"
        mFragment.add(PayMoneyFragment())
        mFragment.add(BankCardFragment())
        mAdapter = PayMoneyTabAdapter(supportFragmentManager, mFragment)
        mViewPager.adapter = mAdapter
        mSlidingTab.setViewPager(mViewPager)
        mBack.setOnClickListener(PayMoneyBackClickListener(this))
    }

    private fun setTopMargin() {
        //设置标题栏的上边距
        val mLayoutParams =
            mToolBar.layoutParams as ConstraintLayout.LayoutParams
        // The cast above needs the toolbar's parent to be a ConstraintLayout; a top margin equal
        // to the status bar height keeps the toolbar from being drawn under the bar.
        mLayoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = mLayoutParams
    }

    private fun setViewIndex() {
        // Must run after initView, because the tab needs its pager and the pager needs its adapter
        // before a current page can be set.
        mSlidingTab.setCurrentTab(index!!)
        mViewPager.setCurrentItem(index!!)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, index: Int) {
            val starter = Intent(context, PayMoneyActivity::class.java)
            starter.putExtra("index", index)
            context.startActivity(starter)
        }
    }
}
