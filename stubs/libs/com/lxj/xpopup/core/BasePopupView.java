// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup shown over its activity: on show() it is added to the activity's decor view, filling it
 * with the shadow colour, and the layout of getImplLayoutId() sits in a content area that each kind
 * of popup places. onCreate() runs once, before the first showing; a tap on the shadow or Back
 * dismisses it, and a dismissed popup can be shown again.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private final FrameLayout mContent;
    private boolean mCreated;
    private boolean mShowing;
    private OnBackPressedCallback mBackCallback;

    public BasePopupView(Context context) {
        super(context);
        mContent = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(bounded ? Math.min(size, maxHeight) : maxHeight,
                            MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Taps inside the content stay there; taps on the shadow around it dismiss the popup.
        mContent.setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The tallest the content may be, in pixels; 0 leaves it unbounded. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Where the content sits inside the popup. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** How far below the top of the window the popup and its shadow start. */
    protected int getPopupTop() {
        return 0;
    }

    protected ViewGroup getPopupContentView() {
        return mContent;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (mShowing || activity == null) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContent, true);
            }
            addView(mContent, getContentLayoutParams());
            onCreate();
        } else {
            mContent.setLayoutParams(getContentLayoutParams());
        }
        setBackgroundColor(popupInfo.shadowBgColor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = getPopupTop();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
        mShowing = true;
        if (activity instanceof ComponentActivity) {
            mBackCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mBackCallback != null) {
            mBackCallback.remove();
            mBackCallback = null;
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
