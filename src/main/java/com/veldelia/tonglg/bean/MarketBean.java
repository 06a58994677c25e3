/*
 * Carries one team-member search result: an int code and a single ResultBean with the member's
 * avatar, name and level name plus people, upper, invitation, month, total and add_time, all kept
 * as Strings.
 */
package com.veldelia.tonglg.bean;

/** A team member found by search. */
public class MarketBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * A single object, not a list, so this reply holds at most one member; counts such as people
     * and total must be parsed before any arithmetic.
     */
    public static class ResultBean {
        private String avatar;
        private String name;
        private String level_name;
        private String people;
        private String upper;
        private String invitation;
        private String month;
        private String total;
        private String add_time;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getPeople() {
            return people;
        }

        public String getUpper() {
            return upper;
        }

        public String getInvitation() {
            return invitation;
        }

        public String getMonth() {
            return month;
        }

        public String getTotal() {
            return total;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
