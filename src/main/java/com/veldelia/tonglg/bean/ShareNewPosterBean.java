/*
 * Holds share posters built on the phone: each ResultBean pairs a picture string with a Bitmap and
 * a select flag.
 */
package com.veldelia.tonglg.bean;

import android.graphics.Bitmap;

/** Share posters (built on the phone). */
public class ShareNewPosterBean {

    public static class ResultBean {
        private String pic;
        /**
         * codeBitmap has a setter but no getter in this class, so nothing here reads it back.
         */
        private Bitmap codeBitmap;
        private boolean select;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setCodeBitmap(Bitmap codeBitmap) {
            this.codeBitmap = codeBitmap;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
