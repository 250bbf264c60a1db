/*
 * Shows the user's saved searches as a list and passes taps on them to SearchPresenter, which
 * calls back through the SearchView methods here to show the list, the empty state, progress and
 * errors. The presenter is built in providePresenter from the arguments that create writes,
 * together with the router of the activity-scoped FavoriteViewModel and the injected eventTracker.
 * The list is loaded again on pull-to-refresh and whenever the page becomes visible to the user.
 * The view binding exists only between onCreateView and onDestroyView, so presenter callbacks that
 * arrive without a view do nothing.
 */
package tj.somon.somontj.ui.favorites.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentSavedSearchBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.presentation.favorites.search.SearchPresenter
import tj.somon.somontj.presentation.favorites.search.SearchView
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.favorites.search.adapter.SavedSearchDIffCallback
import tj.somon.somontj.ui.favorites.search.adapter.SavedSearchListener
import tj.somon.somontj.ui.favorites.search.adapter.SavedSearchViewHolder
import tj.somon.somontj.ui.favorites.viewmodel.FavoriteViewModel
import tj.somon.somontj.ui.global.BaseFragment

/**
 * The saved searches page of the favourites tab. It may be opened for one saved search (a push or
 * a link): that search's listing is then shown at once.
 */
class SavedSearchFragment : BaseFragment(), SearchView, SavedSearchListener {

    /**
     * Handed to the presenter in providePresenter, so it has to be set before that runs.
     */
    @Inject
    lateinit var eventTracker: EventTracker

    @InjectPresenter
    lateinit var presenter: SearchPresenter

    /**
     * Scoped to the activity, so it is the same instance the activity's other fragments get; only
     * its router is used here.
     */
    private val viewModel: FavoriteViewModel by activityViewModels()

    /**
     * Null outside the view's lifetime; every view callback goes through binding?.
     */
    private var binding: FragmentSavedSearchBinding? = null

    /**
     * ListAdapter diffs each submitted list against the shown one with SavedSearchDIffCallback, so
     * only changed rows are rebound.
     */
    private val adapter = object : ListAdapter<SavedSearchModel, SavedSearchViewHolder>(SavedSearchDIffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchViewHolder =
            SavedSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.saved_search_item, parent, false)
            )

        override fun onBindViewHolder(holder: SavedSearchViewHolder, position: Int) {
            // Each row reports its button taps to this fragment as its SavedSearchListener.
            holder.bind(getItem(position), this@SavedSearchFragment)
        }
    }

    @ProvidePresenter
    fun providePresenter(): SearchPresenter {
        // requireArguments throws when the fragment was made without arguments, so instances
        // should come from create.
        val args = requireArguments()
        val showSavedSearch = args.getBoolean(EXTRA_SHOW_SEARCH, false)
        // -1 when no id was given; e.g. create(true, 42) yields a new model with id 42, while -1
        // or 0 falls through to SavedSearchModel.EMPTY.
        val searchId = args.getLong(EXTRA_SEARCH_ID, -1L)
        // Without the model (a push names only the id) the search is looked up by its id.
        val model = args.getSerializable(EXTRA_SEARCH_MODEL) as? SavedSearchModel
            ?: if (searchId > 0) SavedSearchModel().apply { id = searchId.toInt() } else SavedSearchModel.EMPTY
        return SearchPresenter(viewModel.router, model, showSavedSearch, eventTracker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, where Moxy asks providePresenter for the presenter.
        Application.getInstance().componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the view from its binding instead of BaseFragment's layoutRes inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSavedSearchBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvSearches.layoutManager = LinearLayoutManager(requireContext())
            rvSearches.adapter = adapter
            // The swipe spinner is stopped again by showProgress(false) when loading ends.
            refresh.setOnRefreshListener { presenter.loadSearches() }
        }
    }

    /**
     * A pager can call this before onCreate, when the presenter is not yet assigned, hence the
     * isInitialized check below.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The counters of new adverts change over time, so the list is loaded again when shown.
        if (isVisibleToUser && ::presenter.isInitialized) {
            presenter.loadSearches()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }

    override fun showSearches(searches: List<SavedSearchModel>) {
        // A copy is submitted because ListAdapter ignores a list that is the same instance as the
        // one it already holds.
        adapter.submitList(searches.toList())
    }

    override fun showEmptyView(show: Boolean, loggedIn: Boolean) {
        binding?.apply {
            llEmpty.isVisible = show
            // An empty list means no saved searches for a logged-in user, otherwise a prompt to
            // log in.
            textEmpty.setText(if (loggedIn) R.string.saved_searches_empty else R.string.saved_searches_log_in)
        }
    }

    override fun showProgress(show: Boolean) {
        binding?.apply {
            // Ending a load also stops the swipe spinner.
            if (!show) refresh.isRefreshing = false
            // The centre progress shows only for loads not started by a swipe: during a swipe
            // refresh isRefreshing is true, so show = true leaves it hidden.
            progress.isVisible = show && !refresh.isRefreshing
        }
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic network error text.
        Toast.makeText(requireContext(), message ?: getString(R.string.network_error_try_again), Toast.LENGTH_SHORT).show()
    }

    override fun onShowAdsClicked(savedSearchModel: SavedSearchModel) {
        presenter.onShowAdsClicked(savedSearchModel)
    }

    override fun onUnSubscribeClicked(savedSearchModel: SavedSearchModel) {
        // Unsubscribing is handled as a switch of the search's notifications.
        presenter.onSwitchNotification(savedSearchModel)
    }

    override fun onDeleteSavedSearchClicked(id: Int) {
        // Deletion runs only after the user confirms; cancel just dismisses and the last handler
        // does nothing.
        AlertDialogFactory.createDialog(
            requireActivity(),
            getString(R.string.saved_search_delete_question),
            getString(R.string.delete),
            { _, _ -> presenter.onDeleteClicked(id) },
            getString(R.string.app_cancel),
            { dialog, _ -> dialog.dismiss() },
            { }
        )
    }

    companion object {
        private const val EXTRA_SHOW_SEARCH = "tj.somon.somontj.EXTRA_SHOW_SEARCH"
        private const val EXTRA_SEARCH_ID = "tj.somon.somontj.EXTRA_SEARCH_ID"
        private const val EXTRA_SEARCH_MODEL = "tj.somon.somontj.EXTRA_SEARCH_MODEL"

        /**
         * All defaults give the plain list with no search opened; the model may be null and is
         * then rebuilt from the id.
         */
        fun create(
            savedSearch: Boolean = false,
            savedSearchId: Long = -1L,
            savedSearchModel: SavedSearchModel? = null
        ) = SavedSearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_SEARCH, savedSearch)
                putLong(EXTRA_SEARCH_ID, savedSearchId)
                putSerializable(EXTRA_SEARCH_MODEL, savedSearchModel)
            }
        }
    }
}
