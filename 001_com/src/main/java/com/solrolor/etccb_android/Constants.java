/*
 * Shared app constants, kept in an interface so implementing classes such as BaseTakePhotoActivity
 * use them unqualified. They cover paging values, preference key names, fixed strings and endpoint
 * URLs, most of them built by appending a path to HTTP_SERVER. Interface fields are implicitly
 * public static final, so each value here is a compile-time constant.
 */
package com.solrolor.etccb_android;

public interface Constants {

    /**
     * Absolute URL, not derived from HTTP_SERVER.
     */
    String DEFAULT_URL = "http://img.example/default_bg.png";
    /**
     * 默认
     */
    int LOAD_REFRESH = 0;
    /**
     * 上拉加载
     */
    int LOAD_MORE = 1;

    int PAGE = 1;

    int PAGE_SIZE = 1000;
    /**
     * token
     */
    String TOKEN = "token";
    /**
     * USERID maps to the key "id". BaseTakePhotoActivity reads TOKEN, USERID and PHONE under these
     * names, so changing a value stops earlier stored data from being found.
     */
    String USERID = "id";
    String CITY = "city";
    String NAME = "name";
    String PHONE = "phone";
    String HEADURL = "headurl";
    String LINE = "line";
    String STATION = "station";
    String WEATHER = "weather";
    String SERVICE = "service";
    /**
     * Kept as a String so the leading zero survives.
     */
    String RESCUEPHONE = "043112122";

    /**
     * 是否登录
     */
    String SPN_IS_LOGIN = "is_login";
    /**
     * 卡号
     */
    String SPN_JDCARDNO = "jdCardNo";


    /**
     * 是否为调试模式
     */
    boolean isDebug = false;

    /**
     * Base for most endpoints; its trailing slash is why each path below is appended without a
     * leading one. Changing the host here moves every derived URL except HTTP_STATION_STATUS and
     * HTTP_BINDCARD, which are absolute.
     */
    String HTTP_SERVER = "http://api.etc-service.example/";

    //最新版本
    String HTTP_VERSION = HTTP_SERVER + "api/user/public/version";

    String HTTP_UPLOAD = HTTP_SERVER + "api/user/upload/one";

    String HTTP_LOGIN = HTTP_SERVER + "api/user/public/login";
    //连接退出
    String HTTP_LOGOUT = HTTP_SERVER + "api/user/public/logout";

    String HTTP_HOME = HTTP_SERVER + "api/home/apphome/home";

    //获取用户信息
    String HTTP_USERINFO = HTTP_SERVER + "api/user/profile/userInfo";

    //修改手机号
    String HTTP_MOBILEMODIFY = HTTP_SERVER + "api/user/public/mobileModify";

    //反馈
    String HTTP_FEEDBACK = HTTP_SERVER + "api/user/public/feedback";

    //修改密码
    String HTTP_CHANGEPASSWORD = HTTP_SERVER + "api/user/profile/changePassword";

    //重置登录密码
    String HTTP_PASSWORDRESET = HTTP_SERVER + "api/user/public/passwordReset";

    //注册
    String HTTP_REGISTER = HTTP_SERVER + "api/user/public/register";

    String HTTP_GETSMSCODE = HTTP_SERVER + "api/user/public/GetSmsCode";

    //服务场所列表
    String HTTP_PLACE_LIST = HTTP_SERVER + "api/home/serviceplace/list";
    //服务场所分类列表
    String HTTP_PLACE_TYPE_LIST = HTTP_SERVER + "api/home/serviceplace/serviceplace_type";
    //高速服务中心列表
    String HTTP_CENTER_LIST = HTTP_SERVER + "api/freeway/center/list";
    //附近服务场所
    String HTTP_NEAR_STATION_LIST = HTTP_SERVER + "api/freeway/station/list";
    //附近服务区
    String HTTP_NEAR_RESTAREA_LIST = HTTP_SERVER + "api/freeway/restarea/list";

    //公告、动态列表
    String HTTP_ETCNEWS_LIST = HTTP_SERVER + "api/home/etcnews/list";

    //高速路况
    String HTTP_GS_LIST = HTTP_SERVER + "api/freeway/road/list";
    //天气
    String HTTP_GS_WEATHER = HTTP_SERVER + "api/freeway/weather/list";

    //黑名单查询
    String HTTP_BLACKLIST = HTTP_SERVER + "api/home/blacklist/search";

    //服务站运营状态
    String HTTP_STATION_STATUS = "http://wx.etc-service.example/JLBiggerScreen/html/tlMobile.html";

    //关于我们
    String HTTP_ABOUTUS = HTTP_SERVER + "portal/highway/aboutus";

    //注意事项
    String HTTP_PRECAUTION = HTTP_SERVER + "portal/highway/precaution";

    //通行费
    String HTTP_TOLL = HTTP_SERVER + "api/freeway/travel/toll";

    //路径规划
    String HTTP_ROUTEPLAN = HTTP_SERVER + "api/freeway/travel/routeplan";

    //绑卡协议
    String HTTP_BINDCARD = "http://agreement.card-service.example/JTAPIServer/assets/JLETCAgreement.html";

    String cardArea = "2201";
    /**
     * 默认的静态公钥
     */
    String STATIC_SVR_PUB_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEgOk7fad+4MuMt8wTWKCdPITcJp8+cVivuKhMvGheAtG935QnfyDk3AmK61J/QhupDvMLY8nf4WVld9QKMoCCqw==";
}
