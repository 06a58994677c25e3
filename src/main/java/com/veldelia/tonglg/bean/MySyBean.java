/*
 * Holds a balance reply: a String code, a message and a ResultBean whose one field, balance, stays
 * text until a caller parses it.
 */
package com.veldelia.tonglg.bean;

/** Account balance. */
public class MySyBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
