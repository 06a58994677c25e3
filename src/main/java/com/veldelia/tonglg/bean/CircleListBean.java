/*
 * Holds one page of circle posts: a code, the sharer's name and avatar, and posts, each with an
 * intro text, a copy command and its pictures of goods. Only PictBean has setters, so its fields
 * can be changed later while the outer levels are read-only through this code. Getters hand back
 * the stored objects, lists included, so changing a returned list changes the bean.
 */
package com.veldelia.tonglg.bean;

import java.util.ArrayList;
import java.util.List;

/** Circle (shared goods posts) page. */
public class CircleListBean {
    /**
     * An int here, while BrandBean and HomeClassBean use a String code.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String share_name;
        private String share_avatar;
        /**
         * Null when the reply has no data, so check it before taking its size.
         */
        private List<DataBean> data;

        public String getShare_name() {
            return share_name;
        }

        public String getShare_avatar() {
            return share_avatar;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String intro;
            private String copy_command;
            private List<PictBean> picts;

            public String getIntro() {
                return intro;
            }

            public String getCopy_command() {
                return copy_command;
            }

            public List<PictBean> getPicts() {
                return picts;
            }

            /**
             * Not Serializable, unlike GoodDetailBean.ResultBean, so a PictBean cannot be put
             * through Java serialization.
             */
            public static class PictBean {
                private String pict_url;
                private String title;
                /**
                 * num_iid is text, so compare it with equals, not ==.
                 */
                private String num_iid;
                private String price;
                private String coupon_price;
                private String coupon_money;
                private String user_type;
                /**
                 * Declared as ArrayList rather than List, and it has no setter, unlike every other
                 * field of PictBean.
                 */
                private ArrayList<String> small_images;

                public String getPict_url() {
                    return pict_url;
                }

                /**
                 * Each setter overwrites its field with no check, so null or empty values are
                 * stored as given.
                 */
                public void setPict_url(String pict_url) {
                    this.pict_url = pict_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNum_iid() {
                    return num_iid;
                }

                public void setNum_iid(String num_iid) {
                    this.num_iid = num_iid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCoupon_price() {
                    return coupon_price;
                }

                public void setCoupon_price(String coupon_price) {
                    this.coupon_price = coupon_price;
                }

                public String getCoupon_money() {
                    return coupon_money;
                }

                public void setCoupon_money(String coupon_money) {
                    this.coupon_money = coupon_money;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }

                public ArrayList<String> getSmall_images() {
                    return small_images;
                }
            }
        }
    }
}
