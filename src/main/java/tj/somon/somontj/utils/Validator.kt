package tj.somon.somontj.utils

import tj.somon.somontj.BuildConfig

/**
 * Input rules for user-entered profile data.
 */
object Validator {

    private const val NAME_MAX_LENGTH = 50

    /**
     * A name is valid when, trimmed, it is not empty, not longer than 50 characters, holds at
     * least one letter and is not one of the placeholder names (BuildConfig.FORBIDDEN_NAMES, e.g.
     * "Name"), compared ignoring case.
     */
    @JvmStatic
    fun validateName(name: String?): Boolean {
        val trimmed = name?.trim().orEmpty()
        if (trimmed.isEmpty() || trimmed.length > NAME_MAX_LENGTH) return false
        if (trimmed.none { it.isLetter() }) return false
        return BuildConfig.FORBIDDEN_NAMES.none { it.equals(trimmed, ignoreCase = true) }
    }
}
