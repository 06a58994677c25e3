package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods like the one shown. */
public class GoodLikeListBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /** A goods row: the same shape as a goods list's. */
    public static class ResultBean extends HomeTypeListBean.ResultBean {
    }
}
