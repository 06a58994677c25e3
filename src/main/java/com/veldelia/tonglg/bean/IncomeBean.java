/*
 * Carries an income report: an int status code and one ResultBean with a gold figure plus the same
 * thirteen figures repeated for four periods named today, yesterday, cur and last. Within each
 * period there is a gold-money value, then three my-money values and three point values keyed tb,
 * pdd and jd, then the same pair of triples for team. All 53 result values are Strings with
 * getters only. Nothing here sums or converts them, so any total across tb, pdd and jd is left to
 * the caller.
 */
package com.veldelia.tonglg.bean;

/** Income report. */
public class IncomeBean {
    /**
     * Status number of the reply; it stays 0 if the reply has none, since it is a primitive int.
     */
    private int code;
    /**
     * A single report object, not a list; null when the reply carries no result.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Fifty-three String fields, each with one getter and no setter: gold, then four blocks of
     * thirteen (1 + 4 × 13 = 53). Every block keeps the same order, so a value for one period sits
     * at the same place in the next; keeping that order when adding a key keeps the blocks easy to
     * compare.
     */
    public static class ResultBean {
        /**
         * The only figure outside the four period blocks; it has no tb, pdd or jd split.
         */
        private String gold;
        /**
         * Start of the today block: one gold-money total, then my money for tb, pdd and jd, then
         * the point values in the same key order, then team money and team points in that order
         * again.
         */
        private String today_gold_money;
        private String today_tb_my_money;
        private String today_pdd_my_money;
        private String today_jd_my_money;
        private String point_today_tb;
        private String point_today_pdd;
        private String point_today_jd;
        /**
         * Team figures follow the my-money figures above key for key. No field holds a sum of the
         * two, so a caller wanting both for one key adds the parsed Strings itself, for example
         * "1.50" plus "2.25" giving 3.75.
         */
        private String today_tb_team_money;
        private String today_pdd_team_money;
        private String today_jd_team_money;
        private String point_team_today_tb;
        private String point_team_today_pdd;
        private String point_team_today_jd;
        /**
         * Yesterday block: the same thirteen fields in the same order as today, under the prefix
         * yesterday_ and the point names point_yesterday_ and point_team_yesterday_.
         */
        private String yesterday_gold_money;
        private String yesterday_tb_my_money;
        private String yesterday_pdd_my_money;
        private String yesterday_jd_my_money;
        private String point_yesterday_tb;
        private String point_yesterday_pdd;
        private String point_yesterday_jd;
        private String yesterday_tb_team_money;
        private String yesterday_pdd_team_money;
        private String yesterday_jd_team_money;
        private String point_team_yesterday_tb;
        private String point_team_yesterday_pdd;
        private String point_team_yesterday_jd;
        /**
         * cur block: the same thirteen-field layout again, under the prefix cur_ and the point
         * names point_cur_ and point_team_cur_.
         */
        private String cur_gold_money;
        private String cur_tb_my_money;
        private String cur_pdd_my_money;
        private String cur_jd_my_money;
        private String point_cur_tb;
        private String point_cur_pdd;
        private String point_cur_jd;
        private String cur_tb_team_money;
        private String cur_pdd_team_money;
        private String cur_jd_team_money;
        private String point_team_cur_tb;
        private String point_team_cur_pdd;
        private String point_team_cur_jd;
        /**
         * last block: the final group, with the same layout under last_; its getters close the
         * class with getPoint_team_last_jd.
         */
        private String last_gold_money;
        private String last_tb_my_money;
        private String last_pdd_my_money;
        private String last_jd_my_money;
        private String point_last_tb;
        private String point_last_pdd;
        private String point_last_jd;
        private String last_tb_team_money;
        private String last_pdd_team_money;
        private String last_jd_team_money;
        private String point_team_last_tb;
        private String point_team_last_pdd;
        private String point_team_last_jd;

        /**
         * Each getter returns the raw field, so any of them can return null when its key was
         * absent; none converts, trims or defaults the text.
         */
        public String getGold() {
            return gold;
        }

        public String getToday_gold_money() {
            return today_gold_money;
        }

        public String getToday_tb_my_money() {
            return today_tb_my_money;
        }

