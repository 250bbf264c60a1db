/*
 * Holds the string keys used for stored preferences.
 */
package tj.somon.somontj.helper

enum class PreferenceKey(val key: String){
    LOG_IN_PHONE("LOG_IN_PHONE")
}
