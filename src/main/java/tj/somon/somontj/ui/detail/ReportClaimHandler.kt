/*
 * Files a claim with its reason text against the shown ad; the call takes its arguments in the
 * order id, reason, claim.
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.model.Claim

class ReportClaimHandler(private val activity: AdActivity) : (Claim, String) -> Unit {
    override fun invoke(claim: Claim, reason: String) {
        activity.senClaim(activity.mAdId, reason, claim)
    }
}
