/*
 * Read-only home page reply. Its data groups three lists: slider items, function tiles and home
 * table items. All three share one shape of title, picture address, code, type and login flag,
 * under different field-name prefixes. A notice entry type is also declared inside data.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//首页：轮播、功能、推荐、公告
public class HomeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The lists have no initial value, so each is null until parsing fills it. Check each list
     * before iterating over it.
     */
    public static class DataBean {
        private List<SliderBean> slider;
        private List<AppfuncBean> appfunc;
        private List<HometableBean> hometable;

        public List<SliderBean> getSlider() {
            return slider;
        }

        public List<AppfuncBean> getAppfunc() {
            return appfunc;
        }

        public List<HometableBean> getHometable() {
            return hometable;
        }

        /**
         * type 1: 应用内功能（code 为功能码），否则 code 为网页地址；islogin 1: 需要登录
         */
        public static class SliderBean {
            /**
             * The picture is given as a string address to load, not as image data.
             */
            private String appslider_title;
            private String appslider_picurl;
            private String appslider_code;
            /**
             * Worked example of the note above: type 1 with code "X" names the in-app function X,
             * while type 2 makes code a web address. islogin 1 means a login is needed before
             * acting.
             */
            private int appslider_type;
            private int appslider_islogin;

            public String getAppslider_title() {
                return appslider_title;
            }

            public String getAppslider_picurl() {
                return appslider_picurl;
            }

            public String getAppslider_code() {
                return appslider_code;
            }

            public int getAppslider_type() {
                return appslider_type;
            }

            public int getAppslider_islogin() {
                return appslider_islogin;
            }
        }

        /**
         * Function tiles use the slider's five-field shape, with type and login flag as ints. No
         * meaning for their values is stated on this class itself.
         */
        public static class AppfuncBean {
            private String appfunc_title;
            private String appfunc_picurl;
            private String appfunc_code;
            private int appfunc_type;
            private int appfunc_islogin;

            public String getAppfunc_title() {
                return appfunc_title;
            }

            public String getAppfunc_picurl() {
                return appfunc_picurl;
            }

            public String getAppfunc_code() {
                return appfunc_code;
            }

            public int getAppfunc_type() {
                return appfunc_type;
            }

            public int getAppfunc_islogin() {
                return appfunc_islogin;
            }
        }

        /**
         * Home table items follow the same five-field shape under the hometable_ prefix. Title,
         * picture and code are strings; type and login flag are ints.
         */
        public static class HometableBean {
            private String hometable_title;
            private String hometable_picurl;
            private String hometable_code;
            private int hometable_type;
            private int hometable_islogin;

            public String getHometable_title() {
                return hometable_title;
            }

            public String getHometable_picurl() {
                return hometable_picurl;
            }

            public String getHometable_code() {
                return hometable_code;
            }

            public int getHometable_type() {
                return hometable_type;
            }

            public int getHometable_islogin() {
                return hometable_islogin;
            }
        }

        /**
         * Notice entry with a title and an add time that stays a raw string, not a parsed date.
         */
        public static class NoticeListBean {
            private String title;
            private String addtime;

            public String getTitle() {
                return title;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
