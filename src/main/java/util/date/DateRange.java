/*
 * Holds a start and an end of any type, plus minDay and maxDay ints. CalendarUtils reads start and
 * end as Date, while DayRange stores Integer day indices in them.
 */
package util.date;

public class DateRange {
    public Object start; // 存储日期的开始
    public Object end; // 存储日期的结束
    /**
     * 是否满足条件
     */
    public boolean isComplete() {
        // Both ends must be set. DayRange also counts -1 as unset.
        return getStart() != null && getEnd() != null;
    }

    // 日期最小
    public int minDay;
    public int getMinDay() {
        return minDay;
    }

    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }

    public int maxDay;

    public Object getStart() {
        return start;
    }

    public int getMaxDay() {
        return maxDay;
    }

    /**
     * Returns this so setStart and setEnd can be chained; the int setters return nothing.
     */
    public DateRange setStart(Object start) {
        this.start = start;

        return this;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public Object getEnd() {
        return end;
    }

    public DateRange setEnd(Object end) {
        this.end = end;

        return this;
    }
}
