/*
 * Day-index range within one month, with Integer start and end; all four fields begin at -1.
 */
package util.date;

public class DayRange extends DateRange{
    public DayRange() {
        super();
        setStart(-1);
        setMinDay(-1);
        setEnd(-1);
        setMaxDay(-1);
    }

    /**
     * -1 at either end means no day is selected there.
     */
    @Override
    public boolean isComplete() {
        return (int) getStart() != -1 && (int) getEnd() != -1;
    }

    public boolean containsDay(int dayIndex) {
        // Inclusive on both ends.
        return dayIndex >= (int) getStart() && dayIndex <= (int) getEnd();
    }
}
