/*
 * Holds share poster data: an int code and one ResultBean with three URL strings, me_url,
 * wx_me_url and qq_me_url, plus a list of FenBean entries.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Share poster data. */
public class SharePoster1Bean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String me_url;
        private String wx_me_url;
        private String qq_me_url;
        private List<FenBean> fen;

        public String getMe_url() {
            return me_url;
        }

        public String getWx_me_url() {
            return wx_me_url;
        }

        public String getQq_me_url() {
            return qq_me_url;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        /**
         * Unlike ResInvitePicBean.FenBean, this FenBean has only pic and no select flag, so the
         * two types can't be swapped.
         */
        public static class FenBean {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
