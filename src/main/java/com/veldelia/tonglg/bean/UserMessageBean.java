/*
 * Holds a user profile with balance figures: an int code, a message and one ResultBean with
 * nick_name, phone, grade_name, avatar, ali_account and voucher.
 */
package com.veldelia.tonglg.bean;

/** User profile with balance figures. */
public class UserMessageBean {
    private int code;
    private String msg;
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
        private String nick_name;
        private String phone;
        private String grade_name;
        private String avatar;
        private String ali_account;
        /**
         * voucher is kept as a String; parse it before comparing or adding, since as text "10"
         * sorts before "9".
         */
        private String voucher;

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getVoucher() {
            return voucher;
        }
    }
}
