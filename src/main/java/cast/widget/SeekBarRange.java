/*
 * Immutable pair of int bounds, stored exactly as passed in.
 */
package cast.widget;

public final class SeekBarRange {
    public final int min;
    public final int max;

    public SeekBarRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
