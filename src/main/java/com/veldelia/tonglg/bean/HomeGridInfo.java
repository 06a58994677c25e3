package com.veldelia.tonglg.bean;

/** One cell of the home category grid. */
public class HomeGridInfo {
    private String title;
    private String url;

    public HomeGridInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
