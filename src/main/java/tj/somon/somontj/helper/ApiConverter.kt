package tj.somon.somontj.helper

import java.text.ParseException
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Reads the dates the API sends. They are ISO-8601 texts such as "2000-01-02T03:04:05.000+00:00"
 * or "2000-01-02T03:04:05Z"; a bare date ("2000-01-02") or a time without offset is read in UTC.
 */
class ApiConverter {

    // An offset in the text wins; the UTC zone only applies to texts without one.
    private val parser: DateTimeFormatter = ISODateTimeFormat.dateTimeParser().withZoneUTC()

    /**
     * Milliseconds since the epoch for the given API date. Text that is not an ISO-8601 date
     * throws ParseException (as java.text parsers do), so callers treat it like a missing date.
     */
    @Throws(ParseException::class)
    fun parseDateAsEpoch(date: String?): Long {
        val text = date?.trim()
        if (text.isNullOrEmpty()) throw ParseException("Empty date", 0)
        return try {
            parser.parseMillis(text)
        } catch (e: IllegalArgumentException) {
            throw ParseException("Unparseable date: \"$text\" (${e.message})", 0)
        }
    }
}
