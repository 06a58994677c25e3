/*
 * Holds an int code and a list of entries with banner, slide_name and url strings; getters return
 * fields as stored.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** The four feature images of the home page. */
public class HomeTJBean {
    private int code;
    /**
     * Same entry shape as HomeBanner2.ResultBean, but a separate class.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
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
