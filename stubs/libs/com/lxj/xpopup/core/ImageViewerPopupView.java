// Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup.core), written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Shows one picture over the whole screen on black; a tap closes it. The source view's picture
 * is shown until the loader has the full one.
 */
public class ImageViewerPopupView extends BasePopupView {

    private ImageView mSrcView;
    private Object mUrl;
    private XPopupImageLoader mImageLoader;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        mSrcView = srcView;
        mUrl = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        if (mSrcView != null) {
            imageView.setImageDrawable(mSrcView.getDrawable());
        }
        if (mImageLoader != null && mUrl != null) {
            mImageLoader.loadImage(0, mUrl, imageView);
        }
        imageView.setOnClickListener(v -> dismiss());
        getPopupContentView().addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
