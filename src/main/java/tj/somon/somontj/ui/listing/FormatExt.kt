/*
 * Builds the comma-separated subtitle strings shown under listing items, joining a posting date
 * and time, an optional company, and a city with its districts. Each public function fills one
 * StringBuilder and hands it to the private helpers. formatDateTime turns the date into a "today"
 * or "yesterday" label or a formatted date, then always adds the time. The location part shows the
 * city followed by the districts only when BuildConfig.VIEW_SECOND_GEO_LEVEL is set and districts
 * exist; otherwise it shows the city alone.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import android.text.TextUtils
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.PeriodType
import timber.log.Timber
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.utils.ServerTimeProvider
import tj.somon.somontj.utils.timeago.TimeAgo

/**
 * The output starts with a separator even before the date, giving ", <date>, <time>, <city>"; a
 * null raised leaves ", , <city>".
 */
fun formatVacancyCityTime(context: Context, raised: Date?, city: City?, districts: List<District>, timeZone: String?): String {
    val sb = StringBuilder()

    sb.append(", ")

    if (raised != null) {
        formatDateTime(context, raised, sb, timeZone)
    }
    sb.append(", ")

    val cityName = city?.name

    // District names are joined with "," and no space, and a null name becomes an empty string;
    // with the flag off, districts are ignored.
    if (BuildConfig.VIEW_SECOND_GEO_LEVEL && districts.isNotEmpty()) {
        if (!cityName.isNullOrEmpty()) sb.append("${cityName}, ")

        if (districts.isNotEmpty()) {
            sb.append(districts.joinToString(",") { item -> item.name ?: "" })
        }
    } else {
        if (!cityName.isNullOrEmpty()) sb.append(cityName)
    }

    return sb.toString()
}

/**
 * Unlike formatVacancyCityTime, there is no leading separator; the company name sits between the
 * time and the location.
 */
fun formatGridVacancyCityTime(context: Context, company: String, raised: Date?, city: City?, districts: List<District>, timeZone: String?): String {
    val sb = StringBuilder()

    if (raised != null) {
        formatDateTime(context, raised, sb, timeZone)
    }

    sb.append(", ")
    sb.append(company)
    sb.append(", ")

    val cityName = city?.name

    if (BuildConfig.VIEW_SECOND_GEO_LEVEL && districts.isNotEmpty()) {
        if (!cityName.isNullOrEmpty()) sb.append("${cityName}, ")

        if (districts.isNotEmpty()) {
            sb.append(districts.joinToString(",") { item -> item.name ?: "" })
        }
    } else {
        if (!cityName.isNullOrEmpty()) sb.append(cityName)
    }

    return sb.toString()
}

/**
 * districtInterval is used as a Joda time zone ID for the day comparison.
 */
fun formatCityTime(context: Context, date: Date?, city: City?, districts: List<District>, districtInterval: String?): String {
    val sb = StringBuilder()

    if (date != null) {
        formatDateTime(context, date, sb, districtInterval)
    }
    sb.append(", ")
    formatCity(sb, city, districts)
    return sb.toString()
}

fun formatCityTime(context: Context, aLiteAd: LiteAd): String {
    val sb = StringBuilder()
    // Shows relative "time ago" text from the raised millis instead of a calendar-day label; null
    // districts count as empty.
    sb.append(TimeAgo.using(aLiteAd.raised.time, context.resources))
    sb.append(", ")
    formatCity(sb, aLiteAd.city, aLiteAd.districts ?: listOf())
    return sb.toString()
}

private fun formatCity(sb: StringBuilder, city: City?, districts: List<District>) {
    formatCity(sb, city, districts, false)
}

/**
 * addComma only affects the city-only branch, and every shown caller passes false.
 */
private fun formatCity(sb: StringBuilder, city: City?, districts: List<District>, addComma: Boolean) {
    val cityName = city?.name

    if (BuildConfig.VIEW_SECOND_GEO_LEVEL && districts.isNotEmpty()) {
        if (!cityName.isNullOrEmpty()) sb.append("$cityName, ")
        sb.append(districts.joinToString(",") { item -> item.name ?: "" })
    } else {
        if (!cityName.isNullOrEmpty()) {
            if (addComma) {
                sb.append(", ")
            }
            sb.append(cityName)
        }
    }
}

private fun formatDateTime(context: Context, date: Date, sb: StringBuilder, districtInterval: String?) {
    var strDate: String
    // A null or empty zone ID skips the day comparison and gives a plain formatted date.
    if (TextUtils.isEmpty(districtInterval)) {
        strDate = FormatHelper.formatDate(context, date)
    } else {
        try {
            val tz = DateTimeZone.forID(districtInterval!!)
            // Both instants are cut to the start of the day in the same zone, so the difference
            // counts calendar days, not 24-hour spans: posted 23:50, now 00:10 the next day gives
            // 1, which means "yesterday".
            val dtNow = DateTime(ServerTimeProvider.now(), tz).withTimeAtStartOfDay()
            val dtThen = DateTime(date, tz).withTimeAtStartOfDay()
            // Joda's Interval throws IllegalArgumentException when the start is after the end, so
            // a date on a later day than server time lands in the same fallback as an unknown
            // zone.
            val interval = Interval(dtThen, dtNow)
            val durationDays = interval.toPeriod(PeriodType.days()).days.toLong()
            strDate = when (durationDays) {
                0L -> context.getString(R.string.day_today)
                1L -> context.getString(R.string.day_yesterday)
                else -> FormatHelper.formatDate(context, date)
            }
        } catch (e: IllegalArgumentException) {
            Timber.w("Timezone not recognized: %s", districtInterval)
            strDate = FormatHelper.formatDate(context, date)
        }
    }
    // The time is appended in every branch, after the date text and a comma.
    sb.append(strDate).append(", ").append(FormatHelper.formatTime(context, date.time))
}
