/*
 * Holds one page of a brand's goods: a code, a message and a result that wraps the products list.
 * Values are returned as stored, so a reply without result leaves getResult null and
 * getResult().getProducts() would throw.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods of one brand, one page. */
public class BrandProduct {
    /**
     * This code is text, as in BrandBean, not an int.
     */
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
         * Same fields as BrandBean.ResultBean.ItemBean plus couponmoney, but it is a separate
         * class and not Serializable, so the two cannot be swapped.
         */
        public static class ProductsBean {
            private String itemid;
            private String itempic;
            private String itemshorttitle;
            private String itemendprice;
            private String itemprice;
            private String itemsale;
            private String couponmoney;

            public String getItemid() {
                return itemid;
            }

            public String getItempic() {
                return itempic;
            }

            public String getItemshorttitle() {
                return itemshorttitle;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemprice() {
                return itemprice;
            }

            public String getItemsale() {
                return itemsale;
            }

            public String getCouponmoney() {
                return couponmoney;
            }
        }
    }
}
