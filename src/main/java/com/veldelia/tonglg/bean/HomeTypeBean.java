/*
 * Holds an int code and categories with id, category_name, pict_url and a selection flag; only the
 * flag has a setter.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods categories. */
public class HomeTypeBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String category_name;
        private String pict_url;
        /**
         * Starts false; nothing here clears the other entries when one is set, so callers must
         * keep the single choice themselves.
         */
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getPict_url() {
            return pict_url;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
