/*
 * Shows a bottom-sheet dialog that lists survey items for a given path and sends the answers when
 * the survey button is pressed. show() puts the path into the arguments and opens the sheet. The
 * injected factory then builds the view model from that path. States from the view model arrive in
 * handleAction: UiState refreshes the progress indicator and the Groupie list, and Dismiss closes
 * the sheet. Closing the dialog runs the caller's onDismiss lambda.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.xwray.groupie.GroupieAdapter

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentDeactivateStepAdvertBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateStepAdvertViewModel
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class DeactivateStepSheetFragment(
    private val onDismiss: () -> Unit = {}
) : BaseBottomSheetFragment<FragmentDeactivateStepAdvertBinding, DeactivateStepAdvertState, DeactivateStepAdvertViewModel>() {

    @Inject
    lateinit var factory: DeactivateStepAdvertViewModel.Factory

    // The view model is created lazily on first access, so the injection in onCreate must run
    // before then. If the path argument is missing, the factory receives an empty string.
    override val viewModel: DeactivateStepAdvertViewModel by viewModels {
        ViewModelFactory { factory.create(arguments?.getString(KEY_PATH) ?: "") }
    }

    // Created on first use without locking. That first use is wiring the RecyclerView in
    // onViewCreated.
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { GroupieAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bottom sheet dialog theme
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_BottomSheetDialog)
        // Fills factory, which the viewModels block needs.
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so that onViewCreated and handleUiState can reach the views. Both of
        // them access it through binding?.
        return FragmentDeactivateStepAdvertBinding.inflate(inflater)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.recyclerView.adapter = adapter
            it.btnSurvey.setOnClickListener {
                viewModel.saveSurveyAnswers()
            }
        }
    }

    // UiState is rendered and Dismiss closes the sheet. LoadingError produces no visible change.
    override fun handleAction(action: DeactivateStepAdvertState) {
        when (action) {
            is DeactivateStepAdvertState.Effect.LoadingError -> {
            }
            is DeactivateStepAdvertState.UiState -> handleUiState(action)
            DeactivateStepAdvertState.Effect.Dismiss -> {
                dismiss()
            }
        }
    }

    private fun handleUiState(action: DeactivateStepAdvertState.UiState) {
        binding?.apply {
            // The progress indicator and the list are toggled as opposites: only one of them is
            // visible at a time.
            progress.isGone = !action.isLoading
            recyclerView.isGone = action.isLoading
            // Groupie diffs the new groups against the current ones instead of replacing the whole
            // list.
            adapter.update(action.items)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the dialog's own dismiss handling.
        onDismiss.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        fun show(
            fragment: FragmentManager,
            path: String,
            onDismiss: () -> Unit
        ) {
            DeactivateStepSheetFragment(onDismiss).apply {
                // The path is stored under KEY_PATH, which is where the viewModels factory reads
                // it.
                arguments = bundleOf(KEY_PATH to path)
                show(fragment, "DeactivateAdvertBottomSheetFragment")
            }
        }

        private const val KEY_PATH = "path_key"
    }
}
