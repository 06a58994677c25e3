package com.veldelia.tonglg.bean;

import java.util.List;

/** Notice lines of the home marquee. */
public class NtBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
