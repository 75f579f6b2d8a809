/*
 * Immutable triple of progress, max and enabled whose identity rests on progress alone.
 */
package cast.widget;

public final class SeekBarSegment {
    public final int progress;
    public final int max;
    public final boolean enabled;

    public SeekBarSegment(int progress, int max, boolean enabled) {
        this.progress = progress;
        this.max = max;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (!(o instanceof SeekBarSegment)){
            return false;
        }
        SeekBarSegment seekBarSegment = (SeekBarSegment) o;
        // Only progress is compared, so segments with equal progress but a different max or
        // enabled value are equal. hashCode also uses only progress, to match.
        return this.progress == seekBarSegment.progress;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.progress).hashCode();
    }
}
