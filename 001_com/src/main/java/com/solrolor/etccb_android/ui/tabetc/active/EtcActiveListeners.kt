/*
 * Click and result handlers for the activation and detection screen; each one holds the
 * EtcActiveActivity and calls back into it. ActiveNowClickListener makes sure Bluetooth is on and
 * then calls checkPermission. CheckPermissionCallback opens the vendor dialog once permissions are
 * granted. A DeviceClickListener subclass stores the vendor code in act.index and starts scanning.
 * HttpResponseCallback reads the server's answer to the activation request and hands the returned
 * MAC to the SDK method that act.index selects at that moment.
 */
package com.solrolor.etccb_android.ui.tabetc.active

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import com.mylhyl.acp.AcpListener
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * 标题栏返回：关闭页面
 */
class BackClickListener(private val act: EtcActiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.finish()
    }
}

/**
 * 立即激活 / 立即检测：蓝牙未打开时先请求打开（结果回到 onActivityResult，请求码 1），已打开则检查权限
 */
class ActiveNowClickListener(private val act: EtcActiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = act.mBtAdapter
        // mBtAdapter is null on hardware without Bluetooth, so the chain stops here with a toast.
        if (adapter == null) {
            act.showToast("本机不支持蓝牙")
        } else if (!adapter.isEnabled) {
            act.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1)
        } else {
            act.checkPermission()
        }
    }
}

/**
 * 权限都有了才选设备厂家
 */
class CheckPermissionCallback(private val act: EtcActiveActivity) : AcpListener {
    override fun onGranted() {
        act.chooseDeviceDialog()
    }

    override fun onDenied(permissions: MutableList<String>?) {
        act.showToast("权限已被禁止")
    }
}

/**
 * 选设备厂家：记下连接方式（0 按地址，1 按名称，2 由 SDK 自己找设备），开始扫描
 */
open class DeviceClickListener(private val act: EtcActiveActivity, private val vendor: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        act.index = vendor
        act.scanDevice()
    }
}

/**
 * The three subclasses fix the vendor code, so each dialog button can be bound without passing a
 * number.
 */
class FirstDeviceClickListener(act: EtcActiveActivity) : DeviceClickListener(act, 0)

class SecondDeviceClickListener(act: EtcActiveActivity) : DeviceClickListener(act, 1)

class ThirdDeviceClickListener(act: EtcActiveActivity) : DeviceClickListener(act, 2)

/**
 * 激活申请的应答 {CODE, MSG, DATA: {ucCosMac}}：成功则用所选厂家的 SDK 把 MAC 写入 OBU
 */
class HttpResponseCallback(private val act: EtcActiveActivity) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        act.dismissLoading()
        act.showToast("网络异常，请稍后重试")
    }

    override fun onResponse(response: String?, id: Int) {
        act.dismissLoading()
        val json = JSONObject(response)
        // A missing CODE reads as -1, so a reply without it is treated as a failure and shows its
        // MSG, or the default failure text when MSG is absent.
        if (json.optInt("CODE", -1) != 0) {
            act.showResultDialog("激活结果", json.optString("MSG", "激活失败"))
            return
        }
        // Reached only on CODE 0; unlike the opt calls above, getJSONObject and getString throw if
        // DATA or ucCosMac is missing.
        val ucCosMac = json.getJSONObject("DATA").getString("ucCosMac")
        // Code 1 goes to wanJiActiveDevice and 2 to juLiActiveDevice; 0 and any other value fall
        // back to gvnActiveDevice.
        when (act.index) {
            1 -> act.wanJiActiveDevice(ucCosMac)
            2 -> act.juLiActiveDevice(ucCosMac)
            else -> act.gvnActiveDevice(ucCosMac)
        }
    }
}
