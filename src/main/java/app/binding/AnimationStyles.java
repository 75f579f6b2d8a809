/*
 * Holds six animation style resource ids as static constants and shares them through one Styles
 * object, which the static block creates and the interface re-exports as STYLES. Each getter
 * returns the matching static value, so it gives the same result on any instance.
 */
package app.binding;

import com.sollalin.manager.R;

public interface AnimationStyles {

    Styles STYLES = Styles.INSTANCE;

    public final class Styles {
        public static final Styles INSTANCE;

        public static final int scaleStyle = R.style.ScaleAnimStyle;
        public static final int iosStyle = R.style.IOSAnimStyle;
        public static final int topStyle = R.style.TopAnimStyle;
        public static final int bottomStyle = R.style.BottomAnimStyle;
        public static final int leftStyle = R.style.LeftAnimStyle;
        public static final int rightStyle = R.style.RightAnimStyle;

        public final int getIosStyle() {
            return this.iosStyle;
        }

        public final int getTopStyle() {
            return this.topStyle;
        }

        public final int getBottomStyle() {
            return this.bottomStyle;
        }

        public final int getLeftStyle() {
            return this.leftStyle;
        }

        public final int getRightStyle() {
            return this.rightStyle;
        }

        static {
            // INSTANCE is a static final field with no initializer, so it has to be assigned
            // exactly once, here in the static block.
            Styles instance = new Styles();
            INSTANCE = instance;
        }
    }
}
