/*
 * Holds a text code, a message and a list of entries, each with title, createtime, description,
 * thumb and video_url strings.
 */
package com.veldelia.tonglg.bean;

import java.io.Serializable;
import java.util.List;

/** Article list (messages, find tab); also the withdraw reply. */
public class HomeMsg {
    private String code;
    private String msg;
    /**
     * Null when absent, so check it before iterating.
     */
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

    /**
     * Serializable with only string fields, so each entry can be serialized on its own.
     */
    public static class ResultBean implements Serializable {
        private String title;
        private String createtime;
        private String description;
        private String thumb;
        /**
         * Null when the value is absent, so check it before use.
         */
        private String video_url;

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
