package com.veldelia.tonglg.bean;

/** Call time account of a phone number. */
public class ResPhoneAccountBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
