/*
 * Wraps a list of content strings in a Serializable ResultBean; the outer class has no fields of
 * its own.
 */
package com.veldelia.tonglg.bean;

import java.io.Serializable;
import java.util.List;

/** Goods description pictures. */
public class GoodDesInfo {

    public static class ResultBean implements Serializable {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }
    }
}
