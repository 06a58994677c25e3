package com.veldelia.tonglg.bean;

/** Reply to changing the nickname. */
public class ResChangeNameBean {
    private String code;

    public String getCode() {
        return code;
    }
}
