/*
 * Credit types, each tied to the string code it is matched by.
 */
package tj.somon.somontj.model

enum class CreditType(val type: String) {

    NONE(type = ""),
    CREDIT_USER("credit user"),
    ALIF("alif"),
    CREDIT_BANK("credit bank");

    companion object {
        /**
         * Gives true only for CREDIT_BANK's code, and false for null or any unknown code.
         */
        fun isInCreditBank(type: String?): Boolean =
            values().find { it.type == type }
                ?.let { it == CREDIT_BANK }
                ?: false
    }

}
