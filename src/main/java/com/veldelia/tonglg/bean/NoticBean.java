/*
 * Holds a home notice reply: an int code and one ResultBean that pairs a type string with a list
 * of text lines in data.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Home notice. */
public class NoticBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String type;
        private List<String> data;

        public String getType() {
            return type;
        }

        public List<String> getData() {
            return data;
        }
    }
}
