/*
 * Deferred action that opens the CV-sending screen for the shown ad, with the ad screen as the
 * context.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.ui.detail.cv.SendCVActivity

class LoginBeforeCvAction(private val activity: AdActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SendCVActivity.getStartIntent(activity, activity.mAdId))
    }
}
