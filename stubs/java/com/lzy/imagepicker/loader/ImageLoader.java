// Stand-in for the lzy ImagePicker library: the image loader the app hands to ImagePicker.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /**
     * Shows the image at path (a file path or URL) in imageView at about width x height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
