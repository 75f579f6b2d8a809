/*
 * Holds the colours the date-range calendar draws with, as ARGB ints. Every field starts with a
 * default parsed once when the object is created. The setters return the same instance, so one
 * chain can replace any subset of the defaults. The calendar then reads each colour through its
 * getter.
 */
package calendar;

import android.graphics.Color;

/**
 * Colours of the date-range calendar (widget.calendarpicker.CalendarView). Each setter returns
 * this, so a scheme is built in one chain.
 */
public class CalendarColorScheme {
    /**
     * Color.parseColor turns the hex string into an ARGB int when the object is built.
     */
    private int dayNormalTextColor = Color.parseColor("#303030");
    // Days the calendar does not let the user pick.
    private int dayInvalidTextColor = Color.parseColor("#CCCCCC");
    // Festival names under the day numbers.
    private int dayStressTextColor = Color.parseColor("#FF9800");
    // The start and end days of the selection.
    private int daySelectTextColor = Color.WHITE;
    /**
     * Fill behind the start and end days, drawn under daySelectTextColor.
     */
    private int daySelectBackgroundColor = Color.parseColor("#DD594A");
    // The days between the start and the end.
    private int daySelectRangeTextColor = Color.parseColor("#DD594A");
    /**
     * Fill behind the days between the start and the end, drawn under daySelectRangeTextColor.
     */
    private int daySelectRangeBackgroundColor = Color.parseColor("#FFF3F0");
    /**
     * Text of the weekday header row.
     */
    private int weekTextColor = Color.parseColor("#999999");
    /**
     * Fill behind the weekday header row.
     */
    private int weekBackgroundColor = Color.parseColor("#F7F8FA");
    /**
     * Text of each month's title.
     */
    private int monthTitleTextColor = Color.parseColor("#303030");

    /**
     * Each setter stores the int exactly as given, with no check on it, so a later call replaces
     * an earlier one. For example, new CalendarColorScheme().weekTextColor(a).weekTextColor(b)
     * keeps b.
     */
    public CalendarColorScheme dayNormalTextColor(int color) {
        dayNormalTextColor = color;
        return this;
    }

    public CalendarColorScheme dayInvalidTextColor(int color) {
        dayInvalidTextColor = color;
        return this;
    }

    public CalendarColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    public CalendarColorScheme daySelectTextColor(int color) {
        daySelectTextColor = color;
        return this;
    }

    public CalendarColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public CalendarColorScheme daySelectRangeTextColor(int color) {
        daySelectRangeTextColor = color;
        return this;
    }

    public CalendarColorScheme daySelectRangeBackgroundColor(int color) {
        daySelectRangeBackgroundColor = color;
        return this;
    }

    public CalendarColorScheme weekTextColor(int color) {
        weekTextColor = color;
        return this;
    }

    public CalendarColorScheme weekBackgroundColor(int color) {
        weekBackgroundColor = color;
        return this;
    }

    public CalendarColorScheme monthTitleTextColor(int color) {
        monthTitleTextColor = color;
        return this;
    }

    /**
     * Each getter returns the default from its field declaration until the matching setter has
     * been called.
     */
    public int getDayNormalTextColor() {
        return dayNormalTextColor;
    }

    public int getDayInvalidTextColor() {
        return dayInvalidTextColor;
    }

    public int getDayStressTextColor() {
        return dayStressTextColor;
    }

    public int getDaySelectTextColor() {
        return daySelectTextColor;
    }

    public int getDaySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public int getDaySelectRangeTextColor() {
        return daySelectRangeTextColor;
    }

    public int getDaySelectRangeBackgroundColor() {
        return daySelectRangeBackgroundColor;
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    public int getWeekBackgroundColor() {
        return weekBackgroundColor;
    }

    public int getMonthTitleTextColor() {
        return monthTitleTextColor;
    }
}
