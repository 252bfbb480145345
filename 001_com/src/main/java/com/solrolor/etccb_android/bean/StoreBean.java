/*
 * Holds one reply shape shared by several loading steps: statusCode and message plus a DataBean
 * that unites the fields those steps return, such as instructions with their MAC, a session id,
 * work and MAC keys with their MACs, a random value and signed data. StoreConfirmBean extends it
 * without adding fields.
 */
package com.solrolor.etccb_android.bean;

//圈存平台圈存（蓝牙）：statusCode "0000" 为成功；国密认证、读0015、圈存初始化、圈存确认的应答同此
public class StoreBean {
    private String statusCode;
    private String message;
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Fields a reply leaves out stay null, so check each one a step relies on before use.
     */
    public static class DataBean {
        private String instructions;
        private String instructionsMac;
        private String sessionId;
        private String repeat;
        /**
         * returnMoney and repeat are strings; nothing here parses them.
         */
        private String returnMoney;
        private String workkey;
        private String workkeyMac;
        private String mackey;
        private String mackeyMac;
        private String random2;
        private String signdata;

        public String getInstructions() {
            return instructions;
        }

        public String getInstructionsMac() {
            return instructionsMac;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getRepeat() {
            return repeat;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public String getWorkkey() {
            return workkey;
        }

        public String getWorkkeyMac() {
            return workkeyMac;
        }

        public String getMackey() {
            return mackey;
        }

        public String getMackeyMac() {
            return mackeyMac;
        }

        public String getRandom2() {
            return random2;
        }

        public String getSigndata() {
            return signdata;
        }
    }
}
