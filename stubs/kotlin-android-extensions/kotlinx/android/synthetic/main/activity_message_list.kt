// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_message_list that the screens use, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_message_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mTitle: TextView get() = findViewById(R.id.mTitle)
val Activity.mRefresh: SmartRefreshLayout get() = findViewById(R.id.mRefresh)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
