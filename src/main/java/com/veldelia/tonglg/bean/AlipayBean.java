package com.veldelia.tonglg.bean;

/** Reply to binding an Alipay account. */
public class AlipayBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
