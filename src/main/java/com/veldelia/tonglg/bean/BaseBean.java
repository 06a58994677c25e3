package com.veldelia.tonglg.bean;

/** Plain reply with a code and a message. */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode2() {
        return code;
    }

    public String getMsg2() {
        return msg;
    }
}
