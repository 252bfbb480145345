// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_general_record_list that the screen uses, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_general_record_list

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mTitle: TextView get() = findViewById(R.id.mTitle)
val Activity.mFilter: View get() = findViewById(R.id.mFilter)
val Activity.mSlidingTab: View get() = findViewById(R.id.mSlidingTab)
val Activity.mViewPager: ViewPager get() = findViewById(R.id.mViewPager)
