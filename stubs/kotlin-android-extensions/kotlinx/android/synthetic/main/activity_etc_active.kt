// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_etc_active that the screen uses, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_etc_active

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mTitle: TextView get() = findViewById(R.id.mTitle)
val Activity.mParentLayout: View get() = findViewById(R.id.mParentLayout)
val Activity.mActiveNow: TextView get() = findViewById(R.id.mActiveNow)
