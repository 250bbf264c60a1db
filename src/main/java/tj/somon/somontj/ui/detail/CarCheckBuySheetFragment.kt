/*
 * A bottom sheet whose name, phone and e-mail fields are prefilled from the cached profile on
 * first creation and are sent with the report id through the host AdActivity's advert interactor
 * when buy is tapped. The shared CarCheckViewModel holds the sheet-level error text, which the
 * layout binds, while field errors go straight onto the input layouts. A successful reply opens
 * its redirect and closes the sheet; a refused reply or a failed request becomes field errors or a
 * general message.
 */
package tj.somon.somontj.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentCarCheckBuyBinding
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.retrofit.response.CarCheckBuyError
import tj.somon.somontj.retrofit.response.CarCheckBuyResponse
import tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel
import tj.somon.somontj.utils.openBrowser

/**
 * Buys the ready history report of the car of the advert page. The buyer's contacts go to the
 * server with the report id; the server opens a payment order and answers with the address of its
 * payment page, which opens in the browser. The report is the buyer's once the payment is confirmed.
 */
class CarCheckBuySheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so its error text is shared with other users of this view model; the
     * sheet resets it when its view is created.
     */
    private val carCheckViewModel: CarCheckViewModel by activityViewModels()

    private var binding: FragmentCarCheckBuyBinding? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCarCheckBuyBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.carCheckViewModel = carCheckViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any error left in the shared view model before this sheet shows.
        carCheckViewModel.error.value = ""
        val binding = binding ?: return
        // Only on first creation: after recreation the fields keep the user's edits instead of
        // being overwritten from the profile.
        if (savedInstanceState == null) {
            ProfileCache.getInstance().profile?.let { profile ->
                binding.editName.setText(profile.name)
                binding.editPhone.setText(profile.phone)
                binding.editEmail.setText(profile.email)
            }
        }
        binding.btnBuy.setOnClickListener { buy() }
    }

    private fun buy() {
        val binding = binding ?: return
        // The interactor lives on AdActivity, so under any other host the tap does nothing.
        val host = activity as? AdActivity ?: return
        // A missing argument becomes an empty id that is still sent; reportId errors from the
        // server then show in the sheet.
        val reportId = requireArguments().getString(ARG_REPORT_ID).orEmpty()
        val name = binding.editName.text?.toString().orEmpty().trim()
        val phone = binding.editPhone.text?.toString().orEmpty().trim()
        val email = binding.editEmail.text?.toString().orEmpty().trim()
        // Clears the previous attempt's errors before the new request.
        showErrors(null)
        // Progress shows and the button stays disabled from subscription until success or error,
        // so a second tap cannot send a duplicate order.
        disposables.add(
            host.mAdvertInteractor.buyCarCheck(reportId, email, phone, name)
                .doOnSubscribe { showProgress(true) }
                .doFinally { showProgress(false) }
                .subscribe(::onBought, ::onBuyError)
        )
    }

    private fun onBought(response: CarCheckBuyResponse) {
        // A refused order keeps the sheet open with its errors shown, so the user can correct the
        // fields.
        if (!response.success) {
            showErrors(response.errors)
            return
        }
        // With no redirect there is nothing to open, but the sheet still closes.
        if (response.redirect.isNotEmpty()) {
            openBrowser(response.redirect)
        }
        // The reply can arrive after the activity has saved its state, which a plain dismiss would
        // not allow.
        dismissAllowingStateLoss()
    }

    private fun onBuyError(throwable: Throwable) {
        WarningErrorHandler(throwable)
        // Only an HTTP error has a body; for any other failure, or a body that does not parse,
        // response stays null and the common message shows.
        val body = (throwable as? HttpException)?.response()?.errorBody()?.string()
        val response = body?.let { runCatching { Gson().fromJson(it, CarCheckBuyResponse::class.java) }.getOrNull() }
        if (response?.errors != null) {
            showErrors(response.errors)
        } else {
            carCheckViewModel.error.value = getString(R.string.error_common_message)
        }
    }

    /** Field errors under their fields; an unknown report in the sheet itself. null clears all. */
    private fun showErrors(errors: CarCheckBuyError?) {
        val binding = binding ?: return
        // Each list is joined one message per line, and an empty result becomes null so the error
        // is cleared; for example name = ["Too short", "Letters only"] gives two lines under the
        // name field.
        binding.inputName.error = errors?.name?.joinToString("\n")?.ifEmpty { null }
        binding.inputPhone.error = errors?.phone?.joinToString("\n")?.ifEmpty { null }
        binding.inputEmail.error = errors?.email?.joinToString("\n")?.ifEmpty { null }
        // With no errors or no reportId list this is an empty string, which clears the sheet
        // message.
        carCheckViewModel.error.value = errors?.reportId?.joinToString("\n").orEmpty()
    }

    private fun showProgress(show: Boolean) {
        binding?.progress?.isVisible = show
        binding?.btnBuy?.isEnabled = !show
    }

    override fun onDestroyView() {
        // Pending requests are dropped before the binding is cleared, so their callbacks never run
        // against a dead view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_REPORT_ID = "report_id"

        fun newInstance(reportId: String): CarCheckBuySheetFragment =
            CarCheckBuySheetFragment().apply {
                arguments = Bundle().apply { putString(ARG_REPORT_ID, reportId) }
            }
    }
}
