/*
 * Holds one page of income details: a String code, a message and a list of rows, each with a
 * title, a time and a money amount.
 */
package com.veldelia.tonglg.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Income details, one page. */
public class MxBean {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        /**
         * Gson fills add_time from the reply key time; the getter keeps the name getAdd_time.
         */
        @SerializedName("time")
        private String add_time;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
