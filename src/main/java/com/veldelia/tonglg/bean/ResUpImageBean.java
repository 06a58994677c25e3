/*
 * Holds an avatar upload reply: a String code and a ResultBean whose avatar field holds the
 * returned string.
 */
package com.veldelia.tonglg.bean;

/** Reply to an avatar upload. */
public class ResUpImageBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
