/*
 * Maps an error key string from a response to a fixed set of constants.
 */
package tj.somon.somontj.helper

enum class ErrorKey(private val key: String){
    UNKNOWN("unknown"),
    TRANSACTION("transaction"),
    CODE("code"),
    PHONE("phone");

    companion object{
        fun valueByKey(key: String): ErrorKey{
            // The match is exact and case-sensitive, and any string with no match falls back to
            // UNKNOWN: "phone" gives PHONE, "Phone" gives UNKNOWN.
            return values().firstOrNull { it.key == key } ?: UNKNOWN
        }
    }
}
