/*
 * Holds suggested search words: an int code and a list of ResultBean rows, each carrying one name
 * string.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Suggested search words. */
public class SearchLikeBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
