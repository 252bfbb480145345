/*
 * Holds process-wide settings and state as public static fields that any class reads and
 * overwrites directly, with no accessors in this class. The groups cover key names for stored
 * preferences and data versions, flags for screen and loading state, price query parameters, fixed
 * data and ad ids, web page addresses, device and app details, the current NFC tag and MQTT
 * connection values. Values assigned at run time last only as long as the process, since nothing
 * here persists them.
 */
package com.solrolor.etccb_android.common;

import android.nfc.Tag;

import java.util.ArrayList;
import java.util.List;

public class GlobalData {
    /**
     * Fixed key names; editing one changes the name under which its value is stored and looked up.
     */
    public static String Common_SharedPreference = "common";// 公共的
    public static String Travel_Tip_Version = "travel_tip_version";// 贴士版本
    public static String Travel_Tip_Isread = "travel_tip_isread";// 贴士是否阅览
    public static String Travel_Tip_Eventstatus = "travel_tip_eventstatus";
    public static String Service_Select_City = "city";// 服务选择城市
    public static String Service_Select_Road = "road";// 服务选择高速
    public static String Guide_FirstLoad = "guide_firstload";
    public static String Main_Style = "main_style";
    public static String File_ver = "File_ver";
    public static String File_ver_Version = "File_ver_Version";

    public static String File_Ble_Device_Name = "File_Ble_Device_Name";// 蓝牙设备名称
    public static String Ble_Device_Mac = "Ble_Device_Mac";// 蓝牙Mac地址
    public static String Name_Station_History = "price_history";
    public static String Login_Name = "com.belrero.liaoning.login";// 文件名
    public static String Name_Login = "phone";// 登录账户
    public static String Password_Login = "password";// 登录密码
    public static String BASE_URL = "";

    /**
     * These flags start false and are changed by other code; being static, they return to their
     * defaults only when the process restarts.
     */
    public static boolean isLoadFav = false; // 判断是否已经加载过个人中心"收藏"信息
    public static boolean isGPS = false;
    public static boolean isBroadcast = false;
    public static boolean isTilt = false;
    public static boolean isRoadTraff = false;// 记录当前高速公路信息/交通信息的选择

    /**
     * Price query inputs held between screens; Price_DisType starts at "01", and the rest start
     * empty or false.
     */
    public static String Price_StartPoiid = "";
    public static String Price_EndPoiid = "";
    public static String Price_AxisNum = "";// 车轴
    public static String Price_DisType = "01";// 查询方式
    public static String Price_Weight = "";// 车重
    public static boolean Price_IsGo = false;
    public static boolean Price_IsDis = false;

    /**
     * Album selection bounds: at least 1 item and at most 4.
     */
    public static int ALBUM_MAX_SELECTED = 4;
    public static int ALBUM_MIN_SELECTED = 1;

    public static String sp_isPush = "sp_isPush";
    public static String sp_pushid = "sp_pushid";
    public static String sp_ticketid = "sp_ticketid";

    public static String sp_userid = "sp_userid";
    public static String sp_useruuid = "sp_useruuid";
    public static String sp_phone = "sp_phone";
    public static String sp_password = "sp_password";
    public static String sp_username = "sp_username";
    public static String sp_icon = "sp_icon";
    public static String sp_imei = "sp_imei";

    public static String sp_dataversion_main = "sp_dataversion_main"; //首页
    public static String sp_dataversion_ask = "sp_dataversion_ask"; //问一问
    public static String sp_dataversion_qcode = "sp_dataversion_qcode"; //二维码
    public static String sp_dataversion_validcode = "sp_dataversion_validcode"; //校验码
    public static String sp_dataversion_default = "sp_dataversion_default"; //默认图片
    public static String sp_dataversion_svgzip = "sp_dataversion_svgzip"; //地图文件

    /**
     * Fixed id strings, one per data group, listed in the same order as the sp_dataversion keys
     * above.
     */
    public static String dataid_main = "4df0a563-8440-11e8-9657-7cd30ac47942"; //首页
    public static String dataid_ask = "16beeca9-89a2-11e8-9657-7cd30ac47942"; //问一问
    public static String dataid_qcode = "6597d56d-89a2-11e8-9657-7cd30ac47942"; //二维码
    public static String dataid_validcode = "023081eb-89a3-11e8-9657-7cd30ac47942"; //校验码
    public static String dataid_default = "27969918-89a3-11e8-9657-7cd30ac47942"; //默认图片
    public static String dataid_svgzip = "ea57135f-8a95-11e8-9657-7cd30ac47942"; //地图文件

    public static String url_ask = "";
    public static String url_qcode = "";
    public static String url_validcode = "";
    public static String url_default = "";
    public static String url_svgzip = "";
    public static String url_getetc = "https://api.example/liaoningetcapply/index.html";
    public static String url_code_agreement = "http://api.example/liaoningWeb/H5/index.html#/agreementPay";
    public static String url_union_agreement = "http://api.example/liaoningWeb/H5/index.html#/agreementUnion";

    public static String sql_lastestData = "sp_dataversion";

    public static String sql_my_ltb = "sql_my_ltb";
    /**
     * isNeedLoadltb starts true, while the two flags around it start false.
     */
    public static boolean isNeedLoadltb = true;
    public static boolean isMainRefresh = false;

    public static boolean isNeedLogOut = false; //被擠下線 退出登錄

    /**
     * Has no initializer, so it is false until something assigns it.
     */
    public static boolean isDebug;

    public static String cardArea = "2201";
    public static Object threadDBLock = ""; // 多线程加速查询时对数据库操作锁定
    public static String recommand_address = "";

    /**
     * A single shared list; every caller sees and changes the same instance.
     */
    public static List<String> FavList = new ArrayList<String>();

    public static String imei;
    public static String appversion;
    public static String appname;
    public static String deviceversion;
    public static String devicemodel;

    public static String bind_card_trip = "";


    public static String selected_roadoldid = "";

    public static String EXTRA_NFC_TAG = "NFC_TAG";

    /**
     * Holds one android.nfc.Tag at a time; assigning a new tag replaces the previous one for every
     * reader.
     */
    public static Tag tag;

    public static String ETC_trip = "http://guide.example/kcguide/H5/index.html#/guide";

    public static String service_area = "http://api.example/liaoningWeb/H5/index.html#/service?";

    public static String ad_main_splash = "e079dfd4-8434-11e8-9657-7cd30ac47942"; //启动页
    public static String ad_main_title = "f6094e5f-8434-11e8-9657-7cd30ac47942"; //主页广告

    //客户端mqtt连接参数
    public static String MQTT_IP = "";
    /**
     * The port is kept as a String like the other MQTT values, and all four start empty.
     */
    public static String MQTT_PORT = "";
    public static String MQTT_USERNAME = "";
    public static String MQTT_PASSWORD = "";

    //银联模式
    public static String unionPayMode = isDebug?"01":"00";
}
