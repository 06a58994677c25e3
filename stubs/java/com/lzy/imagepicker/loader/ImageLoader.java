// Stand-in for the lzy ImagePicker library: the image loader the app hands to ImagePicker.
package com.lzy.imagepicker.loader;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
}
