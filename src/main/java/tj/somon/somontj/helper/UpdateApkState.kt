package tj.somon.somontj.helper

/**
 * Tells whether an app update is needed and whether it is mandatory, with both flags false by
 * default.
 */
data class UpdateApkState(
    val isMandatoryUpdate: Boolean = false,
    val isNeedUpdate: Boolean = false,
)
