/*
 * Holds a user profile reply: a String code and a ResultBean with ali_account, avatar, nick_name
 * and phone.
 */
package com.veldelia.tonglg.bean;

/** User profile. */
public class ResUserInfoBean {
    /**
     * code is a String here while LoginBean and UserMessageBean use int, so compare it with
     * equals, not ==.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String ali_account;
        private String avatar;
        private String nick_name;
        private String phone;

        public String getAli_account() {
            return ali_account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
