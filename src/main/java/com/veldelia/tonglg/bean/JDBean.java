/*
 * Describes JD goods rows. JDBean itself has no fields, so only its nested ResultBean carries
 * data: a sku id and name, an image, two price strings, an in-order count and a list of coupons.
 * Each CouponListBean pairs a discount string with a link.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** JD goods list. */
public class JDBean {
    public static class ResultBean {
        private String skuId;
        private String skuName;
        private String imageurl;
        private String wlPrice;
        private String pcPrice;
        private String inOrderCount;
        /**
         * Null when the row has no coupon list, and it can also be empty, so check both before
         * reading the first coupon.
         */
        private List<CouponListBean> couponList;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getWlPrice() {
            return wlPrice;
        }

        public String getPcPrice() {
            return pcPrice;
        }

        public String getInOrderCount() {
            return inOrderCount;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {
            private String discount;
            private String link;

            public String getDiscount() {
                return discount;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
