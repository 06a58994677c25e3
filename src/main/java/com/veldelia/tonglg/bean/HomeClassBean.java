/*
 * Holds a two-level category tree: a text code, then categories, each with a name, a check flag
 * and subcategories that carry an id, a name and a picture. Only check has a setter, so it is the
 * one field this code lets callers change.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Category tree of the classify tab. */
public class HomeClassBean {
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String category_name;
        /**
         * Starts false for every category; nothing here keeps just one checked, so callers must
         * clear the others themselves.
         */
        private boolean check;
        private List<SubclassBean> subclass;

        public String getCategory_name() {
            return category_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<SubclassBean> getSubclass() {
            return subclass;
        }

        public static class SubclassBean {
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
}
