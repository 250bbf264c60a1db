/*
 * Shows a bottom sheet for deactivating an advert, listing content groups produced by the view
 * model. The advert id and removal type travel in the fragment arguments to the view model
 * factory. Once the view exists, the sheet asks for content, then renders each UiState. Each
 * effect becomes a caller callback followed by closing the sheet. Injection in onCreate must run
 * before the view model is first read.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.xwray.groupie.GroupieAdapter
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentDeactivateAdvertBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateAdvertViewModel
import tj.somon.somontj.ui.personal.detail.RemoveType
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class DeactivateAdvertSheetFragment(
    private val onDismiss: () -> Unit = {},
    private val onNextStep: (String) -> Unit = {},
) : BaseBottomSheetFragment<FragmentDeactivateAdvertBinding, DeactivateAdvertState, DeactivateAdvertViewModel>() {

    companion object {
        private const val TAG = "DeactivateAdvertBottomSheetFragment"
        private const val ADVERT_ID_KEY = "advert_id_key"
        private const val REMOVE_TYPE_KEY = "remove_type_key"

        /**
         * Builds the sheet with the two callbacks and packs the id and the enum's name into the
         * arguments, so the view model receives the removal type as a string.
         */
        fun show(
            fragment: FragmentManager,
            advertId: Int?,
            removeType: RemoveType,
            onDismiss: () -> Unit,
            onNextStep: (String) -> Unit,
        ) {
            val sheet = DeactivateAdvertSheetFragment(onDismiss, onNextStep)
            sheet.arguments = bundleOf(
                ADVERT_ID_KEY to advertId,
                REMOVE_TYPE_KEY to removeType.name
            )
            sheet.show(fragment, TAG)
        }
    }

    @Inject
    lateinit var factory: DeactivateAdvertViewModel.Factory

    override val viewModel: DeactivateAdvertViewModel by viewModels {
        ViewModelFactory {
            // Runs only when viewModel is first read, which needs the injected factory. When the
            // id key holds no Int, getInt yields 0; with no arguments bundle, the id falls back to
            // 0 and the type string to empty.
            factory.create(
                arguments?.getInt(ADVERT_ID_KEY) ?: 0,
                arguments?.getString(REMOVE_TYPE_KEY) ?: ""
            )
        }
    }

    // Built lazily without locking and attached to the list once the view exists.
    private val adapter: GroupieAdapter by lazy(LazyThreadSafetyMode.NONE) { GroupieAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_BottomSheetDialog)
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentDeactivateAdvertBinding.inflate(inflater).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        // Requests the initial content; the resulting states come back through handleAction.
        viewModel.processUIEvent(DeactivateAdvertEvent.ShowContent)
    }

    override fun handleAction(action: DeactivateAdvertState) {
        when (action) {
            DeactivateAdvertState.Effect.LoadingError -> TODO()
            is DeactivateAdvertState.UiState -> handleUiState(action)
            // Each effect notifies the caller first and only then closes the sheet.
            DeactivateAdvertState.Effect.Dismiss -> {
                onDismiss()
                dismiss()
            }
            is DeactivateAdvertState.Effect.ShowNextStep -> {
                onNextStep(action.path)
                dismiss()
            }
        }
    }

    private fun handleUiState(state: DeactivateAdvertState.UiState) {
        binding?.run {
            // Progress and list are shown exclusively, so a loading state hides the list.
            progress.isVisible = state.isLoading
            recyclerView.isVisible = !state.isLoading
            // Defers the list update to the view's message queue so it runs after the current
            // layout pass; update diffs the new groups against those already shown.
            recyclerView.post {
                adapter.update(state.content)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
