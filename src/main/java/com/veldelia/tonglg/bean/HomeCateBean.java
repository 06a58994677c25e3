/*
 * Holds grid entries, each with name, pic, url and type strings; there is no code field, so
 * success cannot be read from this class.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Home category grid. */
public class HomeCateBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pic;
        private String url;
        /**
         * type is text, so compare it with equals.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
