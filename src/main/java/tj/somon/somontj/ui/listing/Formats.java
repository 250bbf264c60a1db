/*
 * Builds one-line place-and-time captions for listings by filling a StringBuilder step by step.
 * formatCity adds the city and district names, choosing a city-plus-districts form or a city-only
 * form. formatDateTime adds an absolute or today/yesterday date followed by a time. The LiteAd
 * variant uses a relative TimeAgo string instead. The vacancy variant puts the place first behind
 * a leading separator, and the other variants put the time first.
 */
package tj.somon.somontj.ui.listing;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.PeriodType;

import timber.log.Timber;

import tj.somon.somontj.BuildConfig;
import tj.somon.somontj.R;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.LiteAd;
import tj.somon.somontj.model.helpers.FormatHelper;
import tj.somon.somontj.utils.ServerTimeProvider;
import tj.somon.somontj.utils.timeago.TimeAgo;

public class Formats {

    /**
     * Produces a place-first caption. Example without districts, for a city named Dushanbe: the
     * flag makes formatCity write ", Dushanbe", so nothing is inserted, and the result is ",
     * Dushanbe, <date>, <time>".
     */
    public static String formatVacancyCityTime(Context context,
                                               Date raised, City city, List<District> districts,
                                               String timeZone) {
        StringBuilder builder = new StringBuilder();

        formatCity(builder, city, districts, true);

        String address = builder.toString();
        // The district form writes no leading separator, so one is prepended here. Example:
        // "Dushanbe, A,B" becomes ", Dushanbe, A,B" before the date is appended.
        if (!address.startsWith(",")) builder.insert( 0, ", ");
        builder.append(", ");

        formatDateTime(context, raised, builder, timeZone);

        return builder.toString();
    }

    /**
     * Time-first caption, for example "<date>, <time>, Dushanbe". formatCity runs without the
     * vacancy flag, so no separator precedes the city name.
     */
    public static String formatCityTime(Context context,
                                        Date raised, City city, List<District> districts,
                                        String timeZone) {
        StringBuilder builder = new StringBuilder();

        formatDateTime(context, raised, builder, timeZone);
        builder.append(", ");

        formatCity(builder, city, districts);

        return builder.toString();
    }

    public static String formatCityTime(Context aContext, LiteAd aLiteAd, String aTimeZone) {
        StringBuilder builder = new StringBuilder();

        // TimeAgo receives the raised instant in epoch milliseconds plus the resources used for
        // its wording, so this caption shows a relative time rather than a clock time.
        builder.append(TimeAgo.Companion.using(aLiteAd.getRaised().getTime(), aContext.getResources()));
        builder.append(", ");

        formatCity(builder, aLiteAd.getCity(), aLiteAd.getDistricts());

        return builder.toString();
    }
    
    private static void formatCity(final StringBuilder builder, City city, List<District> districts) {
    	formatCity(builder, city, districts, false);
    }

    /**
     * The district form is used only when BuildConfig.VIEW_SECOND_GEO_LEVEL is on and the district
     * list is non-empty. Otherwise only the city name is written, and nothing is written when city
     * is null.
     */
    private static void formatCity(final StringBuilder builder, City city, List<District> districts, boolean appendCityForVacancy) {
        if (BuildConfig.VIEW_SECOND_GEO_LEVEL && districts != null && districts.size() > 0) {
        	
        	if (city != null) {
	        	final String text = city.getName();
	        	builder.append(text);
	        	// An empty city name gets no trailing ", ", so districts are not preceded by a
	        	// bare separator.
	        	if (text.isEmpty() == false) {
	        		builder.append(", ");
	        	}
        	}
        	
            for (int i=0; i < districts.size(); i++) {
                final District district = districts.get(i);
                if (district == null) continue;
                // Districts are joined with a comma and no space, for example "A,B". Null entries
                // are skipped.
                builder.append(i > 0 ? "," : "");
                builder.append(district.getName());
            }
        } else if (city != null) {
        	final String text = city.getName();
        	
        	// With the vacancy flag and a non-empty name, ", " goes before the name.
        	// formatVacancyCityTime relies on that leading comma to avoid prepending a second
        	// separator.
        	if (appendCityForVacancy == true && text.isEmpty() == false) {
        		builder.append(", ");
        	}
			
        	builder.append(text);
        }
    }

    private static void formatDateTime(Context context, Date date, StringBuilder builder, String timeZone) {
        String dateFormatted;

        // TextUtils.isEmpty treats both null and "" as empty, and either leads to the plain
        // absolute date.
        if (TextUtils.isEmpty(timeZone)) {
            dateFormatted = FormatHelper.formatDate(context, date);
        } else {
            try {
                DateTimeZone zone = DateTimeZone.forID(timeZone);
                DateTime dt = new DateTime(date, zone);
                DateTime now = new DateTime(ServerTimeProvider.now(), zone);

                // Both instants are cut to midnight in the zone, so the day count counts calendar
                // days. Example: raised at 23:50 with server time 00:10 the next day gives days =
                // 1, which shows "yesterday" even though only 20 minutes passed.
                DateTime dte1 = dt.withTimeAtStartOfDay();
                DateTime dte2 = now.withTimeAtStartOfDay();

                // Joda's Interval rejects an end before its start. A raised date later than server
                // now therefore throws IllegalArgumentException, which the catch below turns into
                // the absolute date.
                long days = new Interval(dte1, dte2).toPeriod(PeriodType.days()).getDays();

                if (days == 0) {
                    dateFormatted = context.getString(R.string.today);
                } else if (days == 1){
                    dateFormatted = context.getString(R.string.yesterday);
                } else {
                    dateFormatted = FormatHelper.formatDate(context, date);
                }
            } catch (IllegalArgumentException e) {
                Timber.w("Timezone not recognized: %s", timeZone );
                dateFormatted = FormatHelper.formatDate(context, date);
            }
        }

        // Every branch ends with the date text followed by ", " and the clock time of the same
        // date.
        builder.append(dateFormatted);
        builder.append( ", ");
        builder.append(FormatHelper.formatTime(context, date.getTime()));
    }

}
