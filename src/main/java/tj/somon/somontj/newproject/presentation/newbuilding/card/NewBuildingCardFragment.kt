/*
 * Hosts the new building card screen, a Groupie-backed list whose contents come from
 * NewBuildingCardViewModel, together with bottom sheets for the details. A Dagger-injected factory
 * builds the view model from the NewBuilding in the arguments and a GlideLarixon tied to this
 * fragment. The factory is injected in onCreate, and the viewModel delegate needs it on first
 * access. Toolbar back clicks go to the view model as events, and each state it emits comes back
 * through handleState. There a UiState replaces the list contents and each Effect opens its
 * matching bottom sheet in the child fragment manager.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.databinding.FragmentNewBuildingCardBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.AdvertisingTextBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.AmenitiesFeaturesBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.BrochuresBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.ConstructionBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.DeveloperContactsBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.LocationFeaturesBottomSheetFragment
import tj.somon.somontj.ui.settings.presentation.BaseFragment

class NewBuildingCardFragment :
    BaseFragment<FragmentNewBuildingCardBinding, NewBuildingCardState, NewBuildingCardViewModel>(
        FragmentNewBuildingCardBinding::inflate
    ) {

    /**
     * Set by appComponent().inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var factory: NewBuildingCardViewModel.Factory

    override val isShowBottomNavigation = false

    /**
     * viewModels keeps the instance in this fragment's ViewModelStore, so create runs only when no
     * instance is stored yet and not again after a configuration change.
     */
    override val viewModel: NewBuildingCardViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                val larixon = GlideLarixon.with(this@NewBuildingCardFragment)
                // The building is stored under its class name in the arguments
                val newBuilding = requireNotNull(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.getParcelable(NewBuilding::class.java.name, NewBuilding::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable<NewBuilding>(NewBuilding::class.java.name)
                    }
                )
                // The cast holds because this delegate only asks for NewBuildingCardViewModel.
                return factory.create(larixon, newBuilding) as VM
            }
        }
    }

    /**
     * The adapter lives as long as the fragment, which outlasts its view, so it is detached in
     * onDestroyView.
     */
    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and must finish before viewModel is first read.
        appComponent().inject(this)
    }

    override fun initViews(binding: FragmentNewBuildingCardBinding) {
        binding.toolbar.setNavigationOnClickListener {
            // The fragment does not navigate here; the view model decides how Back is handled.
            viewModel.processUIEvent(NewBuildingCardEvent.Back)
        }

        binding.rvItems.adapter = adapter
    }

    override fun handleState(state: NewBuildingCardState) {
        when (state) {
            is NewBuildingCardState.UiState -> {
                handleUiState(state)
            }

            is NewBuildingCardState.Effect.ShowAdvertisingTextScreen -> {
                val bottomSheet = AdvertisingTextBottomSheetFragment.newInstance(
                    title = state.title,
                    description = state.description
                )
                // The child fragment manager ties each sheet to this fragment rather than to the
                // activity.
                bottomSheet.show(childFragmentManager)
            }
            is NewBuildingCardState.Effect.ShowAmenitiesFeaturesScreen -> {
                val bottomSheet = AmenitiesFeaturesBottomSheetFragment.newInstance(
                    title = state.title,
                    features = state.features
                )
                bottomSheet.show(childFragmentManager)
            }
            is NewBuildingCardState.Effect.ShowLocationFeaturesScreen -> {
                val bottomSheet = LocationFeaturesBottomSheetFragment.newInstance(
                    title = state.title,
                    features = state.features
                )
                bottomSheet.show(childFragmentManager)
            }
            is NewBuildingCardState.Effect.ShowConstructionScreen -> {
                val bottomSheet = ConstructionBottomSheetFragment.newInstance(
                    title = state.title,
                    constructions = state.constructions
                )
                bottomSheet.show(childFragmentManager)
            }
            is NewBuildingCardState.Effect.ShowContactDetail -> {
                // Unlike the other sheets, the contacts sheet gets only the developer and no
                // title.
                val bottomSheet = DeveloperContactsBottomSheetFragment.newInstance(state.developer)
                bottomSheet.show(childFragmentManager)
            }
            is NewBuildingCardState.Effect.ShowBrochuresScreen -> {
                val bottomSheet = BrochuresBottomSheetFragment.newInstance(
                    title = state.title,
                    files = state.files
                )

                bottomSheet.show(childFragmentManager)
            }
        }
    }

    private fun handleUiState(state: NewBuildingCardState.UiState) {
        // Groupie's update diffs the new items against the current ones, so unchanged rows are
        // kept rather than rebound.
        adapter.update(state.listItems)
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the destroyed RecyclerView be released while the adapter lives
        // on; binding is nullable, so the safe calls skip this when no view exists, and it runs
        // before the base class's own teardown.
        binding?.rvItems?.adapter = null
        super.onDestroyView()
    }
}
