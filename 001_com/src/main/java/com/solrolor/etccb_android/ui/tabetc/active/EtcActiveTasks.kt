/*
 * Device steps for activation and detection, built as RxJava pieces. Each *Task wraps one SDK call
 * in a StepTask that emits a single result. The matching *Result is a StepResult: it closes the
 * loading dialog and calls the activity method that starts the next step. Activating chains
 * connect, plate read, random read and OBU number read, and then calls httpRequest. Detecting
 * chains connect and a status read, which goes to setStatus. The activity fields plateNo, ucRand
 * and obuNo collect the readings before httpRequest is called.
 */
package com.solrolor.etccb_android.ui.tabetc.active

import com.lannovio.obusdk.data.CardInformation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import jl.obu.com.obu.BaseBleBusinessModule.service.bean.ObuSystemInfo
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BleException

/**
 * 一步设备操作（在 io 线程上调 SDK，SDK 的调用会阻塞）：发出它的结果。失败的读取为空串
 */
open class StepTask<T : Any>(private val step: () -> T) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Emits exactly one value and then completes. An exception thrown by step(), such as one
        // from a null SDK field, is caught by Observable.create and delivered as onError instead.
        emitter.onNext(step())
        emitter.onComplete()
    }
}

/**
 * 一步的结果（主线程）：关掉等待框再处理
 */
abstract class StepResult<T>(protected val act: EtcActiveActivity) : Consumer<T> {
    override fun accept(t: T) {
        // Runs before done() for every result, whether it is a success or a failure.
        act.dismissLoading()
        done(t)
    }

    abstract fun done(t: T)
}

/** 激活（ETCJH）还是检测 */
val EtcActiveActivity.activating: Boolean get() = mType == "ETCJH"

/** 读到的值（空为失败）交给 next，失败则提示 */
private fun EtcActiveActivity.read(value: String, next: (String) -> Unit) {
    // An empty string is the only failure signal, so a reading that is genuinely empty is also
    // reported as a failure and ends the chain.
    if (value.isEmpty()) showToast("读取设备信息失败") else next(value)
}

/** 连接结果（0 成功）：激活先读卡，检测读状态 */
private fun EtcActiveActivity.connected(code: Int, readFirst: () -> Unit, detect: () -> Unit) {
    when {
        // Any non-zero code ends the chain here. Code 103 gets the not-found text; for example, a
        // BleException with code 103 from ConnectGetTask.
        code != 0 -> showToast(if (code == 103) "未发现设备" else "连接设备失败")
        activating -> readFirst()
        else -> detect()
    }
}

/** 写 MAC 的结果（0 成功） */
fun EtcActiveActivity.activeDone(code: Int) {
    // Used by the mGVObuInterface, mWJBleAPI and mJuLiBleSDK write paths; only 0 counts as
    // success.
    showResultDialog("激活结果", if (code == 0) "激活成功" else "激活失败")
}

// GV（按地址连接）

class ConnectTask(act: EtcActiveActivity, mac: String?) : StepTask<Int>({ act.mGVObuInterface!!.connect(mac) })

class ConnectResult(act: EtcActiveActivity) : StepResult<Int>(act) {
    override fun done(t: Int) = act.connected(t, { act.readCard() }, { act.detectGVN() })
}

class ReadCardTask(act: EtcActiveActivity, info: CardInformation) : StepTask<Int>({ act.mGVObuInterface!!.readCard(info) })

class ReadCardResult(act: EtcActiveActivity, private val info: CardInformation) : StepResult<Int>(act) {
    // A non-zero readCard code and a null vehicleNumber both become "", which read() turns into
    // the failure toast. On success the plate is stored and the ESAM random is read next.
    override fun done(t: Int) = act.read(if (t == 0) info.vehicleNumber ?: "" else "") {
        act.plateNo = it
        act.getEsamRandom()
    }
}

class EsamRandomTask(act: EtcActiveActivity) : StepTask<String>({ act.mGVObuInterface!!.esamRandom ?: "" })

class EsamRandomResult(act: EtcActiveActivity) : StepResult<String>(act) {
    // The random is kept in ucRand for the activation request.
    override fun done(t: String) = act.read(t) {
        act.ucRand = it
        act.getObuNo()
    }
}

