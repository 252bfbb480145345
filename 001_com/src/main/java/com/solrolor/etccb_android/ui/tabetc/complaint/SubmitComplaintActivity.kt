/*
 * Shows one complaint form that runs in one of two modes, chosen by the isCanSubmit extra: an
 * editable form for a new complaint, or a read-only view of an existing complaint that is loaded
 * by id. onCreate reads the intent extras, prepares the city picker and the views, attaches
 * listeners, and always requests the complaint type list. Each listener and network callback is a
 * nested class that holds the activity through a WeakReference and calls back into its private
 * methods. A photo goes through several steps: a slot tap sets annexId, a permission request opens
 * a source sheet, the chosen image is cropped, and takeSuccess previews it and uploads it, after
 * which UploadCallback stores the returned url in that slot. Submitting runs checkInfo, then
 * submitComplaint, and the activity closes once the server reports success.
 */
package com.solrolor.etccb_android.ui.tabetc.complaint

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.utilslib.ActionSheet
import com.gyf.immersionbar.ImmersionBar
import com.jph.takephoto.model.TResult
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.solrolor.etccb_android.BaseTakePhotoActivity
import com.solrolor.etccb_android.Constants
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.CommonBean
import com.solrolor.etccb_android.bean.ComplaintDetailBean
import com.solrolor.etccb_android.bean.ComplaintTypeBean
import com.solrolor.etccb_android.dialog.MessageDialog
import com.solrolor.etccb_android.utils.BaseCallBack
import com.solrolor.etccb_android.utils.CitySelect
import com.solrolor.etccb_android.widget.timepicker.CustomDatePicker
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_submit_complaint.*
import okhttp3.Call
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubmitComplaintActivity : BaseTakePhotoActivity(), ComplaintTypeAdapter.CallBack,CitySelect.CallBack {
    private var plateNo : String? = null
    private var etcNo : String? = null
    private var plantColor : String? = null
    private var id : String? = null
    private var comeFrom : String? = null
    private var transTime : String? = null
    private var detailAddress : String? = null
    private var provinceAddress : String? = null
    private var providerId : String? = null
    private var cityAddress : String? = null
    /**
     * Id of the complaint type picked in the bottom sheet; onTypeItemClick sets it, and it is sent
     * as the type parameter.
     */
    private var typeId : Int?= null
    /**
     * Attachment slot (1–3) that the user tapped last. The annex click listeners set it before the
     * photo flow starts, and takeSuccess reads it afterwards to know which preview to fill and
     * which url to set; with any other value, including the initial null, a returned photo is
     * neither shown nor uploaded.
     */
    private var annexId : Int? = null
    private var typeDialog : BottomSheetDialog? = null
    private var typeAdapter : ComplaintTypeAdapter?= null
    /**
     * Uploaded url for slot one. An empty string means the slot has no photo, so a tap picks a new
     * one; a non-empty value makes a tap ask for deletion instead. The same rule holds for twoUrl
     * and threeUrl.
     */
    private var oneUrl : String? = ""
    private var twoUrl : String? = ""
    private var threeUrl : String? = ""
    /**
     * true opens an editable new-complaint form; false shows an existing complaint read-only. It
     * starts as false and is only replaced by the non-null result of getBooleanExtra.
     */
    private var isCanSubmit : Boolean? =false
    /**
     * Complaint types from the server. ComplaintTypeCallback clears this list and refills it, and
     * the adapter in showComplaintType reads it, so the sheet is empty if that request has not
     * finished yet.
     */
    private val mTypeList = ArrayList<ComplaintTypeBean.DataBean>()
    /**
     * 城市选择
     */
    private val citySelect = CitySelect(this,this)
    /**
     * The extras must be read before initView and initListener, because both branch on isCanSubmit
     * and the form fields are pre-filled from the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_complaint)
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        if(intent!=null){
            isCanSubmit = intent.getBooleanExtra("isCanSubmit",false)
            plateNo = intent.getStringExtra("plateNo")
            etcNo = intent.getStringExtra("etcNo")
            plantColor = intent.getStringExtra("plantColor")
            id = intent.getStringExtra("id")

            comeFrom = intent.getStringExtra("comeFrom")
            transTime = intent.getStringExtra("transTime")
            detailAddress = intent.getStringExtra("detailAddress")
            providerId = intent.getStringExtra("providerId")
        }
        // Prepared here and released in onDestroy; SelectAddressClickListener shows it and it
        // reports back through onSelectCity.
        citySelect.init()
        setTopMargin()
        initView()
        initListener()
        // Runs in both modes. Its callback calls dismissLoading, so it can end a loading indicator
        // that getComplaintDetail started.
        getComplaintType()
    }

    override fun onDestroy() {
        super.onDestroy()
        citySelect.release()
    }
    /**
     * 初始化标题栏
     */
    private fun setTopMargin(){
        (mToolBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = ETCCBApplication.statusBarHeight
        // Setting the same params object again makes the view apply the changed top margin, so the
        // toolbar sits below the status bar.
        mToolBar.layoutParams = mToolBar.layoutParams
    }
    /**
     * Fills the fixed vehicle fields from the extras; the read-only branch then replaces them with
     * server data in setInfo.
     */
    private fun initView(){
        mPlateNo.text = plateNo
        mEtcNo.text = etcNo
        mPlateColor.text = plantColor
        mServicePhone.text = "我们会尽快回复您的问题,如需即时解决请致电客服: ${Constants.RESCUEPHONE}"
        // Read-only mode loads the stored complaint and hides the submit button.
        if(!isCanSubmit!!){
            getComplaintDetail()
            mNext.visibility = View.GONE
        }else{
            // When opened from a general record, the time and address of that record are
            // pre-filled, and providerId is later added to the submission.
            if(!TextUtils.isEmpty(comeFrom) && "generalRecord" == comeFrom){
                mTime.text = transTime
                mAddressDetail.setText(detailAddress)
            }
            // In submit mode only the top back arrow and mNext remain as exits.
            mBottomBack.visibility = View.GONE
        }
    }
    /**
     * All listeners are attached first; in read-only mode the editing ones are then detached and
     * the inputs disabled. The two touch listeners stay attached in both modes.
     */
    private fun initListener(){
        mBack.setOnClickListener (BackClickListener(this))
        mBottomBack.setOnClickListener (BottomBackClickListener(this))
        mNext.setOnClickListener (NextClickListener(this))
        mSelectType.setOnClickListener (SelectTypeClickListener(this))
        mSelectTime.setOnClickListener (SelectTimeClickListener(this))
        mSelectAddress.setOnClickListener (SelectAddressClickListener(this))
        mAnnexImageOne.setOnClickListener (AnnexOneClickListener(this))
        mAnnexImageTwo.setOnClickListener (AnnexTwoClickListener(this))
        mAnnexImageThree.setOnClickListener (AnnexThreeClickListener(this))
        mEventDesc.setOnTouchListener (EventDescTouchListener(this))
        mAppeal.setOnTouchListener (AppealTouchListener(this))

        if((!isCanSubmit!!)){
            mAddressDetail.isEnabled = false
            mEventDesc.isEnabled = false
            mAppeal.isEnabled = false
            mSelectType.setOnClickListener(null)
            mSelectTime.setOnClickListener(null)
            mSelectAddress.setOnClickListener(null)
            mAnnexImageOne.setOnClickListener(null)
            mAnnexImageTwo.setOnClickListener(null)
            mAnnexImageThree.setOnClickListener(null)
            mNext.visibility = View.GONE
        }
    }

    /**
     * Holds the activity weakly, so the view does not keep it alive; if it is gone, the tap does
     * nothing.
     */
    private class BackClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            mActivity.get()?.finish()
        }

    }

    private class BottomBackClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            mActivity.get()?.finish()
        }

    }

    /**
     * Submits only when checkInfo passes; otherwise checkInfo has already shown a toast naming the
     * first missing field.
     */
    private class NextClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            if(mActivity.get()!!.checkInfo())
            mActivity.get()?.submitComplaint()
        }

    }

    private class SelectTypeClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            mActivity.get()!!.showComplaintType()
        }

    }


    private class SelectTimeClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            mActivity.get()!!.showTimeDialog()
        }

    }


    private class SelectAddressClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            mActivity.get()!!.citySelect.show()
        }

    }

    /**
     * A tap on an empty slot starts picking a photo; a tap on a filled slot asks whether to delete
     * it. The slot number is stored first because takeSuccess reads it after the asynchronous pick
     * returns.
     */
    private class AnnexOneClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            if(TextUtils.isEmpty(mActivity.get()!!.oneUrl)){
                mActivity.get()!!.annexId = 1
                mActivity.get()!!.selectAnnex()
            }else{
                mActivity.get()!!.deletePhoto(1)
            }
        }

    }

    private class AnnexTwoClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            if(TextUtils.isEmpty(mActivity.get()!!.twoUrl)){
                mActivity.get()!!.annexId = 2
                mActivity.get()!!.selectAnnex()
            }else{
                mActivity.get()!!.deletePhoto(2)
            }
        }

    }

    private class AnnexThreeClickListener(activity : SubmitComplaintActivity) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(v: View?) {
            if(TextUtils.isEmpty(mActivity.get()!!.threeUrl)){
                mActivity.get()!!.annexId = 3
                mActivity.get()!!.selectAnnex()
            }else{
                mActivity.get()!!.deletePhoto(3)
            }
        }

    }

    /**
     * After the camera and storage permissions are granted, it shows the photo source sheet; if
     * any is denied, it shows a toast instead.
     */
    private class SelectAnnexPermissionCallback(activity : SubmitComplaintActivity): AcpListener {
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)
        override fun onGranted() {
            mActivity.get()!!.choosePhoto()
        }

        override fun onDenied(deniedPermissions: MutableList<String>?) {
            mActivity.get()!!.showToast("权限已被禁止")
        }

    }

    /**
     * While a finger is on the description box, the parent is told not to intercept the gesture,
     * so the box scrolls its own text. Interception is allowed again on ACTION_UP. Returning false
     * lets the text field still handle the event itself.
     */
    private class EventDescTouchListener(activity : SubmitComplaintActivity) : View.OnTouchListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when(v!!.id){
                R.id.mEventDesc -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // ACTION_MASK removes the pointer index bits, so multi-touch action codes
                    // still compare equal to ACTION_UP.
                    when(event!!.action and MotionEvent.ACTION_MASK){
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * Same scrolling rule as EventDescTouchListener, applied to the appeal text box.
     */
    private class AppealTouchListener(activity : SubmitComplaintActivity) : View.OnTouchListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when(v!!.id){
                R.id.mAppeal -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when(event!!.action and MotionEvent.ACTION_MASK){
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * Once permissions are granted, it starts camera capture followed by a crop.
     */
    private class TakePhotoPermissionCallback(activity : SubmitComplaintActivity) : AcpListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onGranted() {
            // Capture and gallery both crop into this one file in the app's pictures folder, so
            // each new photo overwrites the previous one.
            val file = File(mActivity.get()!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath, "complaint_sign.png")
            val uri = mActivity.get()!!.getFileUri(file)
            mActivity.get()!!.takePhoto.onPickFromCaptureWithCrop(uri, mActivity.get()!!.getCropOptions())

        }

        override fun onDenied(deniedPermissions: MutableList<String>?) {
            mActivity.get()!!.showToast("权限已被禁止")

        }

    }

    /**
     * which is the index of the tapped item in choosePhoto's item array: 0 is camera capture,
     * which first asks for permissions again, and 1 is gallery with crop. Any other index, such as
     * the cancel button, is ignored.
     */
    private class PhotoSourceListener(activity : SubmitComplaintActivity) : DialogInterface.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onClick(dialog: DialogInterface?, which: Int) {
            when(which){
                0 -> {
                    mActivity.get()!!.takePhoto()
                }
                1 -> {
                    val file = File(mActivity.get()!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath, "complaint_sign.png")
                    val uri = mActivity.get()!!.getFileUri(file)
                    mActivity.get()!!.takePhoto.onPickFromGalleryWithCrop(uri, mActivity.get()!!.getCropOptions())
                }
            }
        }
    }

    /**
     * Replaces mTypeList on success; on a failure response or a network error it only shows a
     * toast.
     */
    private class ComplaintTypeCallback(activity : SubmitComplaintActivity) : BaseCallBack<ComplaintTypeBean>() {
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onResponse(response: ComplaintTypeBean?, id: Int) {
            mActivity.get()!!.dismissLoading()
            if(response!!.isSuccess()){
                mActivity.get()!!.mTypeList.clear()
                mActivity.get()!!.mTypeList.addAll(response.data!!)
            }else{
                mActivity.get()!!.showToast(response.msg)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            mActivity.get()?.dismissLoading()
            mActivity.get()?.showToast("网络请求失败")
        }

    }

    /**
     * On success, hands the whole response to setInfo, which fills the read-only view.
     */
    private class DetailCallback(activity : SubmitComplaintActivity) : BaseCallBack<ComplaintDetailBean>() {
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onResponse(response: ComplaintDetailBean?, id: Int) {
            mActivity.get()!!.dismissLoading()
            if(response!!.isSuccess()){
                mActivity.get()!!.setInfo(response)
            }else{
                mActivity.get()!!.showToast(response.msg)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            mActivity.get()?.dismissLoading()
            mActivity.get()?.showToast("网络请求失败")
        }

    }

    /**
     * A successful submission closes the activity; a failure keeps the form open with its contents
     * and shows the server message.
     */
    private class SubmitCallback(activity : SubmitComplaintActivity) : BaseCallBack<CommonBean>() {
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun onResponse(response: CommonBean?, id: Int) {
            mActivity.get()!!.dismissLoading()
            if(response!!.isSuccess()){
                mActivity.get()?.finish()
            } else {
                mActivity.get()?.showToast(response.msg)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            mActivity.get()?.dismissLoading()
            mActivity.get()?.showToast("网络请求失败")
        }

    }

    /**
     * i is the slot number given to httpUploadRequest. The url is stored only on success, so after
     * a failure the local preview from takeSuccess stays on screen while the slot still counts as
     * empty for the next tap and for submission.
     */
    private class UploadCallback(activity : SubmitComplaintActivity, index : Int) : BaseCallBack<CommonBean>() {
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)
        private var i = index
        override fun onResponse(response: CommonBean?, id: Int) {
            mActivity.get()!!.dismissLoading()
            if(response!!.isSuccess()){
                when(i){
                    1 -> mActivity.get()!!.oneUrl = response.data!!.url
                    2 -> mActivity.get()!!.twoUrl = response.data!!.url
                    3 -> mActivity.get()!!.threeUrl = response.data!!.url
                }
            } else {
                mActivity.get()!!.showToast(response.msg)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            mActivity.get()?.dismissLoading()
            mActivity.get()?.showToast("图片上传失败")
        }

    }

    /**
     * Runs on the dialog's confirm button. It clears the slot's url and shows the no-image picture
     * again; with disk caching turned off, that placeholder is not written to Glide's disk cache.
     */
    private class DeleteConfirmListener(activity : SubmitComplaintActivity,index : Int) : View.OnClickListener{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)
        private var i = index
        override fun onClick(v: View?) {
            mActivity.get()?.run {
                when(i){
                    1 -> {
                        oneUrl = ""
                        Glide.with(mActivity.get()!!)
                                .load(R.mipmap.ic_no_image)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(findViewById<ImageView>(R.id.mAnnexImageOne))
                    }
                    2 -> {
                        twoUrl = ""
                        Glide.with(mActivity.get()!!)
                                .load(R.mipmap.ic_no_image)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(findViewById<ImageView>(R.id.mAnnexImageTwo))
                    }
                    3 -> {
                        threeUrl = ""
                        Glide.with(mActivity.get()!!)
                                .load(R.mipmap.ic_no_image)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(findViewById<ImageView>(R.id.mAnnexImageThree))
                    }
                }
            }
        }

    }

    /**
     * The picked time goes straight into mTime, which checkInfo checks and submitComplaint sends
     * as ftime.
     */
    private class TimeSelectCallback(activity : SubmitComplaintActivity) : CustomDatePicker.ResultHandler{
        private val mActivity : WeakReference<SubmitComplaintActivity> = WeakReference(activity)

        override fun handle(time: String) {
            mActivity.get()?.run {
                mTime.text = time
            }

        }

    }

    /**
     * 提交申请
     */
    private fun submitComplaint(){
        // Most values are read from the views rather than from fields, so what the user sees on
        // screen is what gets sent. Type, province, city and providerId are the exceptions and
        // come from the fields.
        val params = HashMap<String,String>()
        params["license"] = mPlateNo.text.toString()
        params["etc"] = mEtcNo.text.toString()
        params["color"] = mPlateColor.text.toString()
        params["type"] = "$typeId"
        params["typenames"] = mComplaintType.text.toString()
        params["ftime"] = mTime.text.toString()
        params["province"] = "$provinceAddress"
        params["city"] = "$cityAddress"
        params["address"] = mAddressDetail.text.toString()
        params["remark"] = mEventDesc.text.toString()
        params["suqiu"] = mAppeal.text.toString()
        // providerId is sent only for complaints opened from a general record, the same condition
        // that pre-fills time and address in initView.
        if(!TextUtils.isEmpty(comeFrom) && "generalRecord" == comeFrom){
            params["providerId"] = "$providerId"
        }
        oneUrl?.let {
            it.isNotEmpty()
        }
        // A slot without a photo is sent as an empty string, so all three file keys are always
        // present.
        params["file1"] = "$oneUrl"
        twoUrl?.let {
            it.isNotEmpty()
        }
        params["file2"] = "$twoUrl"
        threeUrl?.let {
            it.isNotEmpty()
        }
        params["file3"] = "$threeUrl"
        Log.i("ComplaintLog",": $params")
        // The tag groups this request under this activity. getHeader receives the finished
        // parameter map, so every parameter must be added before this call.
        OkHttpUtils.post()
                .url("http://etc-service.example/api/home/etctousu/insert")
                .tag(this)
                .headers(getHeader(params))
                .params(params)
                .build()
                .execute(SubmitCallback(this))

    }

    /**
     * 拍照
     */
    private fun takePhoto(){
        // Asks for the same permissions as selectAnnex, because the capture path is entered again
        // from the source sheet.
        Acp.getInstance(this).request(AcpOptions.Builder()
                .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .build(), TakePhotoPermissionCallback(this))
    }
    /**
     * 选择照片
     */
    private fun choosePhoto(){
        // The item order here sets the which values that PhotoSourceListener handles: 0 for the
        // camera, 1 for the album.
        ActionSheet.createDialog(this, "选择照片", arrayOf("拍照", "相册"), "取消", null, PhotoSourceListener(this), -1).show()

    }

    /**
     * 选择附件
     */
    private fun selectAnnex(){
        Acp.getInstance(this).request(AcpOptions.Builder()
                .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .build(), SelectAnnexPermissionCallback(this))
    }

    /**
     * 删除图片
     */
    private fun deletePhoto(position : Int){
        // The slot position is passed on to the confirm listener; the negative button only closes
        // the dialog.
        val dialog = MessageDialog(this)
        dialog.setTitleText("提示")
        dialog.setMessage("是否删除该图片")
        dialog.setPositiveButton(R.string.commit, DeleteConfirmListener(this, position))
        dialog.setNegativeButton(R.string.cancle, View.OnClickListener { })
        dialog.show()
    }

    /**
     * Called after a capture or gallery pick has been cropped. It previews the compressed local
     * file in the slot named by annexId and uploads that same file.
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        Log.d(TAG, "takeSuccess: " + result.image.compressPath)
        when(annexId){
            1 -> {
                Glide.with(this)
                        .load(result.image.compressPath)
                        .placeholder(R.mipmap.ic_defult_head)
                        .error(R.mipmap.ic_defult_head)
                        .into(mAnnexImageOne)

                // The upload result arrives later in UploadCallback with index 1, which then sets
                // oneUrl.
                httpUploadRequest("http://etc-service.example/api/user/upload/one",File(result.image.compressPath),1)
            }
            2 -> {
                Glide.with(this)
                        .load(result.image.compressPath)
                        .placeholder(R.mipmap.ic_defult_head)
                        .error(R.mipmap.ic_defult_head)
                        .into(mAnnexImageTwo)

                httpUploadRequest("http://etc-service.example/api/user/upload/one",File(result.image.compressPath),2)
            }
            3 -> {
                Glide.with(this)
                        .load(result.image.compressPath)
                        .placeholder(R.mipmap.ic_defult_head)
                        .error(R.mipmap.ic_defult_head)
                        .into(mAnnexImageThree)

                httpUploadRequest("http://etc-service.example/api/user/upload/one",File(result.image.compressPath),3)
            }
        }


    }

    /**
     * 投诉类型选择弹框
     */
    private fun showComplaintType(){
        // A new dialog and adapter are built on every open. typeDialog is kept so that
        // onTypeItemClick can dismiss the sheet after a selection.
        typeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bottomSheetView = View.inflate(this, R.layout.bottom_dialog, null)
        typeDialog!!.setContentView(bottomSheetView)
        val mBottomRecycler = bottomSheetView!!.findViewById<View>(R.id.recycler) as RecyclerView
        val mTitle = bottomSheetView.findViewById<View>(R.id.title) as TextView
        mTitle.text = "选择类型"
        mBottomRecycler.layoutManager = LinearLayoutManager(this)
        mBottomRecycler.setHasFixedSize(true)
        typeAdapter = ComplaintTypeAdapter(mTypeList,this)
        mBottomRecycler.adapter = typeAdapter
        typeDialog!!.show()
    }

    /**
     * 显示时间选择框
     */
    private fun showTimeDialog(){
        // The picker allows times from 2008-01-01 00:00 up to the current minute, in the same
        // yyyy-MM-dd HH:mm pattern, and opens at the current time.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val now = sdf.format(Date())
        val mTimePicker = CustomDatePicker(this, TimeSelectCallback(this), "2008-01-01 00:00", now)
        mTimePicker.showSpecificTime(false)
        mTimePicker.setIsLoop(true)
        mTimePicker.setCancelable(false)
        mTimePicker.show(sdf.format(Date()))
    }

    /**
     * 提交前验证信息
     */
    private fun checkInfo() : Boolean{
        if(mComplaintType.text.contains("请选择投诉类型")){
            showToast("请选择投诉类型")
            return false
        }
        if(mTime.text.contains("请选择事发时间")){
            showToast("请选择事发时间")
            return false
        }
        if(mAddress.text.contains("请选择事发地点")){
            showToast("请选择事发地点")
            return false
        }
        val detailAddress = mAddressDetail.text.toString()
        if(detailAddress.isEmpty()){
            showToast("请输入详细事发地点")
            return false
        }
        val eventDesc = mEventDesc.text.toString()
        if(eventDesc.isEmpty()){
            showToast("请输入事件描述")
            return false
        }
        return true
    }

    /**
     * 投诉类型item点击回调
     */
    override fun onTypeItemClick(dataBean: ComplaintTypeBean.DataBean, position: Int) {
        // Shows the name of the chosen type, keeps its id for submission, and closes the sheet.
        mComplaintType.text = dataBean.name
        typeId = dataBean.id
        typeDialog?.dismiss()
    }

    /**
     * Displays the two values joined by a hyphen, e.g. province A and city B show as "A-B". The
     * raw values are kept for the province and city parameters.
     */
    override fun onSelectCity(province: String?, city: String?) {
        mAddress.text = "$province-$city"
        provinceAddress = province
        cityAddress = city
    }

    /**
     * 获取工单详情
     */
    private fun getComplaintDetail(){
        // The loading indicator shown here is dismissed by DetailCallback, or by
        // ComplaintTypeCallback if that one returns first.
        showLoading()
        val params = HashMap<String,String>()
        params["id"] = "$id"
        Log.i("ComplaintLog",": $params")
        OkHttpUtils.post()
                .url("http://etc-service.example/api/home/etctousu/info")
                .tag(this)
                .headers(getHeader(params))
                .params(params)
                .build()
                .execute(DetailCallback(this))
    }

    /**
     * 设置工单详情数据
     */
    @SuppressLint("SetTextI18n")
    private fun setInfo(bean : ComplaintDetailBean){
        // Every value comes from the server response and overwrites what initView set from the
        // extras.
        mPlateNo.text = "${bean.data?.license}"
        mEtcNo.text = "${bean.data?.etc}"
        mPlateColor.text = "${bean.data?.color}"
        mComplaintType.text = "${bean.data?.typenames}"
        mTime.text = "${bean.data?.ftime}"
        mAddress.text = "${bean.data?.province}-${bean.data?.city}"
        mAddressDetail.setText(bean.data?.address)
        mEventDesc.setText(bean.data?.remark)
        // Only an empty suqiu takes the first branch and shows a single space; a null one becomes
        // the text "null" inside the check, so it goes to setText(null).
        if(("${bean.data?.suqiu}").isEmpty()){
            mAppeal.setText(" ")
        }else{
            mAppeal.setText(bean.data?.suqiu)
        }
        // Each status from 1 to 4 inflates its own stub, which adds the matching status panel; the
        // views are then looked up in the inflated layout. Any other status inflates nothing, and
        // no status panel appears.
        when(bean.data?.status){
            1 ->{
                findViewById<ViewStub>(R.id.mNoProcess).inflate()
                val mComplaintNo = findViewById<TextView>(R.id.mComplaintNo)
                mComplaintNo.text = "${bean.data!!.orderno}"
                val mProcess = findViewById<TextView>(R.id.mProcess)
                mProcess.text = "待处理"
            }
            2 ->{
                findViewById<ViewStub>(R.id.mProcessing).inflate()
                val mComplaintNo = findViewById<TextView>(R.id.mComplaintNo)
                mComplaintNo.text = "${bean.data!!.orderno}"
                val mProcess = findViewById<TextView>(R.id.mProcess)
                mProcess.text = "处理中"
            }
            3 ->{
                findViewById<ViewStub>(R.id.mSolved).inflate()
                val mComplaintNo = findViewById<TextView>(R.id.mComplaintNo)
                val mDealBy = findViewById<TextView>(R.id.mDealBy)
                val mDealPerson = findViewById<TextView>(R.id.mDealPerson)
                val mDealTime = findViewById<TextView>(R.id.mDealTime)
                val mDealResult = findViewById<TextView>(R.id.mDealResult)
                val mSearchTitle = findViewById<TextView>(R.id.mSearchTitle)
                val mSearch = findViewById<TextView>(R.id.mSearch)
                mComplaintNo.text = "${bean.data!!.orderno}"
                mDealBy.text = "${bean.data!!.doby}"
                mDealPerson.text = "${bean.data!!.doperson}"
                mDealTime.text = "${bean.data!!.dotime}"
                mDealResult.text = "${bean.data!!.result}"
                // For this one type name, the resolved panel also shows its search title and
                // search views.
                if(bean.data?.typenames == "通行费争议问题"){
                    mSearchTitle.visibility = View.VISIBLE
                    mSearch.visibility = View.VISIBLE
                }
            }
            4 ->{
                findViewById<ViewStub>(R.id.mClose).inflate()
                val mComplaintNo = findViewById<TextView>(R.id.mComplaintNo)
                val mDealBy = findViewById<TextView>(R.id.mDealBy)
                val mDealPerson = findViewById<TextView>(R.id.mDealPerson)
                val mDealTime = findViewById<TextView>(R.id.mDealTime)
                val mDealResult = findViewById<TextView>(R.id.mDealResult)
                mComplaintNo.text = "${bean.data!!.orderno}"
                mDealBy.text = "${bean.data!!.doby}"
                mDealPerson.text = "${bean.data!!.doperson}"
                mDealTime.text = "${bean.data!!.dotime}"
                mDealResult.text = "${bean.data!!.result}"
            }
        }
        // Each attachment is loaded only when the server gave a non-empty url for it, so empty
        // slots keep their layout image.
        if(!TextUtils.isEmpty(bean.data?.file1)){
            Glide.with(this)
                    .load("${bean.data?.file1}")
                    .into(mAnnexImageOne)
        }
        if(!TextUtils.isEmpty(bean.data?.file2)){
            Glide.with(this)
                    .load("${bean.data?.file2}")
                    .into(mAnnexImageTwo)
        }
        if(!TextUtils.isEmpty(bean.data?.file3)){
            Glide.with(this)
                    .load("${bean.data?.file3}")
                    .into(mAnnexImageThree)
        }
    }

    /**
     * 上传图片
     */
    private fun httpUploadRequest(url : String, file : File,index : Int) {
        // The empty map is used only to build the headers. The file is sent in the file field as
        // head.png, and index travels to UploadCallback so the returned url reaches the right
        // slot.
        showLoading()
        val params = HashMap<String,String>()
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .headers(getHeader(params))
                .addFile("file", "head.png", file)
                .build()
                .execute(UploadCallback(this,index))
    }

    /**
     * 获取投诉类型
     */
    private fun getComplaintType(){
        // No parameters are sent. The result fills mTypeList, which the type bottom sheet
        // displays.
        val params = HashMap<String,String>()
        OkHttpUtils.post()
                .url("http://etc-service.example/api/home/etctousu/gettype")
                .tag(this)
                .headers(getHeader(params))
                .params(params)
                .build()
                .execute(ComplaintTypeCallback(this))
    }
}
