/*
 * Holds system notices as a list of ResultBean rows with id, name, contont and time strings; there
 * is no code field, so success can't be checked here.
 */
package com.veldelia.tonglg.bean;

import java.util.List;

/** System notices. */
public class SystemBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String contont;
        private String time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContont() {
            return contont;
        }

        public String getTime() {
            return time;
        }
    }
}
