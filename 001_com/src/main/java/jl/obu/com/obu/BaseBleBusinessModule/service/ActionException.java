/*
 * Carries a failure from scanning, connecting or running a command as an error code, a description
 * and an APDU status-word string. copyProperty hands all three to a ServiceStatus, whose
 * setMessage turns the status word into a code with its text.
 */
package jl.obu.com.obu.BaseBleBusinessModule.service;

import java.io.Serializable;

/**
 * <p>Description:
 * 扫描、连接或指令执行失败时抛出的异常，携带错误码、错误信息和apdu状态码。</p>
 */
public class ActionException extends Throwable implements Serializable {
    private static final long serialVersionUID = 80043538500865564L;

    public static final int ERROR_CODE_TIMEOUT = 100; // 指令超时时返回100

    private String SW1SW2 = "";  //apdu返回的6300等字符串
    private int code;
    private String description;

    /**
     * SW1SW2 stays empty here, so copyProperty gives the status a message of ":" followed by the
     * default unknown-error text.
     */
    public ActionException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }


    /**
     * constructor
     *
     * @param code        错误码
     * @param description 错误信息
     * @param SW1SW2      apdu错误码，如6300，为String类型。
     */
    public ActionException(int code, String description, String SW1SW2) {
        // Here description is not passed to the Throwable superclass; read it through
        // getDescription.
        this.code = code;
        this.description = description;
        this.SW1SW2 = SW1SW2;
    }

    /**
     * Routing the status word through setMessage turns "6A82", for example, into "6A82:" followed
     * by its text.
     */
    public void copyProperty(ServiceStatus srv) {
        srv.setServiceCode(code);
        srv.setServiceInfo(description);
        srv.setMessage(SW1SW2);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getSW1SW2() {
        return SW1SW2;
    }

    /**
     * The code and description setters return this so calls can be chained; setSW1SW2 does not.
     */
    public ActionException setCode(int code) {
        this.code = code;
        return this;
    }

    public ActionException setDescription(String description) {
        this.description = description;
        return this;
    }

    public void setSW1SW2(String SW1SW2) {
        this.SW1SW2 = SW1SW2;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
