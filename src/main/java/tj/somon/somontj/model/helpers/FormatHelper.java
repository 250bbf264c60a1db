/*
 * Formats timestamps as display text using patterns taken from string resources. Every result is
 * in one timezone: the one saved in AppSettings, or the device default when none is saved. Each
 * date or time method looks up its pattern and hands it to format, which builds a new
 * SimpleDateFormat with US locale symbols on every call. Month names are the exception: they come
 * from the app's own string resources and not from a pattern.
 */
package tj.somon.somontj.model.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import tj.somon.somontj.R;
import tj.somon.somontj.utils.AppSettings;

public final class FormatHelper {

    private FormatHelper() {
    }

    public static String formatPhoneNumber(String aPhoneNumber) {
        // Returns the input unchanged, including null.
        return aPhoneNumber;
    }

    public static String formatFullMonth(@NonNull Context aContext, long aTimeMillis) {
        // The month is read in the app's timezone setting, the same one format() uses.
        int monthOfYear = new DateTime(aTimeMillis, DateTimeZone.forTimeZone(getTimeZone(aContext))).getMonthOfYear();
        // String resources for the month names, January to December
        int[] months = {R.string.january, R.string.february, R.string.march, R.string.april,
                R.string.may, R.string.june, R.string.july, R.string.august,
                R.string.september, R.string.october, R.string.november, R.string.december};
        // Joda numbers months 1 to 12, so subtracting 1 gives the array index: March is 3 and
        // picks R.string.march at index 2.
        return aContext.getString(months[monthOfYear - 1]);
    }

    public static String formatShortDate(@NonNull Context context, long timeMillis) {
        String shortDateFormatStr = context.getString(R.string.short_date_format);
        return format(context, shortDateFormatStr, timeMillis);
    }

    public static String formatDate(@NonNull Context aContext, long aTimeMillis) {
        String dateFormatStr = aContext.getString(R.string.simple_date_format);
        return format(aContext, dateFormatStr, aTimeMillis);
    }

    public static String formatDate(@NonNull Context aContext, @NonNull Date aDate) {
        String dateFormatStr = aContext.getString(R.string.simple_date_format);
        return format(aContext, dateFormatStr, aDate.getTime());
    }

    public static String formatDateTime(final @NonNull Context aContext, long aTimeMillis) {
        String dateFormatStr = aContext.getString(R.string.ad_date_time_format);
        return format(aContext, dateFormatStr, aTimeMillis);
    }

    public static String formatTime(@NonNull Context aContext, long aTimeMillis) {
        String dateFormatStr = aContext.getString(R.string.simple_time_format);
        return format(aContext, dateFormatStr, aTimeMillis);
    }

    private static String format(@NonNull Context aContext, final String aPattern, final long aTimeMillis) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls. Locale.US fixes the digits and any month or day names that the pattern produces,
        // whatever the device language is.
        DateFormat shortDateFormat = new SimpleDateFormat(aPattern, Locale.US);
        TimeZone timeZone = getTimeZone(aContext);

        shortDateFormat.setTimeZone(timeZone);
        return shortDateFormat.format(new Date(aTimeMillis));
    }

    private static TimeZone getTimeZone(@NonNull Context aContext) {
        final String timezone = AppSettings.getTimezone(aContext);
        // An id that TimeZone does not recognise gives GMT rather than an error, so a bad saved
        // setting shows GMT times.
        if (timezone != null) {
            return TimeZone.getTimeZone(timezone);
        }
        return TimeZone.getDefault();
    }
}
