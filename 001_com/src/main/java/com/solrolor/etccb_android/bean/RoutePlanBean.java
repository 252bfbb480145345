/*
 * Holds a route planning reply: code and msg wrap one DataBean, which gives the route distance and
 * lists of places and notices along it. Stations, rest areas, video sources and tunnels all use
 * StationsBean, whose separate name fields cover each kind; cms boards and traffic events use the
 * two classes nested inside StationsBean. Every class in the tree implements Serializable, because
 * Java serialization of the reply fails if any object reachable from it is not serializable.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;
import java.util.List;

//路线规划：沿线收费站、服务区、摄像头、情报板、隧道与交通事件
public class RoutePlanBean implements Serializable {
    /**
     * code is a primitive int, so a reply without it reads as 0; msg and data stay null instead.
     */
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

    public static class DataBean implements Serializable {
        /**
         * distance is kept as text and is not converted here, so numeric use needs parsing by the
         * caller.
         */
        private String distance;
        /**
         * Any of these list fields is null when the reply omits it, so check before iterating.
         */
        private List<StationsBean> stations;
        private List<StationsBean> restarea;
        private List<StationsBean> videosources;
        private List<StationsBean.CmssListBean> cms;
        private List<StationsBean> tunnels;
        private List<StationsBean.TrafficsListBean> traffics;

        public String getDistance() {
            return distance;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public List<StationsBean> getRestarea() {
            return restarea;
        }

        public List<StationsBean> getVideosources() {
            return videosources;
        }

        public List<StationsBean.CmssListBean> getCms() {
            return cms;
        }

        public List<StationsBean> getTunnels() {
            return tunnels;
        }

        public List<StationsBean.TrafficsListBean> getTraffics() {
            return traffics;
        }

        /**
         * One type serves four lists; nothing here ties a name field to a list, so callers pick
         * the getter that fits the list they read.
         */
        public static class StationsBean implements Serializable {
            private String stationName;
            private String serviceName;
            private String videoSourceName;
            private String tunnelName;
            private String rposition;
            private String imageUrl;
            /**
             * Coordinates are strings; parsing them with StringUtils.Convert2Double yields 0 for
             * null or non-numeric text.
             */
            private String coordinateX;
            private String coordinateY;

            public String getStationName() {
                return stationName;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getVideoSourceName() {
                return videoSourceName;
            }

            public String getTunnelName() {
                return tunnelName;
            }

            public String getRposition() {
                return rposition;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCoordinateX() {
                return coordinateX;
            }

            public String getCoordinateY() {
                return coordinateY;
            }

            /**
             * Nested in StationsBean but not a subclass of it; it shares no fields with the outer
             * class and holds a board name, its coordinates and several content strings.
             */
            public static class CmssListBean implements Serializable {
                private String cmsName;
                private String coordinateX;
                private String coordinateY;
                private List<String> content;

                public String getCmsName() {
                    return cmsName;
                }

                public String getCoordinateX() {
                    return coordinateX;
                }

                public String getCoordinateY() {
                    return coordinateY;
                }

                public List<String> getContent() {
                    return content;
                }
            }

            /**
             * Also a nested, independent class; every field, including begintime and
             * intendingComebackTime, is plain text with no date parsing here.
             */
            public static class TrafficsListBean implements Serializable {
                private String roadName;
                private String roadNum;
                private String caseBewrite;
                private String locality;
                private String begintime;
                private String intendingComebackTime;

                public String getRoadName() {
                    return roadName;
                }

                public String getRoadNum() {
                    return roadNum;
                }

                public String getCaseBewrite() {
                    return caseBewrite;
                }

                public String getLocality() {
                    return locality;
                }

                public String getBegintime() {
                    return begintime;
                }

                public String getIntendingComebackTime() {
                    return intendingComebackTime;
                }
            }
        }
    }
}
