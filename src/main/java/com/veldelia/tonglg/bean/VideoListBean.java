package com.veldelia.tonglg.bean;

import java.util.List;

/** Goods videos. */
public class VideoListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** A goods row: the same shape as a goods list's. */
    public static class ResultBean extends HomeTypeListBean.ResultBean {
    }
}
