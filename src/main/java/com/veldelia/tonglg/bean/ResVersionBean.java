/*
 * Holds a version check reply: an int code, the int qianggeng with its text qianggeng_info, and a
 * down_link string.
 */
package com.veldelia.tonglg.bean;

/** Version check reply. */
public class ResVersionBean {
    private int code;
    /**
     * A missing key reads as 0, being a primitive int.
     */
    private int qianggeng;
    private String qianggeng_info;
    private String down_link;

    public int getCode() {
        return code;
    }

    public int getQianggeng() {
        return qianggeng;
    }

    public String getQianggeng_info() {
        return qianggeng_info;
    }

    public String getDown_link() {
        return down_link;
    }
}
