/*
 * Pairs each translation target with its language code key and a display string resource.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.R

enum class TranslateTo(val key: String, val valueRes: Int) {
    EL("el", R.string.greek),
    EN("en", R.string.english),
    RU("ru", R.string.russian),
    DE("de", R.string.deutsch);
}