class ObuNoTask(act: EtcActiveActivity) : StepTask<String>({ act.mGVObuInterface!!.obuNo ?: "" })

class ObuNoResult(act: EtcActiveActivity) : StepResult<String>(act) {
    // The OBU number completes the three readings, so httpRequest follows.
    override fun done(t: String) = act.read(t) {
        act.obuNo = it
        act.httpRequest()
    }
}

class DetectGvnTask(act: EtcActiveActivity) : StepTask<String>({ act.mGVObuInterface!!.obuStatus ?: "" })

class DetectGvnResult(act: EtcActiveActivity) : StepResult<String>(act) {
    // Detection ends here. The status string, which is empty on a failed read, goes to setStatus
    // without the read() check.
    override fun done(t: String) = act.setStatus(t)
}

class GvnActiveTask(act: EtcActiveActivity, mac: String?) : StepTask<Int>({ act.mGVObuInterface!!.activate(mac) })

class GvnActiveResult(act: EtcActiveActivity) : StepResult<Int>(act) {
    override fun done(t: Int) = act.activeDone(t)
}

// 万集（按名称连接）

class ConnectLoginTask(act: EtcActiveActivity, name: String?) : StepTask<Int>({ act.mWJBleAPI!!.connectDevice(name) })

class ConnectLoginResult(act: EtcActiveActivity) : StepResult<Int>(act) {
    // Detection on this path skips the card and random reads and goes straight to getWanJiObuNo,
    // whose result WanJiObuNoResult interprets by mode.
    override fun done(t: Int) = act.connected(t, { act.readWanJiCard() }, { act.getWanJiObuNo() })
}

class ReadWanJiCardTask(act: EtcActiveActivity) : StepTask<String>({ act.mWJBleAPI!!.readCard() ?: "" })

class ReadWanJiCardResult(act: EtcActiveActivity) : StepResult<String>(act) {
    override fun done(t: String) = act.read(t) {
        act.plateNo = it
        act.getWanJiRandom()
    }
}

class WanJiRandomTask(act: EtcActiveActivity) : StepTask<String>({ act.mWJBleAPI!!.random ?: "" })

class WanJiRandomResult(act: EtcActiveActivity) : StepResult<String>(act) {
    override fun done(t: String) = act.read(t) {
        act.ucRand = it
        act.getWanJiObuNo()
    }
}

/** 系统信息：激活取合同序号（OBU 号）去申请，检测取拆卸标志 */
class WanJiObuNoTask(act: EtcActiveActivity) : StepTask<String>({ act.mWJBleAPI!!.readSystemInfo() ?: "" })

class WanJiObuNoResult(act: EtcActiveActivity) : StepResult<String>(act) {
    override fun done(t: String) {
        val info = ObuSystemInfo()
        // An empty read leaves info as freshly constructed; setData is only called with real data.
        if (t.isNotEmpty()) info.setData(t)
        // Detection stops after reporting the remove flag; only activation needs the contract
        // number.
        if (!act.activating) {
            act.setStatus(info.removeFlag)
            return
        }
        act.read(info.contractNo ?: "") {
            act.obuNo = it
            act.httpRequest()
        }
    }
}

class WanJiActiveTask(act: EtcActiveActivity, mac: String?) : StepTask<Int>({ act.mWJBleAPI!!.activate(mac) })

class WanJiActiveResult(act: EtcActiveActivity) : StepResult<Int>(act) {
    override fun done(t: Int) = act.activeDone(t)
}

// 聚利（SDK 自己找设备连接）

class ConnectGetTask(act: EtcActiveActivity) : StepTask<Int>({
    try {
        // connect() signals failure only by throwing. Success is therefore mapped to 0 and a
        // BleException to its own code, which gives connected() the same int contract as the other
        // two paths.
        act.mJuLiBleSDK!!.connect()
        0
    } catch (e: BleException) {
        e.code
    }
})

class ConnectGetResult(act: EtcActiveActivity) : StepResult<Int>(act) {
    override fun done(t: Int) = act.connected(t, { act.readJuLiCardInfo() }, { act.detectJULI() })
}
