/*
 * Holds orders grouped by source: an int code and one ResultBean with six lists, selfpdd, selftb,
 * selfjd, p2_jd, p2_tb and p2_pdd. All six lists share the row type SelfpddBean despite its name,
 * so one display or parsing path can handle any of them. Each row keeps picture, title, time, paid
 * amount, re_money, order type, order number and order state as Strings.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Orders by source. */
public class OrderBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Each list is null when its own key is missing, apart from the others, so a reply with
         * only selftb still leaves selfpdd null.
         */
        private List<SelfpddBean> selfpdd;
        private List<SelfpddBean> selftb;
        private List<SelfpddBean> selfjd;
        private List<SelfpddBean> p2_jd;
        private List<SelfpddBean> p2_tb;
        private List<SelfpddBean> p2_pdd;

        public List<SelfpddBean> getSelfpdd() {
            return selfpdd;
        }

        public List<SelfpddBean> getSelftb() {
            return selftb;
        }

        public List<SelfpddBean> getSelfjd() {
            return selfjd;
        }

        public List<SelfpddBean> getP2_jd() {
            return p2_jd;
        }

        public List<SelfpddBean> getP2_tb() {
            return p2_tb;
        }

        public List<SelfpddBean> getP2_pdd() {
            return p2_pdd;
        }

        /**
         * order_type and order_state are plain text here; nothing in this class maps them to fixed
         * values.
         */
        public static class SelfpddBean {
            private String pict_url;
            private String good_title;
            private String add_time;
            private String amount_pay;
            private String re_money;
            private String order_type;
            private String order_sn;
            private String order_state;

            public String getPict_url() {
                return pict_url;
            }

            public String getGood_title() {
                return good_title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAmount_pay() {
                return amount_pay;
            }

            public String getRe_money() {
                return re_money;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_state() {
                return order_state;
            }
        }
    }
}
