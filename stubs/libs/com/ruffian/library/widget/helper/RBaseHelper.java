// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget.helper), written from the app's calls.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a view's background as a GradientDrawable from the colours, corner radius and border set
 * here. A background the layout gave the view is taken over on the first change: a shape keeps its
 * corners, a plain colour becomes the fill. A border colour set alone draws a 1px border.
 */
public class RBaseHelper {

    private final View mView;
    private GradientDrawable mDrawable;
    private int mBackgroundColorNormal;
    private int mBorderColorNormal;
    private int mBorderWidthNormal = 1;
    private float mCornerRadius;

    public RBaseHelper(View view) {
        mView = view;
    }

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        drawable().setColor(color);
    }

    public int getBorderColorNormal() {
        return mBorderColorNormal;
    }

    public void setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        drawable().setStroke(mBorderWidthNormal, color);
    }

    public int getBorderWidthNormal() {
        return mBorderWidthNormal;
    }

    public void setBorderWidthNormal(int width) {
        mBorderWidthNormal = width;
        drawable().setStroke(width, mBorderColorNormal);
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        drawable().setCornerRadius(radius);
    }

    private GradientDrawable drawable() {
        if (mDrawable != null && mView.getBackground() == mDrawable) {
            return mDrawable;
        }
        Drawable background = mView.getBackground();
        if (background instanceof GradientDrawable) {
            mDrawable = (GradientDrawable) background.mutate();
            mCornerRadius = mDrawable.getCornerRadius();
            if (mDrawable.getColor() != null) {
                mBackgroundColorNormal = mDrawable.getColor().getDefaultColor();
            }
        } else {
            if (background instanceof ColorDrawable) {
                mBackgroundColorNormal = ((ColorDrawable) background).getColor();
            }
            mDrawable = new GradientDrawable();
            mDrawable.setColor(mBackgroundColorNormal);
            mDrawable.setCornerRadius(mCornerRadius);
        }
        mDrawable.setStroke(mBorderWidthNormal, mBorderColorNormal);
        mView.setBackground(mDrawable);
        return mDrawable;
    }
}
