/*
 * Holds banner entries under result with a text code and a message; each entry has banner,
 * slide_name and url strings.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Call tab banner pages. */
public class HomeBanner2 {
    /**
     * A text code, unlike HomeBanner's int, so check it with equals.
     */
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
        private String banner;
        private String slide_name;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
