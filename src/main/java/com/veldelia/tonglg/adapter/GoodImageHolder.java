/*
 * Creates and fills the image views of a banner, one Fresco SimpleDraweeView per holder.
 * createView must run before UpdateUI, because UpdateUI draws into the view that createView
 * stored. UpdateUI hands the loading to AdapterUtil.setImg. The private setImg builds a Fresco
 * request resized to MyApp.width in both dimensions and reuses the view's old controller.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.veldelia.tonglg.base.MyApp;

public class GoodImageHolder implements Holder<String> {

    /**
     * Set by createView and used by each later UpdateUI call on this holder.
     */
    private SimpleDraweeView iv;

    @Override
    public SimpleDraweeView createView(Context context) {
        iv = new SimpleDraweeView(context);
        // CENTER shows the image at its own size, centred, without scaling.
        iv.setScaleType(ImageView.ScaleType.CENTER);
        return iv;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {
        AdapterUtil.setImg(iv, url);
    }

    private void setImg(SimpleDraweeView img, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(MyApp.width, MyApp.width))
                .build();

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(img.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>());
        DraweeController controller = builder.setImageRequest(request).build();
        img.setController(controller);
    }
}
