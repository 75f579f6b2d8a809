/*
 * Holds process-wide popup styling values in mutable static fields with plain getters, and a
 * Builder that applies one PopupInfo to the popups it creates. The Builder's setters write into
 * that PopupInfo, and both load and applyConfig assign that same instance to each popup, so the
 * setters take effect on a popup only if called before it is shown.
 */
package imageviewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Shared popup defaults and a builder for image viewer popups.
 */
 public abstract class ImageViewerDefaults {

    /**
     * Parsed once when the class initializes; these static fields are public and non-final, so an
     * assignment anywhere changes what the getters below return for every later caller.
     */
    public static int backgroundColor = Color.parseColor("#121212");
    public static int duration = 300;
    public static int shadowColor = Color.parseColor("#55000000");
    public static int placeholderColor = 0;
    public static int overlayColor = Color.parseColor("#7F000000");
    public static int defaultMargin = 0;
    public static int defaultPadding = 0;
    public static PointF defaultCenter = null;

    /**
     * Builds popups that share one {@link PopupInfo}.
     */
    public static class Builder {

        /**
         * One instance per Builder; popups receive a reference to it, not a copy, so edits made
         * through the setters after building also reach popups built earlier.
         */
        public final PopupInfo config = new PopupInfo();
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the source view in the shared config.
         *
         * @param srcView source view
         * @return Builder
         */
        public Builder setSrcView(View srcView) {
            config.atView = srcView;
            return this;
        }

        /**
         * Sets the shadow colour in the shared config.
         *
         * @param index shadow colour
         * @return Builder
         */
        public Builder setIndex(int index) {
            config.shadowBgColor = index;
            return this;
        }

        public ImageViewerPopupView load(ImageView container, Object object, XPopupImageLoader srcViewUpdateListener) {
            // The viewer is set up with the single source view and the loader first; the popupInfo
            // assignment after it replaces whatever info the viewer held with the shared config.
            ImageViewerPopupView view = new ImageViewerPopupView(context).setSingleSrcView(container, object).setXPopupImageLoader(srcViewUpdateListener);
            view.popupInfo = config;
            return view;
        }

        public BasePopupView applyConfig(BasePopupView view) {
            view.popupInfo = config;
            return view;
        }
    }

    public static int getDuration() {
        return duration;
    }

    public static int getPlaceholderColor() {
        return placeholderColor;
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static int getOverlayColor() {
        return overlayColor;
    }

    public static int getShadowColor() {
        return shadowColor;
    }

}