        public String getToday_pdd_my_money() {
            return today_pdd_my_money;
        }

        public String getToday_jd_my_money() {
            return today_jd_my_money;
        }

        public String getPoint_today_tb() {
            return point_today_tb;
        }

        public String getPoint_today_pdd() {
            return point_today_pdd;
        }

        public String getPoint_today_jd() {
            return point_today_jd;
        }

        public String getToday_tb_team_money() {
            return today_tb_team_money;
        }

        public String getToday_pdd_team_money() {
            return today_pdd_team_money;
        }

        public String getToday_jd_team_money() {
            return today_jd_team_money;
        }

        public String getPoint_team_today_tb() {
            return point_team_today_tb;
        }

        public String getPoint_team_today_pdd() {
            return point_team_today_pdd;
        }

        public String getPoint_team_today_jd() {
            return point_team_today_jd;
        }

        public String getYesterday_gold_money() {
            return yesterday_gold_money;
        }

        public String getYesterday_tb_my_money() {
            return yesterday_tb_my_money;
        }

        public String getYesterday_pdd_my_money() {
            return yesterday_pdd_my_money;
        }

        public String getYesterday_jd_my_money() {
            return yesterday_jd_my_money;
        }

        public String getPoint_yesterday_tb() {
            return point_yesterday_tb;
        }

        public String getPoint_yesterday_pdd() {
            return point_yesterday_pdd;
        }

        public String getPoint_yesterday_jd() {
            return point_yesterday_jd;
        }

        public String getYesterday_tb_team_money() {
            return yesterday_tb_team_money;
        }

        public String getYesterday_pdd_team_money() {
            return yesterday_pdd_team_money;
        }

        public String getYesterday_jd_team_money() {
            return yesterday_jd_team_money;
        }

        public String getPoint_team_yesterday_tb() {
            return point_team_yesterday_tb;
        }

        public String getPoint_team_yesterday_pdd() {
            return point_team_yesterday_pdd;
        }

        public String getPoint_team_yesterday_jd() {
            return point_team_yesterday_jd;
        }

        public String getCur_gold_money() {
            return cur_gold_money;
        }

        public String getCur_tb_my_money() {
            return cur_tb_my_money;
        }

        public String getCur_pdd_my_money() {
            return cur_pdd_my_money;
        }

        public String getCur_jd_my_money() {
            return cur_jd_my_money;
        }

        public String getPoint_cur_tb() {
            return point_cur_tb;
        }

        public String getPoint_cur_pdd() {
            return point_cur_pdd;
        }

        public String getPoint_cur_jd() {
            return point_cur_jd;
        }

        public String getCur_tb_team_money() {
            return cur_tb_team_money;
        }

        public String getCur_pdd_team_money() {
            return cur_pdd_team_money;
        }

        public String getCur_jd_team_money() {
            return cur_jd_team_money;
        }

        public String getPoint_team_cur_tb() {
            return point_team_cur_tb;
        }

        public String getPoint_team_cur_pdd() {
            return point_team_cur_pdd;
        }

        public String getPoint_team_cur_jd() {
            return point_team_cur_jd;
        }

        public String getLast_gold_money() {
            return last_gold_money;
        }

        public String getLast_tb_my_money() {
            return last_tb_my_money;
        }

        public String getLast_pdd_my_money() {
            return last_pdd_my_money;
        }

        public String getLast_jd_my_money() {
            return last_jd_my_money;
        }

        public String getPoint_last_tb() {
            return point_last_tb;
        }

        public String getPoint_last_pdd() {
            return point_last_pdd;
        }

        public String getPoint_last_jd() {
            return point_last_jd;
        }

        public String getLast_tb_team_money() {
            return last_tb_team_money;
        }

        public String getLast_pdd_team_money() {
            return last_pdd_team_money;
        }

        public String getLast_jd_team_money() {
            return last_jd_team_money;
        }

        public String getPoint_team_last_tb() {
            return point_team_last_tb;
        }

        public String getPoint_team_last_pdd() {
            return point_team_last_pdd;
        }

        public String getPoint_team_last_jd() {
            return point_team_last_jd;
        }
    }
}
