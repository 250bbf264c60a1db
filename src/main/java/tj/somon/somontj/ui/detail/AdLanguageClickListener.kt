/*
 * Forwards a translation the user picks to the ad screen's language-click handling, as a reusable
 * callback.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.retrofit.response.Translate

class AdLanguageClickListener(private val activity: AdActivity) : (Translate) -> Unit {
    override fun invoke(it: Translate) {
        activity.onLanguageClick(it)
    }
}
