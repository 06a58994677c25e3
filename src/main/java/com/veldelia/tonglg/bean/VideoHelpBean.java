/*
 * Holds help videos: an int code and a list of ResultBean rows, each with title, describe,
 * pict_url, video_url and link strings.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Help videos. */
public class VideoHelpBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String describe;
        private String pict_url;
        /**
         * video_url and link are separate fields; nothing here picks one over the other, so the
         * screen decides which to open.
         */
        private String video_url;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getLink() {
            return link;
        }
    }
}
