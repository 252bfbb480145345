/*
 * Carries a service call's result between the business code and its callers: a code and info text,
 * a status-word message, and optional list, map or object payloads. A new instance starts at
 * DIS_CONNECT with the timeout-or-disconnect text and status CODE_FAIL, so a caller that never
 * fills it reads as failed by disconnection. setMessage turns an APDU status word into
 * "code:text". copyProperty, here and in ActionException, moves code, info and message from one
 * holder into a ServiceStatus.
 */
package jl.obu.com.obu.BaseBleBusinessModule.service;

import obu.sdk.util.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * <p>Title: ServiceStatus</p>
 *
 * <p>Description: 用来实现业务的调用者和接口类的数据传输，以实现数据的共享</p>
 * ServiceStatus是服务的状态，其中包含了服务的代码和信息以及服务的返回信息（如可能含的apdu错误码）。
 * <p>ArrayList类型的list为服务返回的链表信息</p>
 *
 */
public class ServiceStatus implements Serializable {
    private static final String TAG = "ServiceStatus";
    public static final int CODE_SUCCESS = 0; //表示正常执行服务
    public static final int DIS_CONNECT = 1; //表示设备已经断开连接

    public static final int CODE_FAIL = -1;    //表示服务执行失败（不是因为断开连接而导致的失败）
    public static final String MSG_SUCCESS = "成功";
    public static final String MSG_FAIL = "失败";

    /**
     * The default reads as disconnected until a constructor or setServiceCode changes it.
     */
    private int serviceCode = DIS_CONNECT;  	//服务的代码，如：0：成功-1：失败  1：断开连接
    private String serviceInfo = "未知错误：指令超时或者设备已经断开连接"; //服务的代码信息
    private String message;            //apdu错误信息
    private Object serviceObject = null;

    /**
     * Independent of serviceCode; it changes only through setStatus.
     */
    private int status = CODE_FAIL;

    /**
     * A raw ArrayList with no element type, named List; callers must cast its elements.
     */
    private ArrayList List = null;      //链表类型，存储返回信息的列表。
    //Map类型，存储顺序不确定，需要键值对应使用。
    private Map<String, String> mapData = null;

    /**
     * 获取Map数据
     * @return Map对象
     */
    public Map<String, String> getMapData() {
        return mapData;
    }

    /**
     * 设置Map对象
     * @param mapData Map对象
     */
    public void setMapData(Map<String, String> mapData) {
        this.mapData = mapData;
    }

    /**
     *  检查回调是否已完成
     * @return 服务代码不为-2且服务信息不为空时返回true
     */
    public boolean callBackFinish(){
        // Only -2 counts as unfinished. A new instance starts at DIS_CONNECT with non-null info,
        // so it already reports true.
        return (this.serviceCode != -2 && this.serviceInfo != null);
    }

    /**
     * constructor
     */
    public ServiceStatus() {
    }

    /**
     * constructor
     * @param code int code
     * @param info 命令执行的结果信息
     */
    public ServiceStatus(int code, String info) {
        // Nothing is checked here; a null info makes callBackFinish return false.
        serviceCode = code;
        serviceInfo = info;
    }

    /**
     * 给回调函数传递回成功或失败
     * @param status true 指服务执行成功; false 指服务执行失败（注意不是因为断开连接而失败）
     */
    public ServiceStatus(boolean status) {
        // true gives CODE_SUCCESS with MSG_SUCCESS; false gives CODE_FAIL with MSG_FAIL, never
        // DIS_CONNECT.
        if (status) {
            serviceCode = CODE_SUCCESS;
            serviceInfo = MSG_SUCCESS;
        } else {
            serviceCode = CODE_FAIL;
            serviceInfo = MSG_FAIL;
        }
    }

    /**
     * 复制函数:根据不同的要求进行具体的定义。
     *
     * @param toStatus ：目标对象
     */
    public void copyProperty(ServiceStatus toStatus) {
        toStatus.setServiceCode(this.serviceCode);
        toStatus.setServiceInfo(this.serviceInfo);
        // Assigned directly because message is already translated; going through setMessage would
        // append a second ":" and the default text. The list, map, object and status are not
        // copied.
        toStatus.message = this.message;
    }

    /**
     * 获取链表数据
     * @return ArrayList对象
     */
    public ArrayList getList() {
        return List;
    }

    /**
     * 获取服务信息
     * @return String对象
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取服务代码
     * @return int值
     */
    public int getServiceCode() {
        return serviceCode;
    }

    /**
     * 获取服务信息
     * @return String
     */
    public String getServiceInfo() {
        return serviceInfo;
    }

