/*
 * Holds banner entries under data, each with type, slide_name, url and banner strings, plus an int
 * code.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Home banner pages. */
public class HomeBanner {
    private int code;
    /**
     * Named data here but result in HomeBanner2 and HomeTJBean, whose entries also have no type.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String slide_name;
        private String url;
        private String banner;

        public String getType() {
            return type;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public String getUrl() {
            return url;
        }

        public String getBanner() {
            return banner;
        }
    }
}
