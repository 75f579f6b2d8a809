package com.sollalin.manager.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.sollalin.manager.R;

/**
 * The base of the app's dialogs. A {@link Builder} holds the content view and the window settings;
 * {@link Builder#build()} makes the dialog and {@link Builder#show()} shows it.
 */
public class BasicDialog extends AppCompatDialog {

    /**
     * An action taken on a dialog, such as a button's.
     */
    public interface ActionListener {
        void onAction(BasicDialog dialog);
    }

    public BasicDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    public static class Builder implements View.OnClickListener {
        private final Context context;
        private View contentView;
        private BasicDialog dialog;
        private int gravity = Gravity.CENTER;
        private int animationStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getString(int resId) {
            return context.getString(resId);
        }

        /**
         * Inflates the content; the views are found with {@link #findViewById(int)} from then on.
         */
        public Builder setLayout(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView == null ? null : contentView.findViewById(id);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public int getAnimationStyle() {
            return animationStyle;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Clicks on these views reach {@link #onClick(View)}; null views are skipped.
         */
        public Builder setClickViews(View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * The action runs with the dialog once it is dismissed.
         */
        public Builder setDismissListener(ActionListener listener) {
            return setOnDismissListener(d -> listener.onAction(dialog));
        }

        /**
         * The dialog made by {@link #build()}, or null before that.
         */
        public BasicDialog getDialog() {
            return dialog;
        }

        public BasicDialog build() {
            dialog = new BasicDialog(context);
            dialog.setContentView(contentView, contentView.getLayoutParams());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnDismissListener(onDismissListener);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                // Sheets at the top or bottom span the width; others take their content's size.
                boolean sheet = gravity == Gravity.BOTTOM || gravity == Gravity.TOP;
                window.setLayout(sheet ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
            return dialog;
        }

        public BasicDialog show() {
            if (dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * The builder that the app's dialogs extend.
     */
    public static class BaseDialogView extends Builder {
        public BaseDialogView(Context context) {
            super(context);
        }
    }
}