    /**
     * 再次运行服务时，需要提示当前正在运行的业务请等待完成。
     */
    public void tipWait() {
        // Leaves status, message and payloads as they were; only the code and info change.
        serviceCode = CODE_FAIL;
        serviceInfo = "请等待当前正在执行的业务完成";
    }

    /**
     * 获取Obuservice对象，进行返回
     * @return Object对象
     */
    public Object getServiceObject() {
        return serviceObject;
    }

    /**
     * 获取状态
     * @return status int
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 打印服务状态
     */
    public void print() {
        // Logs the same line of code, info and message through Logger whichever branch runs.
        if (this.serviceCode == ServiceStatus.CODE_SUCCESS) {
            Logger.log("service status" +
                    "[code = " + serviceCode + ", info = " + serviceInfo + " message = " + message + "]");
        } else {
            Logger.log("service status" +
                    "[code = " + serviceCode + ", info = " + serviceInfo + " message = " + message + "]");
        }
    }

    /**
     * 设置ArrayList对象
     * @param list ArrayList对象
     */
    public void setList(ArrayList list) {
        List = list;
    }

    /**
     * 设置相关信息
     * @param message String 对象
     */
    public void setMessage(String message) {
        // The stored text is the code, then ":", then the meaning. Matching is exact (except that
        // any four-character "6C.." code matches 6Cxx) and case-sensitive, so "6a82" gets the
        // default text. A null argument becomes "null:" and then throws NullPointerException at the switch.
        this.message = message + ":";
        // For example, "6A82" is stored as "6A82:文件未找到", "6C1F" as "6C1F:Le错误", and an empty
        // string as ":" followed by the default text.
        switch (message.length() == 4 && message.startsWith("6C") ? "6Cxx" : message) {
            case "6400":
                this.message = this.message + "状态标志未改变";
                break;
            case "6281":
                this.message = this.message + "回送的数据可能错误";
                break;
            case "6283":
                this.message = this.message + "选择文件无效，文件或密钥校验校验错误";
                break;
            case "6581":
                this.message = this.message + "写EEPROM不成功";
                break;
            case "6700":
                this.message = this.message + "错误的长度";
                break;
            case "6900":
                this.message = this.message + "CLA与线路保护要求不匹配";
                break;
            case "6901":
                this.message = this.message + "无效的状态";
                break;
            case "6981":
                this.message = this.message + "命令与文件结构不相容";
                break;
            case "6982":
                this.message = this.message + "不满足安全状态";
                break;
            case "6983":
                this.message = this.message + "密钥被锁死";
                break;
            case "6985":
                this.message = this.message + "使用条件不满足";
                break;
            case "6987":
                this.message = this.message + "无安全报文";
                break;
            case "6988":
                this.message = this.message + "安全报文数据项不正确";
                break;
            case "6A80":
                this.message = this.message + "数据域参数错误";
                break;
            case "6A81":
                this.message = this.message + "功能不支持或卡中无MF或卡已锁定";
                break;
            case "6A82":
                this.message = this.message + "文件未找到";
                break;
            case "6A83":
                this.message = this.message + "记录未找到";
                break;
            case "6A84":
                this.message = this.message + "文件无足够空间";
                break;
            case "6A86":
                this.message = this.message + "参数P1P2错误";
                break;
            case "6B00":
                this.message = this.message + "在达到Le/Lc字节之前文件结束，偏移量错误";
                break;
            case "6E00":
                this.message = this.message + "无效的CLA";
                break;
            case "6F00":
                this.message = this.message + "数据无效";
                break;
            case "9302":
                this.message = this.message + "MAC错误";
                break;
            case "9401":
                this.message = this.message + "金额不足";
                break;
            case "9403":
                this.message = this.message + "密钥未找到";
                break;
            case "9406":
                this.message = this.message + "所需的MAC不可用";
                break;
            case "9303":
                this.message = this.message + "应用已被锁定";
                break;
            case "0A01":
                this.message = this.message + "通讯失败";
                break;
            case "6Cxx":
                this.message = this.message + "Le错误";
                break;
            case "1000":
                this.message = this.message + "连接超时";
                break;
            case "1001":
                this.message = this.message + "响应报文不全";
                break;
            default:
                this.message = this.message + "未知错误：指令超时或者设备已经断开连接";
                break;
        }
    }

    /**
     * 设置服务代码
     * @param serviceCode int 值
     */
    public void setServiceCode(int serviceCode) {
        // There is no range check; setting -2 here makes callBackFinish return false.
        this.serviceCode = serviceCode;
    }

    /**
     * 设置服务信息
     * @param serviceInfo String 对象
     */
    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * 设置ObuService对象，进行返回。
     * @param serviceObject 传入相应的对象即可
     */
    public void setServiceObject(Object serviceObject) {
        this.serviceObject = serviceObject;
    }

    /**
     * 设置状态
     * @param status int值
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
