/*
 * Holds invite posters: one ResultBean with a wx_me_url string and a list of FenBean picture
 * entries.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** Invite posters. */
public class ResInvitePicBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String wx_me_url;
        private List<FenBean> fen;

        public String getWx_me_url() {
            return wx_me_url;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        public static class FenBean {
            private String pic;
            /**
             * select is the only field here with a setter, so it can change after parsing, such as
             * to mark the chosen picture; it is false unless set.
             */
            private boolean select;

            public String getPic() {
                return pic;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
