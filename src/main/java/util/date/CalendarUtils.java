/*
 * Date arithmetic on Calendar objects made by getCalendar: comparing dates, counting months, and
 * mapping dates to zero-based day indices within a month. listMonths expands two dates into one
 * Date per month, and getDayRange turns a DateRange of Dates into a DayRange of day indices for
 * one month, filling open ends with defaults.
 */
package util.date;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class CalendarUtils {
    public static Date min(Date date1, Date date2) {
        // On equal times min returns date1 and max returns date2.
        return date1.getTime() > date2.getTime() ? date2 : date1;
    }

    public static Date max(Date date1, Date date2) {
        return date1.getTime() > date2.getTime() ? date1 : date2;
    }

    public static int getDaysInMonth(Date date) {
        return getCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getDateOfDay(Date date, int day) {
        Calendar calendar = getCalendar(date);
        // day is zero-based, so 0 gives the 1st at 00:00:00.
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    public static int getDayIndex(Date date) {
        final Calendar today = getCalendar(new Date());
        final Calendar calendar = getCalendar(date);

        // Any date outside the current year and month yields -1.
        if (isFieldDifferent(today, calendar, Calendar.YEAR))
            return -1;
        if (isFieldDifferent(today, calendar, Calendar.MONTH))
            return -1;

        final int dayIndex = today.get(Calendar.DAY_OF_MONTH) - 1;

        return dayIndex;
    }

    public static int monthsBetween(Date start, Date end) {
        final Calendar startCalendar = getCalendar(min(start, end));
        final Calendar endCalendar = getCalendar(max(start, end));

        final int yearsDiff = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        final int monthsDiff = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        // Day of month is ignored and argument order does not matter. Mar 2023 to Feb 2024 gives
        // 12*1 + (1 - 2) = 11, and Jan 31 to Feb 1 gives 1.
        final int months = 12 * yearsDiff + monthsDiff;
        return months;
    }

    public static int getFirstWeekdayIndex(Date date) {
        final Calendar calendar = getCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so Sunday maps to 0 and Saturday to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static List<Date> listMonths(Date start, Date end) {
        List<Date> dates = new ArrayList<Date>();

        if (start == null || end == null) {
            // With either end missing, the list holds only the current date.
            dates.add(new Date());
        } else {
            final Calendar minDate = CalendarUtils.getCalendar(min(start, end));

            // 包括开始和结束
            final int months = monthsBetween(start, end);

            for (int i = 0; i <= months; ++i) {
                dates.add(minDate.getTime());

                // Each entry keeps the earlier date's day of month, and Calendar clamps short
                // months. So Jan 31 steps to Feb 28 or 29, and later entries continue from that
                // clamped day.
                minDate.add(Calendar.MONTH, 1);
            }
        }
        return dates;
    }

    public static DayRange getDayRange(Date month, DateRange dateRange) {
        DayRange selectedRange = new DayRange();

        if (month == null || dateRange == null) {
            return selectedRange;
        }

        final int count = getDaysInMonth(month);

        Date startDate = null;
        Date endDate = null;

        if (dateRange.getStart() == null) {
            // An open start becomes the 1st of month.
            Calendar startCalendar = getCalendar(month);
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);

            startDate = startCalendar.getTime();
        } else {
            startDate = new Date(((Date) dateRange.getStart()).getTime());
        }

        if (dateRange.getEnd() == null) {
            // An open end falls on day count of the month of the later of startDate and month.
            Calendar endCalendar = getCalendar(max(startDate, month));
            endCalendar.set(Calendar.DAY_OF_MONTH, count);
            endDate = endCalendar.getTime();
        } else {
            endDate = new Date(((Date) dateRange.getEnd()).getTime());
        }

        final int length = 3;
        Date[] dates = new Date[length];
        dates[0] = min(startDate, endDate);
        dates[1] = max(startDate, endDate);

        Calendar[] calendars = new Calendar[length];
        calendars[0] = getCalendar(month);
        calendars[1] = getCalendar(dates[0]);
        calendars[2] = getCalendar(dates[1]);

        // 找到年份最小的作比较
        Calendar minCalendar = calendars[0];
        for (int i = 1; i < length; ++i) {
            if (minCalendar.get(Calendar.YEAR) > calendars[i].get(Calendar.YEAR)) {
                minCalendar = calendars[i];
            }
        }

        // 比较各个年份
        final long baseTime = minCalendar.getTime().getTime();

        // Each of the three dates becomes one day number in a common frame: its DAY_OF_YEAR plus
        // the days of every whole year from the earliest year up to its own.
        long[] yearTotals = new long[length];
        for (int i = 0; i < yearTotals.length; ++i) {
            Calendar yearStartCalendar = getCalendar(new Date(baseTime));
            final int yearsDiff = calendars[i].get(Calendar.YEAR) - yearStartCalendar.get(Calendar.YEAR);

            // 计算总共多少天
            for (int j = 0; j < yearsDiff; ++j) {
                final int daysInYear = yearStartCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                yearTotals[i] += daysInYear;
                yearStartCalendar.add(Calendar.YEAR, 1);
            }
        }

        calendars[0].set(Calendar.DAY_OF_MONTH, 1);

        // 一个月的开始天
        final long monthDayStart = calendars[0].get(Calendar.DAY_OF_YEAR) + yearTotals[0];
        final long startDayInYear = (long) calendars[1].get(Calendar.DAY_OF_YEAR) + yearTotals[1];
        final long endDayInYear = (long) calendars[2].get(Calendar.DAY_OF_YEAR) + yearTotals[2];

        for (int i = 0; i < count; ++i) {
            final long dayOfMonth = monthDayStart + i;

            // The first matching day sets start and each later match moves end; with no overlap
            // all fields stay -1.
            boolean dayIsInRange = dayOfMonth >= startDayInYear && dayOfMonth <= endDayInYear;
            if (dayIsInRange) {
                if ((int) selectedRange.getStart() < 0) {
                    selectedRange.setStart(i);
                }
                selectedRange.setEnd(i);

                // minDay and maxDay are set only when the range's own first or last day falls
                // inside this month.
                if (startDayInYear == dayOfMonth) {
                    selectedRange.setMinDay(i);
                }

                if (endDayInYear == dayOfMonth) {
                    selectedRange.setMaxDay(i);
                }
            }
        }

        return selectedRange;
    }

    public static Calendar getCalendar(Date date) {
        // Every helper goes through this, so field values follow Locale.CHINA week settings and
        // the default time zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);

        return calendar;
    }

    public static boolean isFieldDifferent(Calendar calendar1, Calendar calendar2, int field) {
        boolean isSame = false;

        try {
            // A field whose get throws counts as different, since isSame stays false.
            isSame = calendar1.get(field) == calendar2.get(field);
        } catch (Exception ignored) {
        }

        return !isSame;
    }
}
