/*
 * Wraps a status, a message and one record holding three lists of small entries. Two entry types
 * share an iid and name shape, and the third pairs name with role. Only the industry entry has a
 * setter, for its name; everything else is read-only.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeTagBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IndustryBean> industry;
        private List<PositionBean> position;
        private List<TagBean> tag;

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        /**
         * IndustryBean and PositionBean have the same fields but are distinct types, so one cannot
         * be put in a list of the other.
         */
        public static class IndustryBean {
            private String iid;
            private String name;

            public String getIid() {
                return iid;
            }

            public String getName() {
                return name;
            }

            /**
             * Because getIndustry returns the live list, renaming an entry here is seen by every
             * reader of the same bean.
             */
            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PositionBean {
            private String iid;
            private String name;

            public String getIid() {
                return iid;
            }

            public String getName() {
                return name;
            }
        }

        public static class TagBean {
            private String name;
            private String role;

            public String getName() {
                return name;
            }

            public String getRole() {
                return role;
            }
        }
    }
}
