// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_road_condition that the screen uses, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_road_condition

import android.app.Activity
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.TextView
import com.amap.api.maps.MapView
import com.solrolor.etccb_android.R

val Activity.mMapView: MapView get() = findViewById(R.id.mMapView)
val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mSearchView: SearchView get() = findViewById(R.id.mSearchView)
val Activity.mAllRoute: TextView get() = findViewById(R.id.mAllRoute)
