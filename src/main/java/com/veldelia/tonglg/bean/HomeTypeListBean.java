/*
 * Holds one page of a goods list reply: an int status code, a page marker, an item count, a banner
 * and the goods rows in ResultBean. There are no setters or constructors, so values get in only by
 * reflection from the reply. Unset fields keep Java defaults: null for the strings and the list, 0
 * for code and count. Every goods value, prices and sales included, is a String, so callers parse
 * numbers themselves.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods list, one page. */
public class HomeTypeListBean {
    private int code;
    /**
     * page is a String, unlike code and count, so it is handed back as text with no parsing.
     */
    private String page;
    private int count;
    private String banner;
    /**
     * Null, not empty, when the reply has no result key, so check it before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public String getBanner() {
        return banner;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * VideoListBean.ResultBean extends this row type, so adding, removing or renaming a field here
     * changes both parsed shapes.
     */
    public static class ResultBean {
        private String num_iid;
        private String title;
        private String pict_url;
        private String price;
        private String coupon_price;
        private String coupon_money;
        private String fanli_money;
        private String month_sales;
        private String user_type;
        private String goods_type;
        private String coupon_click_url;
        private String shop;

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getShop() {
            return shop;
        }
    }
}
