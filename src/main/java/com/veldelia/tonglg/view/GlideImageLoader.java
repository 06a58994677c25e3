package com.veldelia.tonglg.view;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image loader the app hands to the image picker.
 */
public class GlideImageLoader implements ImageLoader {
}
