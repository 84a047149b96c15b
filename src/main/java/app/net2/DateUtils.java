/*
 * Calendar arithmetic and text formatting for the trend charts and trip screens. It builds
 * start/end pairs for the days of a week, the months of a year and the weeks of a month, each
 * chosen by an offset from the current week, month or year, plus labels for those ranges. Every
 * calculation starts from Calendar.getInstance(), so results follow the device's default time zone
 * and the locale's first day of week. The single isoFormat instance is shared by parseUtcIso and
 * getIsoFormat, and each of them sets its zone to UTC before handing it on.
 */
package app.net2;

import android.content.Context;
import android.content.res.Resources;

import co.miteno.miteno.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import time.ElapsedTime;

public class DateUtils {

    private static final long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Shared by parseUtcIso and getIsoFormat; the trailing Z is matched as literal text, not read
     * as a zone.
     */
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * Default-locale date style, used only by formatDateOrPlaceholder.
     */
    private final static DateFormat dateFormat = DateFormat.getDateInstance();


    public static String[] getWeeklyLabels(Resources resources) {
        // Any first day other than Monday falls back to the Sunday-first label set.
        boolean isMondayMode = Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY;
        return resources.getStringArray(isMondayMode ? R.array.trends_weekly_labels_start_monday : R.array.trends_weekly_labels_start_sunday);
    }

    public static Date[] getWeekDates(final int offset) {
        // Seven days with two entries each: the even index holds the day's midnight start and the
        // next odd index holds 23:59:59.999 of that day.
        final Date[] dates = new Date[7 * 2];
        Date date = DateUtils.getStartOfWeekOffset(offset);
        for (int i = 0; i < dates.length; i += 2) {
            dates[i] = date;
            dates[i + 1] = DateUtils.endOfPreviousMillis(date);
            date = DateUtils.nextDay(date);
        }
        return dates;
    }

