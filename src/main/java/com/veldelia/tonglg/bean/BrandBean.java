/*
 * Holds a brand list reply: a code plus brands, each with a logo, two names, an introduction and
 * its goods items. Every getter returns its field as stored, so an absent value reads as null, and
 * nothing here checks or converts it.
 */
package com.veldelia.tonglg.bean;

import java.io.Serializable;
import java.util.List;

/** Brand list. */
public class BrandBean {
    /**
     * This code is a String, unlike the int code in CircleListBean or GoodDetailBean, so compare
     * it as text.
     */
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable, so a brand can be written out whole; that also needs each ItemBean in item to
     * be Serializable, and the list object itself.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String brand_logo;
        private String fq_brand_name;
        private String tb_brand_name;
        private String introduce;
        private List<ItemBean> item;

        public String getId() {
            return id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public String getTb_brand_name() {
            return tb_brand_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean implements Serializable {
            private String itemid;
            private String itempic;
            private String itemshorttitle;
            /**
             * Prices and the sale count are kept as text, so parse them before any arithmetic.
             */
            private String itemendprice;
            private String itemprice;
            private String itemsale;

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
        }
    }
}
