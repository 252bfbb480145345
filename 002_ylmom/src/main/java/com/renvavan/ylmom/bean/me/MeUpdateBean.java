/*
 * Holds an update check reply: status, message and data with version, download URL and content;
 * UpdateManager parses the version as an int and opens the URL.
 */
package com.renvavan.ylmom.bean.me;

public class MeUpdateBean {
    private String message;
    private DataBean data;
    private String status;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Leaves data out of the text and prints only status and message.
        return "MeUpdateBean{status='" + status + "', message='" + message + "'}";
    }

    public static class DataBean {
        private String version;
        private String url;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
