/*
 * Shows the user's collections as three fragment pages in a swipeable pager with a linked sliding
 * tab strip, opening on the page chosen by the caller. Callers launch it through start, which puts
 * the page number in the "index" extra. onCreate reads that extra, pushes the toolbar below the
 * status bar, builds the pages and only then selects the requested page. The tab and the pager are
 * set to the same index so they stay in step.
 */
package com.solrolor.etccb_android.ui.my.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.ui.my.collect.first.CollectFragmentOne
import com.solrolor.etccb_android.ui.my.collect.second.CollectFragmentTwo
import com.solrolor.etccb_android.ui.my.collect.third.CollectionFragment
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_my_collect.*

class MyCollectActivity:BaseActivity(){
    private var index:Int?=null

    // start puts the page number under the "index" key, the same key onCreate reads.
    companion object {
        @JvmStatic
        fun start(context: Context,index:Int){
            context.startActivity(Intent(context,MyCollectActivity::class.java).apply {
                putExtra("index",index)})
    }}

    private val mFragment = ArrayList<Fragment>()
    private var mAdapter: MyCollectTabAdapter? = null
    private fun initView(){
        mTitle.setText(R.string.my_collect)
        mFragment.add(CollectFragmentOne())
        mFragment.add(CollectFragmentTwo())
        mFragment.add(CollectionFragment())
        // The adapter holds the shared mFragment list, so page order here (0, 1, 2) is the order
        // the index extra selects from.
        mAdapter= MyCollectTabAdapter(supportFragmentManager,mFragment)
        mViewPager.adapter=mAdapter
        // The tab strip is bound to the pager only after the pager has its adapter, so the strip
        // can take its tabs from it.
        mSlidingTab.setViewPager(mViewPager)
            mBack.setOnClickListener(BackClickListener(this))

    }

    private fun setTopMargin(){
        // The cast needs the toolbar's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        mToolBar.setLayoutParams((mToolBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ETCCBApplication.statusBarHeight
        })
    }
    private fun setViewIndex(){
        intent!!
        // Both the tab and the pager are set, so neither waits on the other's listener to sync.
        mSlidingTab.currentTab=index!!
        mViewPager.currentItem=index!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collect)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true,0.2f).init()
        // The extra falls back to -1 when the caller did not set it.
        index=intent!!.getIntExtra("index",-1)
        setTopMargin()
        initView()
        // This must run after initView, because the tab strip and pager have no pages until then.
        setViewIndex()



    }
}
