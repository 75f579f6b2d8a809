/*
 * Mutable value holder for a view's position, size, visibility and mode, compared by value across
 * all six fields.
 */
package cast.widget;

import app.client.ObjectUtils;

public final class LayoutState {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean visible;
    public int mode;

    @Override
    public final boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (!(o instanceof LayoutState)){
            return false;
        }
        LayoutState layoutState = (LayoutState) o;
        return this.width == layoutState.width
                && this.height == layoutState.height
                && this.left == layoutState.left
                && this.top == layoutState.top
                && this.mode == layoutState.mode
                && this.visible == layoutState.visible;
    }

    @Override
    public final int hashCode() {
        // hashCodeOf receives the same six fields that equals compares, so a new field must be
        // added to both. Because the fields are public and mutable, changing one after the object
        // is stored in a hash-based collection changes its hash.
        return ObjectUtils.hashCodeOf(
                this.width,
                this.height,
                this.left,
                this.top,
                this.mode,
                this.visible);
    }
}
