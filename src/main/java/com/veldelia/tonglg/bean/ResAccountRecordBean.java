/*
 * Describes account history rows through the nested ResultBean; the outer class has no fields.
 */
package com.veldelia.tonglg.bean;

/** Account history. */
public class ResAccountRecordBean {

    public static class ResultBean {
        /**
         * type is an int, so an absent key reads as 0.
         */
        private int type;
        private String title;
        private String money;
        private String time;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
