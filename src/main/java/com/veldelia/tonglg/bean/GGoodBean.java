/*
 * Holds a list of entries, each with name, content and pic strings, returned as stored.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** "Good things" grid. */
public class GGoodBean {
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String content;
        private String pic;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }
    }
}
