/*
 * Holds a login reply: an int code, a message and a ResultBean with the account's id, token, level
 * and profile strings. UserInfoBean extends this class unchanged, so both replies parse into the
 * same fields.
 */
package com.veldelia.tonglg.bean;

/** Login reply. */
public class LoginBean {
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
        /**
         * id and level are ints, so a missing key reads as 0, which can't be told apart from a
         * real zero.
         */
        private int id;
        private String token;
        private int level;
        private String phone;
        private String ali_account;
        private String name;
        private String nick_name;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
