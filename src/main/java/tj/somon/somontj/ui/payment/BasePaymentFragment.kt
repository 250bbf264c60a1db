/*
 * Shared base for payment fragments that implements the payment view. Subclasses supply a layout
 * and a toolbar title, and this class inflates that layout. It shows errors as dialogs with a
 * retry label. On completion it either opens the advert's personal screen or finishes the host
 * activity with RESULT_OK. The progress and payment-screen hooks do nothing here, so subclasses
 * override them to add behaviour.
 */
package tj.somon.somontj.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity

abstract class BasePaymentFragment : BaseFragment(), BasePaymentView {

    /**
     * Zero unless a subclass overrides it, because onCreateView inflates this id directly.
     */
    open val layoutRes: Int = 0
    @StringRes
    open val toolbarTitle = R.string.new_payment_screen_wallet_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun showProgress(show: Boolean) {
    }

    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
    }

    override fun openPersonalAdvert(advertId: Int, tariff: TariffEntity, slug: String) {
        // CLEAR_TOP removes activities above an existing PersonalAdvertActivity in the task
        // instead of stacking a second one.
        val intent = PersonalAdvertActivity.getStartIntent(requireContext(), advertId, tariff, slug)
            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

        startActivity(intent)
    }

    override fun closeScreen() {
        // RESULT_OK tells the launching activity that the payment finished. When the fragment is
        // detached, activity is null and both calls are skipped.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showError(error: String) {
        AlertDialogFactory.createDialog(activity, error, getString(R.string.retry), null)?.show()
    }

    override fun showError(@StringRes error: Int) {
        showError(getString(error))
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when the host is NewPaymentActivity. Other hosts keep their
        // toolbar unchanged.
        if (requireActivity() is NewPaymentActivity) {
            (requireActivity() as NewPaymentActivity).setToolbarTitle(getString(toolbarTitle))
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
