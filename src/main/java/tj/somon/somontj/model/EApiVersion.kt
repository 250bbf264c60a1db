/*
 * API version codes, with a lookup from the code string.
 */
package tj.somon.somontj.model

enum class EApiVersion(val code: String) {
    V1_0("v1.0"),
    V1_1("v1.1"),
    V1_2("v1.2"),
    V1_3("v1.3"),
    V1_4("v1.4"),
    V1_5("v1.5"),
    V1_6("v1.6");

    companion object {

        @JvmStatic
        fun of(value: String?): EApiVersion {
            // A null value, or an unmatched one such as "v2.0", falls back to V1_0 and does not
            // throw.
            return values().find { it.code == value }
                    ?: V1_0
        }
    }
}
