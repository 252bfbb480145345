/*
 * Holds the expressway weather reply: code, msg and a list of passes, each with a name and its own
 * list of weather entries.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//高速天气
public class WeatherBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String passName;
        private List<WeatherListBean> weatherList;

        public String getPassName() {
            return passName;
        }

        public List<WeatherListBean> getWeatherList() {
            return weatherList;
        }

        public static class WeatherListBean {
            /**
             * weatherId is a primitive int, so an entry that lacks it reads as 0 rather than null.
             */
            private int weatherId;
            private String weather;
            /**
             * temperature and visibility are text with no unit attached here; parse them before
             * comparing.
             */
            private String temperature;
            private String visibility;

            public int getWeatherId() {
                return weatherId;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getVisibility() {
                return visibility;
            }
        }
    }
}
