/*
 * Shows a paged list of new-building projects with a row of quick filters, driven by
 * NewBuildingListViewModel. initViews attaches the two Groupie adapters and a pagination listener,
 * and handleState applies each state the view model emits: UiState refreshes the counter title and
 * the list, FastFilters fills the filter row, and the Show…Screen effects open a choice bottom
 * sheet. Results from those sheets come back through fragment result listeners registered in
 * onStart and return to the view model as HandleFastFeatureResult events. The view model also
 * answers the pagination listener's questions about loading state and the last page.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentNewBuildingListBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.newproject.core.PaginationScrollListener
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.listing.ListingFragment
import tj.somon.somontj.ui.listing.modalviews.MultiChoiceBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.OptionRangeBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.RangeBottomSheetFragment
import tj.somon.somontj.ui.listing.modalviews.SingleChoiceBottomSheetFragment
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.helper.GlideLarixon

class NewBuildingListFragment :
    BaseFragment<FragmentNewBuildingListBinding, NewBuildingListState, NewBuildingListViewModel>(
        FragmentNewBuildingListBinding::inflate,
    ) {

    @Inject
    lateinit var factory: NewBuildingListViewModel.Factory
    /**
     * The delegate is lazy, so create runs on the first read of viewModel and uses the injected
     * factory with the GlideLarixon.with(this) value. That first read must come after the inject
     * call in onCreate, or the lateinit factory throws.
     */
    override val viewModel: NewBuildingListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                factory.create(GlideLarixon.with(this@NewBuildingListFragment)) as T
        }
    }

    /**
     * Scoped to the activity, so every fragment in it shares this instance; here only its router
     * is used for back navigation.
     */
    private val routerViewModel by activityViewModels<CategoriesViewModel>()

    private val fastFilterAdapter = GroupieAdapter()
    private val itemsAdapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the factory; it has to run before anything reads viewModel.
        appComponent().inject(this)
    }

    override fun initViews(binding: FragmentNewBuildingListBinding) {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                routerViewModel.router.exit()
            }
            locationFilter.text = "All country"
            textScreenTitle.text = "New project for sale"
            with(rvFastFilters) {
                adapter = fastFilterAdapter
                addItemDecoration(
                    SpaceItemDecoration(
                        marginRight = resources.getDimensionPixelSize(R.dimen.big_horizontal_margin)
                    )
                )
            }
            with(rvItems) {
                adapter = itemsAdapter
            }
            // addScrollListener casts rvItems.layoutManager to LinearLayoutManager, so the layout
            // must already give rvItems that layout manager when this runs.
            addScrollListener(binding)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; registering again under the same key replaces the earlier listener,
        // so listeners do not pile up.
        initFastFilterResultListeners()
    }

    /**
     * Any state type not matched below is ignored.
     */
    override fun handleState(state: NewBuildingListState) {
        when (state) {
            is NewBuildingListState.UiState -> handleUiState(state)
            is NewBuildingListState.Effect.FastFilters -> handleFastFilters(state.filters)
            is NewBuildingListState.Effect.ShowOptionRangeChoiceScreen -> {
                // The sheet is shown on this fragment's child fragment manager; its chosen value
                // returns through the listeners set in initFastFilterResultListeners.
                OptionRangeBottomSheetFragment.newInstance(state.featureChoice)
                    .show(childFragmentManager)
            }
            is NewBuildingListState.Effect.ShowRangeChoiceScreen -> {
                RangeBottomSheetFragment.newInstance(state.featureChoice)
                    .show(childFragmentManager)
            }
            is NewBuildingListState.Effect.ShowMultiFeatureChoiceScreen -> {
                MultiChoiceBottomSheetFragment.newInstance(state.featureChoice)
                    .show(childFragmentManager)
            }
            is NewBuildingListState.Effect.ShowSingleFeatureChoiceScreen -> {
                SingleChoiceBottomSheetFragment.newInstance(state.featureChoice)
                    .show(childFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * Each of the four keys goes to the same handler: a bundle that parseFastFilterChoiceResult
     * turns into null is dropped, and a parsed result is passed on as the same event whatever
     * sheet type sent it.
     */
    private fun initFastFilterResultListeners() {
        setFragmentResultListener(
            ".single_choice_result_key"
        ) { _: String, bundle: Bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle)?.let { result ->
                viewModel.processUIEvent(NewBuildingListEvent.HandleFastFeatureResult(result))
            }
        }
        setFragmentResultListener(
            ".multi_choice_result_key"
        ) { _: String, bundle: Bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle)?.let { result ->
                viewModel.processUIEvent(NewBuildingListEvent.HandleFastFeatureResult(result))
            }
        }
        setFragmentResultListener(
            ".range_choice_result_key"
        ) { _: String, bundle: Bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle)?.let { result ->
                viewModel.processUIEvent(NewBuildingListEvent.HandleFastFeatureResult(result))
            }
        }
        setFragmentResultListener(
            ".option_range_choice_result_key"
        ) { _: String, bundle: Bundle ->
            FastFilterChoiceResult.parseFastFilterChoiceResult(bundle)?.let { result ->
                viewModel.processUIEvent(
                    NewBuildingListEvent.HandleFastFeatureResult(
                        result
                    )
                )
            }
        }
    }

    /**
     * The whole filter group is hidden when the list is empty, not only the RecyclerView.
     */
    private fun handleFastFilters(list: List<FastFilterItem>) {
        binding?.fastFilterGroup?.visibility =
            if (list.isNotEmpty()) View.VISIBLE else View.GONE
        fastFilterAdapter.update(list)
    }

    private fun addScrollListener(binding: FragmentNewBuildingListBinding) = with(binding) {
        rvItems.addOnScrollListener(object :
            PaginationScrollListener(rvItems.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.processUIEvent(NewBuildingListEvent.FetchNewBuildings)
            }

            // Both answers come from the view model, so the listener asks for no new page while
            // one is loading or after the last one.
            override fun isLastPage(): Boolean = viewModel.isLastPage
            override fun isLoading(): Boolean = viewModel.isPageLoading
        })
    }

    private fun handleUiState(state: NewBuildingListState.UiState) {
        // The counter picks the plural form and is also formatted for display; in English, 1
        // selects the "one" form and 5 selects "other".
        binding?.search?.text = resources.getQuantityString(
            R.plurals.new_buildings_title_format,
            state.counter,
            ListingFragment.adsCountFormat.format(state.counter)
        )
        itemsAdapter.update(state.items)
    }

    override fun onDestroyView() {
        // The adapters are fields of the fragment and live longer than its view, so they are
        // detached before the view is destroyed.
        binding?.rvFastFilters?.adapter = null
        binding?.rvItems?.adapter = null
        super.onDestroyView()
    }

    companion object {

    }
}
