/*
 * Static helpers for cast widgets: one shrinks a bitmap and blurs it with RenderScript, and the
 * others return a drawable tinted through a ColorStateList. Both tint shortcuts funnel into
 * createTintedDrawable and differ only in where the enabled color comes from, a color resource or
 * a theme attribute.
 */
package cast.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import cast.client.CastLogger;

public abstract class WidgetUtils {
    public static final CastLogger logger = new CastLogger("WidgetUtil");

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float scaleFactor, float radius) {
        CastLogger castLogger = logger;
        castLogger.log("Begin blurring bitmap %s, original width = %d, original height = %d.", bitmap, bitmap.getWidth(), bitmap.getHeight());
        // the bitmap is scaled down to a quarter before blurring
        int scaledWidth = Math.round(((float) bitmap.getWidth()) * 0.25f);
        int scaledHeight = Math.round(((float) bitmap.getHeight()) * 0.25f);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, scaledBitmap.getConfig());
        RenderScript renderScript = RenderScript.create(context);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        // The output allocation copies the input's type, so the blur writes an image of the same
        // size and element format.
        Allocation output = Allocation.createTyped(renderScript, inputAllocation.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, inputAllocation.getElement());
        blur.setInput(inputAllocation);
        blur.setRadius(7.5f);
        blur.forEach(output);
        // The pixels must be copied into the Java bitmap before the RenderScript context is
        // destroyed.
        output.copyTo(blurredBitmap);
        renderScript.destroy();
        castLogger.log("End blurring bitmap %s, original width = %d, original height = %d.", scaledBitmap, scaledWidth, scaledHeight);
        return blurredBitmap;
    }

    public static Drawable getWhiteTintedDrawable(Context context, int resId, int color) {
        return createTintedDrawable(context, resId, color, 0, android.R.color.white);
    }

    public static Drawable getForegroundTintedDrawable(Context context, int resId, int color) {
        return createTintedDrawable(context, resId, color, android.R.attr.colorForeground, 0);
    }

    public static Drawable createTintedDrawable(Context context, int resId, int color, int tintColor, int isEnabled) {
        int enabledColor;
        // The drawable resource id is the color argument. mutate keeps the tint from reaching
        // other drawables that share its state.
        Drawable wrappedDrawable = DrawableCompat.wrap(context.getResources().getDrawable(color).mutate());
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        ColorStateList tintList;
        // A nonzero resId names a color state list resource that is used as the tint as-is, and
        // tintColor and isEnabled are then ignored.
        if (resId != 0) {
            tintList = ContextCompat.getColorStateList(context, resId);
        } else {
            if (tintColor != 0) {
                // tintColor is a theme attribute resolved here. An unresolved attribute yields 0,
                // and the array must be recycled after it is read.
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{tintColor});
                enabledColor = typedArray.getColor(0, 0);
                typedArray.recycle();
            } else {
                // With no attribute, isEnabled is read as a color resource id, as
                // getWhiteTintedDrawable does with android.R.color.white.
                enabledColor = ContextCompat.getColor(context, isEnabled);
            }
            // disabled state uses the same color at half alpha
            tintList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled}
            }, new int[]{
                    enabledColor,
                    ColorUtils.setAlphaComponent(enabledColor, 128)
            });
        }
        DrawableCompat.setTintList(wrappedDrawable, tintList);
        return wrappedDrawable;
    }
}
