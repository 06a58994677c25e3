// Stand-in for the lzy ImagePicker library: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageInfoBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
