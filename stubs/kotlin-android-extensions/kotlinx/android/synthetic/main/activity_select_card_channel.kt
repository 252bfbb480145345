// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_select_card_channel that the screens use, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_select_card_channel

import android.app.Activity
import android.view.View
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mUnionPay: View get() = findViewById(R.id.mUnionPay)
val Activity.mIcbc: View get() = findViewById(R.id.mIcbc)
