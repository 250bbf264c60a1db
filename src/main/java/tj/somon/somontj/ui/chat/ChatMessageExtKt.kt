/*
 * Formats a chat message's timestamp for display. With no saved timezone, it leaves the whole
 * format to FormatHelper.formatDate. With one, it counts the calendar days in that zone between
 * the message and the server's current time, labels the message today, yesterday or a short date,
 * and then appends the HH:mm time.
 */
@file:JvmName("ChatMessageExtKt")

package tj.somon.somontj.ui.chat

import android.content.Context
import android.text.TextUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.LocalDateTime
import org.joda.time.PeriodType
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.model.chat.ChatMessage
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.ServerTimeProvider

@Suppress("UNUSED")
fun ChatMessage.formatDate(context: Context): String {
    // Starts in the device's default zone and is replaced only after the saved zone is recognised.
    var mDateTime = LocalDateTime(timestamp)
    var formattedDate: String
    val timezone = AppSettings.getTimezone(context)
    if (TextUtils.isEmpty(timezone)) {
        // No time is appended in this branch.
        formattedDate = FormatHelper.formatDate(context, timestamp)
    } else {
        formattedDate = try {
            // forID throws IllegalArgumentException for an unknown zone id, which is handled by
            // the catch below.
            val zone = DateTimeZone.forID(timezone)
            mDateTime = LocalDateTime(timestamp, zone)
            val messageDateTime = DateTime(timestamp, zone)
            val nowDateTime = DateTime(ServerTimeProvider.now(), zone)

            // Both moments are truncated to midnight so that whole calendar days are counted. For
            // example, a message at 23:50 viewed at 00:10 the next day counts as 1 day and shows
            // as yesterday.
            val messageDate = messageDateTime.withTimeAtStartOfDay()
            val nowDate = nowDateTime.withTimeAtStartOfDay()
            // Interval throws IllegalArgumentException if the message day is after today, so such
            // a message also ends up with the short date from the catch.
            val duration = Interval(messageDate, nowDate).toPeriod(PeriodType.days())

            when (duration.days.toLong()) {
                0L -> context.getString(R.string.today)
                1L -> context.getString(R.string.yesterday)
                else -> FormatHelper.formatShortDate(context, timestamp)
            }
        } catch (e: IllegalArgumentException) {
            Timber.w("Timezone not recognized: %s", timezone)
            FormatHelper.formatShortDate(context, timestamp)
        }
        // The time comes from mDateTime, which uses the saved zone when it is recognised and
        // the device's default zone otherwise.
        formattedDate = formattedDate.plus(" ${mDateTime.toString("HH:mm")}")
    }
    return formattedDate
}
