/*
 * Parses a code: "42" gives 42; "-1", "abc" or null give null.
 */
package tj.somon.somontj.extension

fun String?.appCode(): Int? = this?.toIntOrNull()?.let { code ->
    when {
        code < 0 -> null
        else -> code
    }
}
