/*
 * Shows a web help page and drives Bluetooth activation or detection of an OBU through three
 * vendor SDKs (mGVObuInterface, mWJBleAPI, mJuLiBleSDK). onCreate builds the SDKs, the web view,
 * the scanner and the listeners in that order. Scan results and device picks arrive as EventBus
 * events in onBleEvent, and a pick leads to connectDevice, which starts a background connect task
 * selected by index. Each later step (random, OBU number, card read, activate) runs on an io
 * thread with its result on the main thread, or through a JuLi SDK callback. httpRequest sends
 * plateNo, obuNo, ucRand and mPhone to the server.
 */
package com.solrolor.etccb_android.ui.tabetc.active

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.view.KeyEvent
import android.widget.RelativeLayout
import cn.jiguang.analytics.android.api.JAnalyticsInterface
import com.lannovio.obusdk.data.CardInformation
import com.lannovio.obusdk.user.interfaces.TestInterface
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.wanji.etcble.service.WJBleAPI
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.ETCCBApplication
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.bean.EtcActiveSend
import com.solrolor.etccb_android.bluetooth.BleDevice
import com.solrolor.etccb_android.bluetooth.BleListDialog
import com.solrolor.etccb_android.bluetooth.BleScanDevice
import com.solrolor.etccb_android.bluetooth.MessageEvent
import com.solrolor.etccb_android.common.CoolIndicatorLayout
import com.solrolor.etccb_android.dialog.ChooseDeviceDialog
import com.solrolor.etccb_android.dialog.ResultDialog
import com.solrolor.etccb_android.utils.ClickUtils
import com.solrolor.etccb_android.utils.JsonUtil
import com.solrolor.etccb_android.utils.VpnUtils
import com.zhy.http.okhttp.OkHttpUtils
import java.security.SecureRandom
import jl.obu.com.obu.area.jilin.JLJILinSDK
import kotlinx.android.synthetic.main.activity_etc_active.*
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EtcActiveActivity : BaseActivity() {
    private var mPhone: String? = null
    /**
     * Selects the connect path in connectDevice: 1 uses ConnectLoginTask, 2 uses ConnectGetTask,
     * and any other value, including the initial -1, uses ConnectTask with the chosen MAC. Nothing
     * in this class assigns it.
     */
    var index: Int = -1
    /**
     * Each Rx-based step overwrites this field, so onDestroy disposes only the most recent
     * subscription. The JuLi steps use SDK callbacks and never set it.
     */
    private var mDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * plateNo, ucRand and obuNo are never assigned in this class, but httpRequest reads them, so
     * they must be set before that call.
     */
    var plateNo: String? = null
    var ucRand: String? = null
    var obuNo: String? = null
    private var etcStatus: String? = null
    var mBtAdapter: BluetoothAdapter? = null
    private var mBleScanDevice: BleScanDevice? = null
    private var bleListDialog: BleListDialog? = null
    /**
     * Created in initApi. Every JuLi method dereferences it with !!, so initApi must have run
     * first.
     */
    var mJuLiBleSDK: JLJILinSDK? = null
    var mWJBleAPI: WJBleAPI? = null
    private var mAgentWeb: AgentWeb? = null
    private var url: String? = null
    var mType: String? = null
    var mGVObuInterface: TestInterface? = null

    fun initListener() {
        mBack.setOnClickListener(BackClickListener(this))
        mActiveNow.setOnClickListener(ActiveNowClickListener(this))
    }

    // 生成16位数字随机串
    private fun getRandom(): String {
        val sb = StringBuilder()
        val rand = SecureRandom()
        for (i in 0..15) {
            sb.append(rand.nextInt(10))
        }
        return sb.toString()
    }

    fun scanDevice() {
        // The double-click guard is keyed on mActiveNow's id, so a quick second tap starts no
        // second scan. The loading spinner shown here is cleared by the first BLE event of any
        // type.
        if (!ClickUtils.isFastDoubleClick(this@EtcActiveActivity, mActiveNow.id)) {
            showLoading()
            mBleScanDevice!!.scanBleDevice()
        }
    }

    /**
     * Each of the three dialog buttons gets its own listener bound to this activity.
     */
    fun chooseDeviceDialog() {
        val chooseDeviceDialog = ChooseDeviceDialog(this)
        chooseDeviceDialog.setOnFirstClickListener(FirstDeviceClickListener(this))
        chooseDeviceDialog.setOnSecondClickListener(SecondDeviceClickListener(this))
        chooseDeviceDialog.setOnThirdClickListener(ThirdDeviceClickListener(this))
        chooseDeviceDialog.show()
    }

    private fun setTopMargin() {
        // Sets the toolbar's top margin to the status bar height so the toolbar starts below the
        // status bar.
        val layoutParams = mToolBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ETCCBApplication.statusBarHeight
        mToolBar.layoutParams = layoutParams
    }

    /**
     * 蓝牙扫描、扫描超时及点击设备列表中某个设备后的回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleEvent(messageEvent: MessageEvent<*>) {
        // Runs for every event type, so a scan list, a timeout or an item click all end the
        // spinner.
        dismissLoading()
        // The log tags give the meaning of the codes: 1 is scan timeout, 0 is a scan result list
        // and 2 is a click on a list item. Events with any other type are ignored.
        when (messageEvent.type) {
            1 -> {
                Log.e("DevLog", "BLE_SCAN_TIMEOUT->" + messageEvent.data)
                showToast("未发现设备")
                mBleScanDevice!!.stopScanBleDevice()
            }
            0 -> {
                Log.e("DevLog", "BLE_SCAN->" + messageEvent.data)
                // Events with null data are dropped, so the device list keeps its last contents.
                if (messageEvent.data != null) {
                    bleListDialog!!.updateBleList(this, messageEvent.data as List<BleDevice?>, null)
                }
            }
            2 -> {
                Log.e(TAG, "ITEM_CLICK->" + messageEvent.data)
                if (messageEvent.data != null) {
                    // Scanning is stopped before connecting so that scan events do not keep
                    // arriving during the connection.
                    mBleScanDevice!!.stopScanBleDevice()
                    bleListDialog!!.setADapter()
                    connectDevice(messageEvent)
                }
            }
        }
    }

    private fun connectDevice(messageEvent: MessageEvent<*>) {
        showLoading()
        // The event data is the clicked row position. It must be an Int that indexes
        // bleDeviceList, or the cast or the lookup throws.
        val itemPosition = messageEvent.data as Int
        val bleMAC = bleListDialog!!.bleDeviceList[itemPosition].mac
        val deviceName = bleListDialog!!.bleDeviceList[itemPosition].name
        // For example, with index 1 only deviceName is used, and with the default -1 only bleMAC
        // is passed on.
        mDisposable = when (index) {
            1 -> {
                // subscribeOn moves the task body onto an io thread, and observeOn delivers its
                // result on the main thread where views may be touched. Every Rx step below uses
                // the same pattern.
                io.reactivex.Observable.create(ConnectLoginTask(this, deviceName))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(ConnectLoginResult(this))
            }
            2 -> {
                io.reactivex.Observable.create(ConnectGetTask(this))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(ConnectGetResult(this))
            }
            else -> {
                io.reactivex.Observable.create(ConnectTask(this, bleMAC))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(ConnectResult(this))
            }
        }
    }

    /**
     * Builds the request from four fields, serializes it to JSON and passes it through
     * VpnUtils.encode. The encoded string, not the raw JSON, becomes the POST body.
     * HttpResponseCallback handles the reply.
     */
    fun httpRequest() {
        showLoading()
        val etcActiveSend = EtcActiveSend()
        etcActiveSend.setPlateNo(plateNo)
        etcActiveSend.setObuNo(obuNo)
        etcActiveSend.setUcRand(ucRand)
        etcActiveSend.setMobile(mPhone)
        val jsonData = JsonUtil.toJson(etcActiveSend)
        Log.i("DevLog", ": jsonData=$jsonData")
        val result = VpnUtils.encode(jsonData)
        Log.i("DevLog", "result=$result ")
        OkHttpUtils.postString()
                .url("https://api.service.example/ETCIssue/user_info_owners_home_obu_active.html")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(result)
                .build()
                .execute(HttpResponseCallback(this))
    }

    /**
     * Like the other Rx steps, this shows the loading spinner before starting and does not dismiss
     * it itself.
     */
    fun getWanJiRandom() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(WanJiRandomTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WanJiRandomResult(this))
    }

    fun getWanJiObuNo() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(WanJiObuNoTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WanJiObuNoResult(this))
    }

    fun readWanJiCard() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(ReadWanJiCardTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ReadWanJiCardResult(this))
    }

    fun detectGVN() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(DetectGvnTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(DetectGvnResult(this))
    }

    /**
     * Unlike the Rx steps, the JuLi calls show no spinner here and return through SDK callbacks
     * bound to this activity.
     */
    fun detectJULI() {
        mJuLiBleSDK!!.readSystemInfo(DetectJuLiCallback(this))
    }

    fun getEsamRandom() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(EsamRandomTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(EsamRandomResult(this))
    }

    fun getObuNo() {
        showLoading()
        mDisposable = io.reactivex.Observable.create(ObuNoTask(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ObuNoResult(this))
    }

    fun gvnActiveDevice(ucCosMac: String?) {
        showLoading()
        mDisposable = io.reactivex.Observable.create(GvnActiveTask(this, ucCosMac))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(GvnActiveResult(this))
    }

    /**
     * Passes ucCosMac unchanged to the JuLi SDK. The JuLiActiveCallback receives the outcome.
     */
    fun juLiActiveDevice(ucCosMac: String?) {
        mJuLiBleSDK!!.activate(ucCosMac, JuLiActiveCallback(this))
    }

    fun getJuLiRandom() {
        mJuLiBleSDK!!.getRandom(1, 4, JuLiRandomCallback(this))
    }

    fun getJuLiObuNo() {
        mJuLiBleSDK!!.readSystemInfo(JuLiObuNoCallback(this))
    }

    fun readJuLiCardInfo() {
        mJuLiBleSDK!!.readCarInfo(ReadJuLiCardInfoCallback(this))
    }

    fun resetJULI() {
        mJuLiBleSDK!!.reset(ResetJuLiCallback(this))
    }

    fun wanJiActiveDevice(ucCosMac: String?) {
        showLoading()
        mDisposable = io.reactivex.Observable.create(WanJiActiveTask(this, ucCosMac))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WanJiActiveResult(this))
    }

    /**
     * One CardInformation instance goes to both the task and the result handler, so both work on
     * the same object.
     */
    fun readCard() {
        showLoading()
        val cardInformation = CardInformation()
        mDisposable = io.reactivex.Observable.create(ReadCardTask(this, cardInformation))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ReadCardResult(this, cardInformation))
    }

    /**
     * The intent's "type" decides the mode. "ETCJH" gives the activate labels and help page, and
     * any other value, including a missing extra (null), gives the detect labels and page.
     */
    fun initView() {
        mPhone = intent.getStringExtra("phone")
        mType = intent.getStringExtra("type")
        if (mType == "ETCJH") {
            mActiveNow.text = resources.getString(R.string.now_active)
            mTitle.text = resources.getString(R.string.etc_active)
            url = "http://portal.service.example/portal/helps/active"
        } else {
            mActiveNow.text = resources.getString(R.string.now_detect)
            mTitle.text = resources.getString(R.string.etc_detect)
            url = "http://portal.service.example/portal/helps/bluehelp"
        }
        val mCoolIndicatorLayout = CoolIndicatorLayout(this)
        // Attaches the web view to mParentLayout with -1 for both width and height, which is
        // MATCH_PARENT. The cast requires mParentLayout to be a RelativeLayout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mParentLayout as RelativeLayout,
                        RelativeLayout.LayoutParams(-1, -1))
                .setCustomIndicator(mCoolIndicatorLayout)
                .createAgentWeb()
                .ready()
                .go(url)
        // scanDevice and onBleEvent use these two objects with !!, so they must exist before a
        // scan starts.
        mBleScanDevice = BleScanDevice()
        bleListDialog = BleListDialog()
        // getDefaultAdapter returns null on a device without Bluetooth, so mBtAdapter can be null.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()

    }

    /**
     * The GV and WJ handles come from getInstance calls, while a new JLJILinSDK is constructed for
     * each activity.
     */
    private fun initApi() {
        mGVObuInterface = TestInterface.getInstance()
        mGVObuInterface?.initialize(this)
        mWJBleAPI = WJBleAPI.getInstance(this)
        mJuLiBleSDK = JLJILinSDK(this)
    }

    /**
     * For example, "01" maps to "device activated" and "00" to "device removed". Any other code,
     * including null, maps to "detection failed". The dialog is shown in every case.
     */
    fun setStatus(flag: String?) {
        etcStatus = when (flag) {
            "00" -> "设备已拆卸"
            "01" -> "设备已激活"
            else -> "检测失败"
        }
        showResultDialog("检测结果", etcStatus)
    }

    fun showResultDialog(title: String?, result: String?) {
        val resultDialog = ResultDialog(this@EtcActiveActivity)
        resultDialog.setTitleText(title)
        resultDialog.setMessage(result)
        // The only button just closes the dialog. No further step is chained from it.
        resultDialog.setPositiveButton(R.string.commit, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        resultDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before setTopMargin and initView, because they touch views from
        // this layout.
        setContentView(R.layout.activity_etc_active)
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        // Registration lets onBleEvent receive scan events, and onDestroy unregisters. initApi
        // runs before initView and initListener so the SDK fields exist before any user action.
        EventBus.getDefault().register(this)
        setTopMargin()
        initApi()
        initView()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("DevLog", "requestCode=" + requestCode + "----resultCode=" + resultCode + " ")
        // Runs only for request code 1 when the result is anything other than RESULT_CANCELED, for
        // example RESULT_OK.
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
            checkPermission()
        }
    }

    fun checkPermission() {
        // Asks for storage, coarse location and Bluetooth admin permissions at once.
        // CheckPermissionCallback receives the outcome.
        com.mylhyl.acp.Acp.getInstance(this).request(com.mylhyl.acp.AcpOptions.Builder()
                .setPermissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.BLUETOOTH_ADMIN")
                .build(), CheckPermissionCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the latest subscription, closes the GV interface and unregisters from EventBus.
        // mGVObuInterface must be non-null here because of the !!.
        mDisposable?.dispose()
        mGVObuInterface!!.close()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web view gets the key first, so Back walks its page history. The activity handles
        // the key only if AgentWeb does not consume it.
        return if (mAgentWeb!!.handleKeyEvent(keyCode, event))
            true
        else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view is paused before the activity, and the analytics page is ended under the
        // same label that onResume starts.
        mAgentWeb!!.getWebLifeCycle().onPause()
        super.onPause()
        JAnalyticsInterface.onPageEnd(this, "ETC激活")
    }

    override fun onResume() {
        mAgentWeb!!.getWebLifeCycle().onResume()
        super.onResume()
        JAnalyticsInterface.onPageStart(this, "ETC激活")
    }
}
