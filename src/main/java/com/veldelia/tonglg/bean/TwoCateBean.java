/*
 * Holds the sub-categories of a category: an int code and a list of ResultBean rows, each with id,
 * category_name and pict_url.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Sub-categories of a category. */
public class TwoCateBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id is a String, so it is passed on as text, not as a number.
         */
        private String id;
        private String category_name;
        private String pict_url;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getPict_url() {
            return pict_url;
        }
    }
}
