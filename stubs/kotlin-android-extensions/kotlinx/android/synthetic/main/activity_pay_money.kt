// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_pay_money that the screens use, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_pay_money

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.flyco.tablayout.SlidingTabLayout
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mTitle: TextView get() = findViewById(R.id.mTitle)
val Activity.mSlidingTab: SlidingTabLayout get() = findViewById(R.id.mSlidingTab)
val Activity.mViewPager: ViewPager get() = findViewById(R.id.mViewPager)
