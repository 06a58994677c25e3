package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods videos. */
public class VideoListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String num_iid;
        private String title;
        private String pict_url;
        private String price;
        private String coupon_price;
        private String coupon_money;
        private String fanli_money;
        private String month_sales;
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

        public String getGoods_type() {
            return goods_type;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }
    }
}
