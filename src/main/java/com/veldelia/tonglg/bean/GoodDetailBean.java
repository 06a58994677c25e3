/*
 * Holds one goods detail reply: an int code and a result with num_iid, title, the price and coupon
 * fields, sales, place, types, images, video, a content list and a shop. Every getter returns its
 * field as stored, so absent values read as null and lists come back as the same objects the bean
 * holds.
 */
package com.veldelia.tonglg.bean;

import java.io.Serializable;
import java.util.List;

/** Goods detail. */
public class GoodDetailBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable, so the whole result can be written out at once; this holds only because
     * ShopBean is Serializable too and the lists hold strings.
     */
    public static class ResultBean implements Serializable {
        private String num_iid;
        private String title;
        private String coupon_click_url;
        /**
         * All prices and money amounts are strings, so parse them before comparing or adding,
         * since string order differs from numeric order ("9.9" sorts after "10").
         */
        private String reserve_price;
        private String coupon_price;
        private String coupon_money;
        private String coupon_time;
        private String upgrade_money;
        private String fanli_money;
        private String month_sales;
        private String provcity;
        private String goods_type;
        private String user_type;
        private String img_url;
        /**
         * video is a single string; it is null when the value is absent, so check it before use.
         */
        private String video;
        /**
         * A list here, while ShopBean.pict_url is a single string: the same name with a different
         * type.
         */
        private List<String> pict_url;
        private List<String> contont;
        private ShopBean shop;

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public String getUpgrade_money() {
            return upgrade_money;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo() {
            return video;
        }

        public List<String> getPict_url() {
            return pict_url;
        }

        public List<String> getContont() {
            return contont;
        }

        public ShopBean getShop() {
            return shop;
        }

        /**
         * Serializable so the shop field can be serialized along with ResultBean.
         */
        public static class ShopBean implements Serializable {
            private String shop_type;
            private String shop_title;
            private String type;
            private String pict_url;

            public String getShop_type() {
                return shop_type;
            }

            public String getShop_title() {
                return shop_title;
            }

            public String getType() {
                return type;
            }

            public String getPict_url() {
                return pict_url;
            }
        }
    }
}
