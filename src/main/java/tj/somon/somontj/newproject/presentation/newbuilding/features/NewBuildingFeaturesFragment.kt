/*
 * Shows a titled list of feature items for one NewBuildingBlock read from the fragment arguments.
 * The view model factory is injected in onCreate, and the view model is built lazily from that
 * factory, a Glide wrapper and the block. initViews routes the toolbar's back click to the view
 * model and attaches the adapter; each UiState then sets the title and replaces the list items.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features

import android.os.Build
import android.os.Bundle

import com.xwray.groupie.GroupieAdapter

import javax.inject.Inject

import tj.somon.somontj.databinding.FragmentNewBuildingFeaturesBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.lazyViewModel
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlock
import tj.somon.somontj.ui.settings.presentation.BaseFragment

class NewBuildingFeaturesFragment :
    BaseFragment<FragmentNewBuildingFeaturesBinding, NewBuildingFeaturesState, NewBuildingFeaturesViewModel>(FragmentNewBuildingFeaturesBinding::inflate) {

    @Inject
    lateinit var factory: NewBuildingFeaturesViewModel.Factory

    override val isShowBottomNavigation: Boolean = false

    override val viewModel: NewBuildingFeaturesViewModel by lazyViewModel {
        // The typed getParcelable overload only exists from API 33 on
        val block = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NewBuildingBlock::class.java.name, NewBuildingBlock::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NewBuildingBlock>(NewBuildingBlock::class.java.name) as NewBuildingBlock?
        }
        // requireNotNull throws if the arguments are missing or hold no block under its class-name
        // key.
        factory.create(
            GlideLarixon.with(this),
            requireNotNull(block)
        )
    }
    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, because its lazy initializer uses factory.
        appComponent().inject(this)
    }

    override fun initViews(binding: FragmentNewBuildingFeaturesBinding) {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.processUIEvent(NewBuildingFeaturesEvent.Back)
        }
        binding.rvItems.adapter = adapter
    }

    override fun handleState(state: NewBuildingFeaturesState) {
        when (state) {
            is NewBuildingFeaturesState.UiState -> handleUiState(state)
        }
    }

    private fun handleUiState(state: NewBuildingFeaturesState.UiState) {
        binding?.toolbar?.title = state.title
        adapter.update(state.items)
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached before the view is torn down.
        binding?.rvItems?.adapter = null
        super.onDestroyView()
    }
}
