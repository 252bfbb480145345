// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which Maven's Kotlin lacks: the
// views of layout activity_submit_complaint that the screen uses, by id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_submit_complaint

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solrolor.etccb_android.R

/**
 * Each access here calls findViewById again, whereas the Kotlin Android Extensions plugin caches
 * each view per activity after its first lookup.
 */
val Activity.mToolBar: View get() = findViewById(R.id.mToolBar)
val Activity.mBack: View get() = findViewById(R.id.mBack)
val Activity.mBottomBack: View get() = findViewById(R.id.mBottomBack)
val Activity.mNext: View get() = findViewById(R.id.mNext)
val Activity.mPlateNo: TextView get() = findViewById(R.id.mPlateNo)
val Activity.mEtcNo: TextView get() = findViewById(R.id.mEtcNo)
val Activity.mPlateColor: TextView get() = findViewById(R.id.mPlateColor)
val Activity.mServicePhone: TextView get() = findViewById(R.id.mServicePhone)
val Activity.mSelectType: View get() = findViewById(R.id.mSelectType)
val Activity.mSelectTime: View get() = findViewById(R.id.mSelectTime)
val Activity.mSelectAddress: View get() = findViewById(R.id.mSelectAddress)
val Activity.mComplaintType: TextView get() = findViewById(R.id.mComplaintType)
val Activity.mTime: TextView get() = findViewById(R.id.mTime)
val Activity.mAddress: TextView get() = findViewById(R.id.mAddress)
val Activity.mAddressDetail: EditText get() = findViewById(R.id.mAddressDetail)
val Activity.mEventDesc: EditText get() = findViewById(R.id.mEventDesc)
val Activity.mAppeal: EditText get() = findViewById(R.id.mAppeal)
val Activity.mAnnexImageOne: ImageView get() = findViewById(R.id.mAnnexImageOne)
val Activity.mAnnexImageTwo: ImageView get() = findViewById(R.id.mAnnexImageTwo)
val Activity.mAnnexImageThree: ImageView get() = findViewById(R.id.mAnnexImageThree)
