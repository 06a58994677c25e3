/*
 * Holds the customer service reply: an int code, a message and one ResultBean with the cs_scode
 * and cs_phone strings, all read-only.
 */
package com.veldelia.tonglg.bean;

/** Customer service contact. */
public class KFBean {
    private int code;
    private String msg;
    /**
     * Null when the reply has no result, so check it before reading cs_phone.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String cs_scode;
        private String cs_phone;

        public String getCs_scode() {
            return cs_scode;
        }

        public String getCs_phone() {
            return cs_phone;
        }
    }
}
