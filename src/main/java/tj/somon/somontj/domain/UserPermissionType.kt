/*
 * Maps permission strings to enum values. getPermission returns SHOW_DATA for null or unknown
 * input, so "x" gives SHOW_DATA.
 */
package tj.somon.somontj.domain

enum class UserPermissionType(val permission: String) {

    SHOW_DATA("show_data"),
    SHOW_AUTH_DIALOGUE("show_auth_dialogue"),
    SHOW_VERIFICATION_DIALOGUE("show_verification_dialogue");

    companion object {
        fun getPermission(permission: String?) =
            values().firstOrNull { it.permission == permission } ?: SHOW_DATA
    }
}
