// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_charge_station_status_list that the screen uses, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_charge_station_status_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.CheckBox
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solrolor.etccb_android.R

val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mSearchView: SearchView get() = findViewById(R.id.mSearchView)
val Activity.mRefresh: SmartRefreshLayout get() = findViewById(R.id.mRefresh)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.mCbOpen: CheckBox get() = findViewById(R.id.mCbOpen)
val Activity.mCbColse: CheckBox get() = findViewById(R.id.mCbColse)
val Activity.mCbLimit: CheckBox get() = findViewById(R.id.mCbLimit)
val Activity.mCbOhter: CheckBox get() = findViewById(R.id.mCbOhter)
val Activity.noData: View get() = findViewById(R.id.noData)
