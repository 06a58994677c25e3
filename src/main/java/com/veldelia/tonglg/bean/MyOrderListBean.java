/*
 * Holds one page of orders: an int status code and a list of ResultBean rows, each with picture
 * URL, goods title, time added, order number, goods price and re_money, all as Strings.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Orders, one page. */
public class MyOrderListBean {
    private int code;
    /**
     * Null when the reply lacks result, so check it before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String pict_url;
        private String good_title;
        private String add_time;
        private String order_sn;
        private String good_price;
        private String re_money;

        public String getPict_url() {
            return pict_url;
        }

        public String getGood_title() {
            return good_title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGood_price() {
            return good_price;
        }

        public String getRe_money() {
            return re_money;
        }
    }
}
