/*
 * Turns a past timestamp into a localized time-ago text. using measures whole minutes since now,
 * and Periods.findByDistanceMinutes asks each enum constant in declaration order to build a
 * TimeAgoMessage for that distance. The first one whose range holds supplies a string resource and
 * an optional count. The ranges run without gaps from 0 minutes upward, so a negative distance
 * matches nothing and the result is an empty string. buildTimeAgoText puts the count, when set,
 * before the resource text.
 */
package tj.somon.somontj.utils.timeago

import android.content.res.Resources
import tj.somon.somontj.R
import kotlin.math.roundToLong

/**
 * Not instantiable; callers go through the companion's using.
 */
class TimeAgo private constructor() {

    /**
     * Each constant pairs a minute range with its text; the resource choice uses the last decimal
     * digit of the count for plural forms.
     */
    enum class Periods(private val predicate: DistancePredicate) {
        X_MINUTES_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                // Plural form comes from the last decimal digit, except 11 to 14: 21 gives
                // time_ago_minutes, 23 gives _p1, 15 and 11 to 14 give _p2.
                period.isValidPeriod = distanceInMinutes in 0..59
                period.resId =
                    if (distanceInMinutes % 100 !in 11..14 && distanceInMinutes.toString().last().toString().toInt() == 1
                    ) R.string.time_ago_minutes
                    else if (distanceInMinutes % 100 !in 11..14 && (distanceInMinutes.toString()
                            .last().toString().toInt() in 2..4)
                    ) R.string.time_ago_minutes_p1
                    else R.string.time_ago_minutes_p2
                // Zero minutes is in range, so a timestamp less than a minute old gives a count of
                // 0.
                period.periodValue = distanceInMinutes.toInt()
                return period
            }
        }),
        ONE_HOUR_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                // Any distance from 60 to 119 minutes reads as one hour with a fixed count of 1.
                period.isValidPeriod = distanceInMinutes  in 60..119
                period.resId = R.string.time_ago_hour
                period.periodValue = 1
                return period
            }
        }),
        TWO_HOURS_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 120..179
                period.resId = R.string.time_ago_hours_2
                period.periodValue = 2
                return period
            }
        }),
        TODAY(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 180..1439
                // No periodValue is set, so it stays -1 and only the text is shown, as for
                // YESTERDAY and YEAR_PAST.
                period.resId = R.string.time_ago_today
                return period
            }
        }),
        YESTERDAY(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 1440..2879
                period.resId = R.string.time_ago_yesterday
                return period
            }
        }),
        DAYS_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 1440 * 2..10079
                // Whole days, truncated: 10079 minutes gives 6, so counts here run from 2 to 6,
                // with 2 to 4 taking _p1 and 5 or 6 taking _p2.
                val distanceInDays = distanceInMinutes / 1440
                period.resId = if (distanceInDays.toString()
                        .last().toString().toInt() in 2..4
                ) R.string.time_ago_days_p1 else R.string.time_ago_days_p2
                period.periodValue = distanceInDays.toInt()
                return period
            }
        }),
        WEEKS_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 1440 * 7..40319
                // Weeks are 10080 minutes, so 40319 gives 3; only 1 uses time_ago_weeks_1.
                val distanceInWeeks = distanceInMinutes / (1440 * 7)
                period.resId = if (distanceInWeeks.toString().last().toString()
                        .toInt() == 1) R.string.time_ago_weeks_1 else R.string.time_ago_weeks
                period.periodValue = distanceInWeeks.toInt()
                return period
            }
        }),
        MONTHS_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes  in 1440 * 28..525599
                // Months are counted as 28 days (40320 minutes), so counts run from 1 to 13; 11,
                // 12 and 13 fall under the 11 to 14 exception and use time_ago_months.
                val distanceInMonths = distanceInMinutes / (1440 * 28)
                period.resId =
                    if (distanceInMonths % 100 !in 11..14 && distanceInMonths.toString()
                        .last().toString().toInt() == 1
                    ) R.string.time_ago_months_1
                    else if (distanceInMonths % 100 !in 11..14 && distanceInMonths.toString()
                            .last().toString().toInt() in 2..4
                    ) R.string.time_ago_months_p1 else R.string.time_ago_months
                period.periodValue = distanceInMonths.toInt()
                return period
            }
        }),
        YEAR_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes in 525600..1051199
                period.resId = R.string.time_ago_year

                return period
            }
        }),
        YEARS_PAST(object : DistancePredicate {
            override fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage {
                val period = TimeAgoMessage()
                period.isValidPeriod = distanceInMinutes >= 1051200
                // Years are 525600 minutes (365 days) and start at 2: 2 to 4 and 22 take _p1,
                // while 5 or 12 take time_ago_years.
                val distanceInYears = distanceInMinutes / 525600
                period.resId = if (distanceInYears % 100 !in 11..14 && distanceInYears.toString()
                        .last().toString().toInt() in 2..4
                ) R.string.time_ago_years_p1 else R.string.time_ago_years
                period.periodValue = distanceInYears.toInt()

                return period
            }
        });

        companion object {
            fun findByDistanceMinutes(distanceInMinutes: Long): Pair<Int, Int> {
                // Every constant builds a fresh message until one matches, so later constants are
                // not evaluated.
                for (period in values()) {
                    val timeAgoPair = period.predicate.validateDistanceMinutes(distanceInMinutes)
                    if (timeAgoPair.isValidPeriod) return Pair<Int, Int>(
                        timeAgoPair.periodValue,
                        timeAgoPair.resId
                    )
                }
                // (-1, -1) signals no match; buildTimeAgoText then returns an empty builder.
                return Pair<Int, Int>(-1, -1)
            }
        }
    }

    /**
     * Builds the message for one distance; isValidPeriod says whether the distance lies in the
     * constant's range.
     */
    private interface DistancePredicate {
        fun validateDistanceMinutes(distanceInMinutes: Long): TimeAgoMessage
    }

    companion object {
        fun using(dateInMilliseconds: Long, res: Resources): String {
            val distanceInMinutes = getTimeDistanceInMinutes(dateInMilliseconds)
            return buildTimeAgoText(res, distanceInMinutes).toString()
        }

        private fun buildTimeAgoText(res: Resources, distanceInMinutes: Long): StringBuilder {
            val result = Periods.findByDistanceMinutes(distanceInMinutes)
            val builder = StringBuilder()
            if (result.second != -1 ) {
                // A count of -1 means the period has no number; for example 90 minutes yields the
                // count 1, a space, then the hour text.
                if (result.first != -1 ) {
                    builder.append(result.first).append(" ")
                }
                builder.append(res.getString(result.second))
            }


            return builder
        }

        private fun getTimeDistanceInMinutes(time: Long): Long {
            val timeDistance: Long = System.currentTimeMillis() - time
            // Integer division truncates before the rounding, so 119999 ms gives 1 minute and a
            // timestamp up to a minute ahead gives 0.
            return (timeDistance / 1000 / 60).toDouble().roundToLong()
        }

    }
}
