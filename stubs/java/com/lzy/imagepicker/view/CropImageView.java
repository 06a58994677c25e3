// Stand-in for the lzy ImagePicker library: only the crop frame shape.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