    public static String[] getWeekDayLabels(final int offset) {
        // formatWeekShortLabels advances this calendar, which is why it is built fresh here.
        final Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.getStartOfWeekOffset(offset));
        return formatWeekShortLabels(c);
    }

    public static Date[] getYearMonthRanges(final int offset) {
        // Starts at January 1, 00:00 of the offset year; each month's end comes from getEndOfMonth
        // and is the last day at 23:59:59.999.
        final Calendar calendar = DateUtils.getStartOfYear(offset);
        final Date[] dates = new Date[12 * 2];
        for (int i = 0; i < dates.length; i += 2) {
            dates[i] = calendar.getTime();
            dates[i + 1] = getEndOfMonth(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }
        return dates;
    }

    public static String formatRelativeDay(final Date date) {
        final DateFormat defaultDateFormat = new SimpleDateFormat("EE, dd MMM yyyy", Locale.UK);
        final Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(new Date());
        final int localDay = localCalendar.get(Calendar.DAY_OF_MONTH);
        final int localWeek = localCalendar.get(Calendar.WEEK_OF_MONTH);
        final int localMonth = localCalendar.get(Calendar.MONTH);
        final int localYear = localCalendar.get(Calendar.YEAR);
        final Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        final int dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);
        final int dateWeek = dateCalendar.get(Calendar.WEEK_OF_MONTH);
        final int dateMonth = dateCalendar.get(Calendar.MONTH);
        final int dateYear = dateCalendar.get(Calendar.YEAR);
        // Checks year, then month, then day. Any date in an earlier month or year gets the full
        // format, so the last day of the previous month shows as a date, not Yesterday. Dates
        // after today fall through to an empty string.
        if (dateYear == localYear) {
            if (dateMonth == localMonth) {
                if (dateDay == localDay) {
                    return "Today";
                } else if (dateDay < localDay) {
                    if (dateDay == localDay - 1) {
                        return "Yesterday";
                    } else if (dateWeek == localWeek) {
                        final DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.UK);
                        return dateFormat.format(date);
                    } else {
                        return defaultDateFormat.format(date);
                    }
                }
            } else if (dateMonth < localMonth) {
                return defaultDateFormat.format(date);
            }
        } else if (dateYear < localYear) {
            return defaultDateFormat.format(date);
        }
        return "";
    }

    public static Date minusOneWeek(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return calendar.getTime();
    }

    public static Date plusOneWeek(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        // Returns one millisecond before the same time seven days later, giving an inclusive
        // one-week end; minusOneWeek has no such adjustment.
        return minusOneMillisecond(calendar.getTime());
    }

    public static String getYearLabel(final int offset) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, offset);
        final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy", Locale.UK);
        return formatDate.format(c.getTime());
    }

    public static Calendar getStartOfYear(final int offset) {
        final Calendar c = Calendar.getInstance();
        // The time is cut to midnight before the year shift, so offset -1 gives January 1,
        // 00:00:00.000 of the previous year.
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.YEAR, offset);
        return c;
    }

    /**
     * The month is zero-based, because createDate passes it straight to Calendar.set. The
     * three-letter year pattern still prints the full year.
     */
    public static String formatDate(final int year, final int month, final int day) {
        final Date date = DateUtils.createDate(year, month, day);
        final SimpleDateFormat formatDate = new SimpleDateFormat("MMM dd, yyy", Locale.UK);
        return formatDate.format(date);
    }

    /**
     * Moves c onto the last day of a week inside the same month, at 23:59:59.999. It steps to the
     * locale's week start, then back one millisecond; if that crosses into the previous month, it
     * adds seven days.
     */
    private static void alignToWeekStart(final Calendar c) {
        final int originalMonth = c.get(Calendar.MONTH);
        final int currentWeekDay = c.get(Calendar.DAY_OF_WEEK);
        final int startWeekDay = c.getFirstDayOfWeek();
        final int diff = currentWeekDay - startWeekDay;
        c.add(Calendar.DATE, -diff);
        // Example with Monday weeks. A 1st on a Wednesday gives a diff of 2, so c goes back into
        // the previous month and then ends on Sunday the 5th after the seven-day jump. A 1st on a
        // Sunday gives a diff of -1: c moves forward to the 2nd, then back to the 1st at
        // 23:59:59.999 and stays in the month.
        c.add(Calendar.MILLISECOND, -1);
        final int newMonth = c.get(Calendar.MONTH);
        if (originalMonth != newMonth) {
            // if it dips into the previous month, move forward a week
            c.add(Calendar.DATE, 7);
        }
    }

    public static ElapsedTime durationBetween(final Date d1, final Date d2) {
        // Splits d2 - d1 into whole hours, the minutes left over and the seconds left over,
        // dropping milliseconds: 3,725,000 ms gives 1 h 2 min 5 s. Java's % keeps the sign, so a
        // negative span gives negative parts.
        final long duration = d2.getTime() - d1.getTime();
        final long diffInHr = duration / HOUR_MILLIS;
        final long diffInMin = (duration % HOUR_MILLIS) / MINUTE_MILLIS;
        final long diffInSec = (duration % MINUTE_MILLIS) / SECOND_MILLIS;
        return new ElapsedTime(diffInHr, diffInMin, diffInSec);
    }

    /**
     * Returns false when either date is null. Otherwise it compares day, month and year in the
     * default time zone, ignoring the time of day.
     */
    public static boolean isSameDay(final Date d1, final Date d2) {
        boolean result = false;
        if (d1 != null && d2 != null) {
            final Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(d1);
            final int firstDay = calendar1.get(Calendar.DAY_OF_MONTH);
            final int firstMonth = calendar1.get(Calendar.MONTH);
            final int firstYear = calendar1.get(Calendar.YEAR);
            final Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(d2);
            final int secondDay = calendar2.get(Calendar.DAY_OF_MONTH);
            final int secondMonth = calendar2.get(Calendar.MONTH);
            final int secondYear = calendar2.get(Calendar.YEAR);
            result = firstDay == secondDay && firstMonth == secondMonth && firstYear == secondYear;
        }
        return result;
    }

    /**
     * Each label is the day number and the short month name on two lines. The loop moves the
     * calendar it is given forward by seven days.
     */
    private static String[] formatWeekShortLabels(final Calendar c) {
        final String[] labels = new String[7];
        final DateFormat short1 = new SimpleDateFormat("d\nMMM", Locale.UK);
        short1.setTimeZone(TimeZone.getDefault());
        for (int i = 0; i < 7; i += 1) {
            labels[i] = short1.format(c.getTime());
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        return labels;
    }

    /**
     * Steps the given day forward a week at a time while it stays in the starting month, then adds
     * the month's last day if the steps did not land on it: starting on the 5th of a 31-day month
     * gives 5, 12, 19, 26, 31. The list is never empty, because the first check compares the month
     * with itself.
     */
    private static String[] getDayOfMonthLabels(final Calendar c) {
        final int originalMonth = c.get(Calendar.MONTH);
        final String endOfMonth = String.valueOf(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        final ArrayList<String> days = new ArrayList<>();
        while (c.get(Calendar.MONTH) == originalMonth) {
            final String dayOfMonth = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            days.add(dayOfMonth);
            c.add(Calendar.DAY_OF_YEAR, 7);
        }
        final String lastDay = days.get(days.size() - 1);
        if (!lastDay.equals(endOfMonth)) {
            days.add(endOfMonth);
        }
        return days.toArray(new String[0]);
    }

    /**
     * Returns null for null input or text that does not match the pattern. DateFormat.parse
     * ignores any text after a match.
     */
    public static Date parseUtcIso(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = isoFormat;
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateRange(Date startDate, Date endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.UK);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return String.format(Locale.UK, "%s - %s", dateFormat.format(startDate), dateFormat.format(endDate));
    }

    public static Date createDate(final int year, final int month, final int day) {
        final Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the result is midnight. Out-of-range values roll over
        // under Calendar's default lenient mode: month 0 with day 32 gives February 1.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public static Date addDays(final Date date, final int days) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static String formatDateOrPlaceholder(final Context context, final Date date) {
        if (date == null) {
            return context.getString(R.string.empty_date_placeholder);
        }
        return dateFormat.format(date);
    }

    /**
     * Adds a start/end-of-day pair for each day while WEEK_OF_MONTH is unchanged, and leaves c on
     * the first day of the next week. getMonthWeekRanges relies on that advance for its loop to
     * end.
     */
    private static Date[] getWeekRange(final Calendar c) {
        final int weekOfMonth = c.get(Calendar.WEEK_OF_MONTH);
        final ArrayList<Date> dates = new ArrayList<>();
        while (weekOfMonth == c.get(Calendar.WEEK_OF_MONTH)) {
            final Date start = c.getTime();
            dates.add(start);
            final Date end = endOfPreviousMillis(c.getTime());
            dates.add(end);
            c.add(Calendar.DATE, 1);
        }
        return dates.toArray(new Date[0]);
    }

    private static Date nextDay(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    /**
     * Midnight of the next day minus 1 ms, so the result is the given day at 23:59:59.999; the
     * month is zero-based.
     */
    public static Date endOfDay(final int year, final int month, final int day) {
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * Adds one day and subtracts 1 ms from the given time, so only a midnight input gives
     * 23:59:59.999 of that same day.
     */
    private static Date endOfPreviousMillis(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(nextDay(date));
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * Every field is set to its actual maximum for the month, so the input's time of day is
     * dropped: a February date in a leap year gives the 29th at 23:59:59.999.
     */
    public static Date getEndOfMonth(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar.getTime();
    }

    public static Date minusOneMillisecond(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static String getMonthName(final int offset) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        final SimpleDateFormat formatDate = new SimpleDateFormat("MMMM", Locale.UK);
        return formatDate.format(c.getTime());
    }

    /**
     * The month is shifted before the day is set to 1. Calendar.add clamps the day, so offset -1
     * from the 31st still lands in the previous month, and the result is that month's first day at
     * midnight.
     */
    public static Calendar getStartOfMonth(final int offset) {
        final Calendar trendsCalendar = Calendar.getInstance();
        trendsCalendar.add(Calendar.MONTH, offset);
        trendsCalendar.set(Calendar.DAY_OF_MONTH, 1);
        trendsCalendar.set(Calendar.HOUR_OF_DAY, 0);
        trendsCalendar.set(Calendar.MINUTE, 0);
        trendsCalendar.set(Calendar.SECOND, 0);
        trendsCalendar.set(Calendar.MILLISECOND, 0);
        return trendsCalendar;
    }

    /** The start of the current week, as the demo data asks for it: {@link #getStartOfWeek()}. */
    public static Date startOfWeek() {
        return getStartOfWeek();
    }

    /**
     * Adding 7 before % 7 keeps diff in 0..6 when today's weekday number is below the first-day
     * number. Sunday (1) with Monday weeks (2) gives 6, which goes back to the previous Monday at
     * midnight.
     */
    public static Date getStartOfWeek() {
        final Calendar cal = Calendar.getInstance();
        final int startWeekDay = cal.getFirstDayOfWeek();
        final int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK);
        final int diff = (currentWeekDay - startWeekDay + 7) % 7;
        cal.add(Calendar.DATE, -diff);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Moves by whole weeks from this week's start: offset -1 gives the previous week's first day
     * at midnight.
     */
    public static Date getStartOfWeekOffset(final int offset) {
        final Calendar cal = Calendar.getInstance();
        final Date weekDate = getStartOfWeek();
        cal.setTime(weekDate);
        cal.add(Calendar.DAY_OF_YEAR, 7 * offset);
        return cal.getTime();
    }

    /**
     * A null date gives "-" instead of a time.
     */
    public static String formatTime(final Date date) {
        final SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.UK);
        hourFormat.setTimeZone(TimeZone.getDefault());
        return date != null ? hourFormat.format(date) : "-";
    }

    /**
     * alignToWeekStart puts the month's first day on the end of a week, and getDayOfMonthLabels
     * then lists that day every seven days, plus the month's final day.
     */
    public static String[] getMonthWeekLabels(final int offset) {
        final Calendar c = getStartOfMonth(offset);
        alignToWeekStart(c);
        return getDayOfMonthLabels(c);
    }

    /**
     * Each getWeekRange call uses up one WEEK_OF_MONTH and leaves c in the next one. The loop
     * therefore gives one array of day pairs per calendar week until the month changes, and the
     * first and last weeks may be short.
     */
    public static Date[][] getMonthWeekRanges(final int offset) {
        final ArrayList<Date[]> weeks = new ArrayList<>();
        final Calendar c = getStartOfMonth(offset);
        final int originalMonth = c.get(Calendar.MONTH);
        while (c.get(Calendar.MONTH) == originalMonth) {
            final Date[] range = getWeekRange(c);
            weeks.add(range);
        }
        return weeks.toArray(new Date[][]{});
    }

    /**
     * Two-digit hour, so it prints 09:05 where formatTime prints 9:05.
     */
    public static String formatTime12(Date date) {
        return new SimpleDateFormat("hh:mm a", Locale.UK).format(date);
    }

    public static String formatDateTime(Date date) {
        // Full month name, day, full year, and a two-digit 12-hour time after a literal "at".
        SimpleDateFormat formatDate = new SimpleDateFormat("MMMM dd, yyy 'at' hh:mm a", Locale.UK);
        return formatDate.format(date);
    }

    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Hands back the shared isoFormat, not a copy. Any setting a caller changes, other than the
     * zone, also applies in parseUtcIso.
     */
    public static SimpleDateFormat getIsoFormat() {
        final SimpleDateFormat myIsoFormat = isoFormat;
        myIsoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return myIsoFormat;
    }

    /**
     * Gives total whole hours without wrapping at 24. A null Long throws when it is unboxed.
     */
    public static int millisToHours(Long millis) {
        return (int)(millis/HOUR_MILLIS);
    }

    /**
     * Gives the minutes within the hour: 3,725,000 ms gives 2 here, and millisToSeconds gives 5.
     */
    public static int millisToMinutes(Long millis) {
        return (int)((millis/MINUTE_MILLIS)%60);
    }

    public static int millisToSeconds(Long millis) {
        return (int)((millis/SECOND_MILLIS)%60);
    }
}
