package com.veldelia.tonglg.bean;

/** Reply to placing a call; data carries the order id. */
public class CallBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
