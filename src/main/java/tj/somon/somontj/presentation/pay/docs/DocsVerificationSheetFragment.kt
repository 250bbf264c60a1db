package tj.somon.somontj.presentation.pay.docs

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import javax.inject.Inject
import tj.somon.somontj.Application
import tj.somon.somontj.databinding.FragmentDocsVerificationBinding
import tj.somon.somontj.di.TokenProvider
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.extension.openBrowser
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

/**
 * Tells the user that posting in this category needs their identity documents checked, and opens
 * the verification page of the session the server started (its id and token, and the user's
 * token, go along as query parameters). The page is opened by the screen under the sheet when it
 * is a DocsVerifyListener, else by the sheet itself.
 */
class DocsVerificationSheetFragment :
    BaseBottomSheetDialogFragment<FragmentDocsVerificationBinding>(FragmentDocsVerificationBinding::inflate) {

    @Inject
    lateinit var tokenProvider: TokenProvider

    private val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onAttach(context: Context) {
        Application.instance.componentHolder.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun initWidget(binding: FragmentDocsVerificationBinding) {
        binding.btnVerify.setSingleOnClickListener { openVerification() }
        binding.btnCancel.setSingleOnClickListener { dismiss() }
    }

    private fun openVerification() {
        val args = arguments ?: return
        val url = args.getString(DocsVerification.ARG_URL)
        if (url.isNullOrEmpty()) {
            dismiss()
            return
        }
        val params = LinkedHashMap<String, String>()
        args.getString(DocsVerification.ARG_SESSION_ID)?.takeIf { it.isNotEmpty() }?.let { params[PARAM_SESSION_ID] = it }
        args.getString(DocsVerification.ARG_SESSION_TOKEN)?.takeIf { it.isNotEmpty() }?.let { params[PARAM_SESSION_TOKEN] = it }
        tokenProvider.getToken()?.takeIf { it.isNotEmpty() }?.let { params[PARAM_TOKEN] = it }

        val listener = parentFragment as? DocsVerifyListener ?: activity as? DocsVerifyListener
        if (listener != null) {
            listener.openLink(url, params)
        } else {
            requireActivity().openBrowser(browserLauncher, url, params)
        }
        dismiss()
    }

    private companion object {
        const val PARAM_SESSION_ID = "session_id"
        const val PARAM_SESSION_TOKEN = "client_session_token"
        const val PARAM_TOKEN = "token"
    }
}
