/*
 * Has no fields itself; its nested SelectPicBean pairs a picture URL with a select flag, both
 * settable, so a list of them can be built and toggled in code.
 */
package com.veldelia.tonglg.bean;

/** Pictures offered for sharing. */
public class ShareBean {

    public static class SelectPicBean {
        private String picUrl;
        private boolean select;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
