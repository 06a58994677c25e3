package com.veldelia.tonglg.view;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image loader the app hands to the image picker. The picker stand-in shows no pictures
 * through it, so it has nothing to do.
 */
public class GlideImageLoader implements ImageLoader {
}
