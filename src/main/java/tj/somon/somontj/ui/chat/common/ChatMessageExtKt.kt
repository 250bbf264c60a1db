/*
 * Turns message timestamps into display labels, using the timezone stored in AppSettings and the
 * server clock from ServerTimeProvider. Messages get a day label plus an HH:mm time, while chat
 * rooms get only a day label. The label is "today" or "yesterday" when the calendar-day gap
 * between the message's day and today in that zone is 0 or 1; otherwise it is a formatted date.
 */
package tj.somon.somontj.ui.chat.common

import android.content.Context
import android.text.TextUtils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.LocalDateTime
import org.joda.time.PeriodType

import timber.log.Timber

import tj.somon.somontj.R
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.ServerTimeProvider

/**
 * With an empty timezone, the whole result comes from FormatHelper.formatDate. An unknown zone id
 * gives day -1, which selects the short date.
 */
fun MessageModel.formatDate(context: Context): String {
    val timezone = AppSettings.getTimezone(context)
    val localDateTime = try {
        LocalDateTime(this.timestamp, DateTimeZone.forID(timezone))
    } catch (e: IllegalArgumentException) {
        LocalDateTime(this.timestamp)
    }
    return if (TextUtils.isEmpty(timezone)) {
        FormatHelper.formatDate(context, this.timestamp)
    } else {
        val day = try {
            val zone = DateTimeZone.forID(timezone)
            val messageDateTime = DateTime(this.timestamp, zone).withTimeAtStartOfDay()
            val now = DateTime(ServerTimeProvider.now(), zone).withTimeAtStartOfDay()
            // Example: a message at 23:30 yesterday and now at 00:10 today are both cut to
            // midnight, giving a 1-day period and the label "yesterday". A message dated after the
            // server's now makes Interval throw IllegalArgumentException, which the catch below
            // also turns into -1.
            Interval(messageDateTime, now).toPeriod(PeriodType.days()).days.toLong()
        } catch (e: IllegalArgumentException) {
            Timber.w("Timezone not recognized: %s", timezone)
            -1L
        }

        when (day) {
            0L -> context.getString(R.string.today)
            1L -> context.getString(R.string.multichat_yesterday)
            else -> FormatHelper.formatShortDate(context, this.timestamp)
        } + " " + localDateTime.toString("HH:mm")
    }
}

fun FirebaseChatMessage.chatRoomDate(context: Context): String {
    val timezone = AppSettings.getTimezone(context)
    return if (TextUtils.isEmpty(timezone)) {
        getRoomFormattedDate(context, timestamp)
    } else {
        try {
            val zone = DateTimeZone.forID(timezone)
            getRoomFormattedDate(context, timestamp, zone)
        } catch (e: IllegalArgumentException) {
            Timber.w("Timezone not recognized: %s", timezone)
            FormatHelper.formatDate(context, timestamp)
        }
    }
}

/**
 * A null zone makes DateTime use the default time zone.
 */
private fun getRoomFormattedDate(context: Context, timestamp: Long, zone: DateTimeZone? = null): String {
    val messageDateTime = DateTime(timestamp, zone).withTimeAtStartOfDay()
    val now = DateTime(ServerTimeProvider.now(), zone).withTimeAtStartOfDay()
    val diff = Interval(messageDateTime, now).toPeriod(PeriodType.days()).days.toLong()

    return when (diff) {
        0L -> context.getString(R.string.today)
        1L -> context.getString(R.string.multichat_yesterday)
        else -> FormatHelper.formatDate(context, timestamp)
    }
}
