/*
 * Holds one page of goods: a text code and a result that wraps the products list, each product
 * with id, titles, picture, and price, sale, coupon and tkmoney strings. Getters return fields as
 * stored, so an absent result makes getResult().getProducts() throw a NullPointerException.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Latest coupon goods, one page. */
public class HomeGoodsBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Adds itemtitle and tkmoney to the fields of BrandProduct.ResultBean.ProductsBean, but it
         * is a separate class.
         */
        public static class ProductsBean {
            private String itemid;
            private String itemtitle;
            private String itemshorttitle;
            private String itempic;
            /**
             * Amounts are strings, so parse them before arithmetic, since "9.9" compares above
             * "10" as text.
             */
            private String itemprice;
            private String itemendprice;
            private String itemsale;
            private String couponmoney;
            private String tkmoney;

            public String getItemid() {
                return itemid;
            }

            public String getItemtitle() {
                return itemtitle;
            }

            public String getItemshorttitle() {
                return itemshorttitle;
            }

            public String getItempic() {
                return itempic;
            }

            public String getItemprice() {
                return itemprice;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemsale() {
                return itemsale;
            }

            public String getCouponmoney() {
                return couponmoney;
            }

            public String getTkmoney() {
                return tkmoney;
            }
        }
    }
}
