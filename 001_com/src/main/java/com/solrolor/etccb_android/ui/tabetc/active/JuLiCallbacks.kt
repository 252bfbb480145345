/*
 * Result callbacks for the mJuLiBleSDK path, which reports through callbacks instead of return
 * values. Activation runs ReadJuLiCardInfoCallback, JuLiRandomCallback and JuLiObuNoCallback in
 * turn; each stores a reading on the activity and calls the method that starts the next read, and
 * the last one calls httpRequest. DetectJuLiCallback ends detection and JuLiActiveCallback reports
 * the MAC write; both call resetJULI on success or error. Errors on the other steps also call
 * resetJULI, except an error on the reset itself.
 */
package com.solrolor.etccb_android.ui.tabetc.active

import android.util.Log
import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ObuCarInfo
import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ObuSystemInfo
import jl.obu.com.obu.area.jilin.JLJILinSDK
import java.nio.charset.Charset

/**
 * 聚利 SDK 的回调（主线程）：失败提示 message
 */
abstract class JuLiCallback<T>(protected val act: EtcActiveActivity) : JLJILinSDK.Callback<T> {
    override fun onError(code: Int, message: String?) {
        Log.e("DevLog", "JuLi $code $message")
        act.showToast("读取设备信息失败")
        // Without this check, a failing reset would call resetJULI again and keep repeating.
        if (this !is ResetJuLiCallback) act.resetJULI()
    }
}

/** 检测：系统信息里的拆卸标志 */
class DetectJuLiCallback(act: EtcActiveActivity) : JuLiCallback<ObuSystemInfo>(act) {
    override fun onSuccess(result: ObuSystemInfo) {
        act.setStatus(result.removeFlag)
        act.resetJULI()
    }

    override fun onError(code: Int, message: String?) {
        // Detection replaces the base error handling: it reports a null status and shows no toast.
        act.setStatus(null)
        act.resetJULI()
    }
}

/** 车辆信息里的车牌（GBK） */
class ReadJuLiCardInfoCallback(act: EtcActiveActivity) : JuLiCallback<ObuCarInfo>(act) {
    override fun onSuccess(result: ObuCarInfo) {
        val hex = result.vehicleId ?: ""
        // Each pair of hex digits becomes one byte. For example, "41420000" gives 41 42 00 00; an
        // odd trailing digit is dropped by the length / 2.
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        // The trim removes characters at or below space at both ends, so the zero padding goes and
        // the example yields "AB".
        act.plateNo = String(bytes, Charset.forName("GBK")).trim { it <= ' ' }
        act.getJuLiRandom()
    }
}

class JuLiRandomCallback(act: EtcActiveActivity) : JuLiCallback<String>(act) {
    override fun onSuccess(result: String) {
        act.ucRand = result
        act.getJuLiObuNo()
    }
}

/** 激活：系统信息里的合同序号（OBU 号），再去申请 */
class JuLiObuNoCallback(act: EtcActiveActivity) : JuLiCallback<ObuSystemInfo>(act) {
    override fun onSuccess(result: ObuSystemInfo) {
        act.obuNo = result.contractNo
        act.httpRequest()
    }
}

class JuLiActiveCallback(act: EtcActiveActivity) : JuLiCallback<String>(act) {
    override fun onSuccess(result: String) {
        act.activeDone(0)
        act.resetJULI()
    }

    override fun onError(code: Int, message: String?) {
        act.activeDone(-1)
        act.resetJULI()
    }
}

/** 断开 OBU */
class ResetJuLiCallback(act: EtcActiveActivity) : JuLiCallback<String>(act) {
    override fun onSuccess(result: String) {
        Log.i("DevLog", "JuLi reset")
    }
}
