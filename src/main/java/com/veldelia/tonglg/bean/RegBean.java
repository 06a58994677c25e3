/*
 * Holds a registration reply: an int status code and a message.
 */
package com.veldelia.tonglg.bean;

/** Registration reply. */
public class RegBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
