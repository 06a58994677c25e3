package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods like the one shown. */
public class GoodLikeListBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String num_iid;
        private String title;
        private String pict_url;
        private String price;
        private String fanli_money;
        private String month_sales;
        private String user_type;
        private String goods_type;
        private String coupon_click_url;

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
    }
}
