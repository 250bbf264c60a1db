/*
 * Shows a bottom sheet where the user writes a complaint, can tick blocking the other user, and
 * submits it. Input goes out as ComplainEvent values to the view model's processUIEvent, and
 * results come back as ComplainState values through handleAction. handleAction swaps the form for
 * the success view, shows the loader and error dialogs, and dismisses the sheet. The view model is
 * built from the injected factory and the ChatScam argument, so injection in onCreate must finish
 * before viewModel is first read.
 */
package tj.somon.somontj.ui.chat.user.complain

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.personal.deactivateadvert.view.BaseBottomSheetFragment
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.SuccessItem
import tj.somon.somontj.utils.DeviceUtil
import tj.somon.somontj.databinding.FragmentChatCompainBinding

class ComplainBottomSheetDialogFragment :
    BaseBottomSheetFragment<FragmentChatCompainBinding, ComplainState, ComplainViewModel>() {

    /**
     * Filled once in onViewCreated with fixed success-screen items and never changed by state
     * updates.
     */
    private val adapter = GroupieAdapter()

    /**
     * Created lazily on first access. The factory reads the injected `factory` field and the
     * arguments at that point, so neither may be read earlier.
     */
    override val viewModel: ComplainViewModel by viewModels {
        ComplainFragmentViewModelFactory(this)
    }

    /**
     * A plain field, not stored in arguments, so a fragment recreated by the system starts with
     * null and skips the callback.
     */
    private var userBanListener: (() -> Unit)? = null

    @Inject
    lateinit var factory: ComplainViewModel.Factory

    fun setUserBanListener(userBanListener: (() -> Unit)?) {
        this.userBanListener = userBanListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog, or the bottom-sheet theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Fills `factory`; reading viewModel before this line would throw because the field is
        // lateinit.
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Opens the sheet fully expanded on show, so the whole form is visible instead of a
        // collapsed peek height.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as? BottomSheetDialog
            // If the dialog is not a BottomSheetDialog or the container view is missing, the state
            // is left unchanged.
            bottomSheetDialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored because handleAction and handleUiState reach views through it
        // later and skip their work when it is null.
        return FragmentChatCompainBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            rvItems.adapter = adapter

            // The checkbox is read at click time, so it reflects its state when the user submits.
            btnSubmit.setSingleOnClickListener {
                viewModel.processUIEvent(
                    ComplainEvent.SendReport(isBlockUser = cbBlock.isChecked)
                )
            }

            btnClose.setSingleOnClickListener {
                viewModel.processUIEvent(ComplainEvent.CloseClick)
            }

            textReport.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Sends the trimmed text on every edit, and null becomes an empty string; for
                // example, "  spam " is sent as "spam".
                override fun afterTextChanged(s: Editable?) {
                    viewModel.processUIEvent(
                        ComplainEvent.ComplainChanged(
                            text = s?.toString().orEmpty().trim()
                        )
                    )
                }
            })
        }

        // Spacing of x8, the success item, then spacing of x16.
        adapter.update(
            listOf(
                SpaceVerticallyItem(R.dimen.x8),
                SuccessItem(),
                SpaceVerticallyItem(R.dimen.x16)
            )
        )
    }

    override fun handleAction(action: ComplainState) {
        when (action) {
            is ComplainState.UiState -> handleUiState(action)
            is ComplainState.Effect.Loading -> {
                // A loader effect only toggles visibility and leaves the content and success
                // groups unchanged.
                binding?.loader?.loader?.isVisible = action.isShow
            }

            is ComplainState.Effect.ShowError -> {
                // If createDialog returns null, no dialog is shown.
                AlertDialogFactory.createDialog(
                    requireActivity(),
                    action.message,
                    getString(R.string.alertOKButton),
                    null
                )?.show()
            }

            ComplainState.Effect.Close -> {
                // Allows the close to happen even after the fragment's state has been saved.
                dismissAllowingStateLoss()
            }

            is ComplainState.Effect.BlockUser -> {
                // Notifies the caller before closing; if no listener is set, the sheet simply
                // closes.
                userBanListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun handleUiState(action: ComplainState.UiState) {
        binding?.apply {
            // On success the keyboard is hidden, because the text field disappears with
            // groupContent.
            if (action.isSuccess) {
                binding?.root?.let { DeviceUtil.hideKeyboard(requireContext(), it) }
                groupSuccess.isVisible = true
                groupContent.isVisible = false
            } else {
                groupSuccess.isVisible = false
                groupContent.isVisible = true
            }
        }
    }

    companion object {

        /**
         * The view-model factory requires a ChatScam parcelable in these arguments, keyed by the
         * class name, and throws if it is absent.
         */
        fun newInstance(scam: ChatScam): ComplainBottomSheetDialogFragment {
            return ComplainBottomSheetDialogFragment().apply {
                arguments = scam.toBundle()
            }
        }
    }

}
