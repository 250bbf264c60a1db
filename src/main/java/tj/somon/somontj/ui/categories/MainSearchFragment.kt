/*
 * Runs the search screen from three arguments: a hint, an initial query and an optional filter.
 * Each text change sends the trimmed query to the view model, whose items feed the adapter. The
 * adapter's three click callbacks and the keyboard's search action each build an AdFilter and pass
 * it to openResult. openResult hands it to a parent listener or, failing that, replaces the screen
 * through the parent's router. Back leaves through that router too.
 */
package tj.somon.somontj.ui.categories

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentMainSearchBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.showKeyboard
import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.ViewModelContainer
import tj.somon.somontj.ui.categories.adapter.MainSearchAdapter
import tj.somon.somontj.ui.categories.viewmodel.MainSearchViewModel
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.listing.AdListMVP

/**
 * The search screen: the user's recent searches while the box is empty, suggested rubrics and
 * advert titles while typing. Any choice becomes a filter that the flow holding this screen opens
 * (OnSearchResultListener).
 */
class MainSearchFragment : BaseFragment() {

    @Inject
    lateinit var factory: Lazy<ViewModelProvider.Factory>

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    /**
     * The factory is read from the lazy holder only when the view model is first needed, which is
     * after onAttach has injected it.
     */
    private val viewModel: MainSearchViewModel by viewModels { factory.get() }

    private var binding: FragmentMainSearchBinding? = null

    private val hint: String
        get() = arguments?.getString(ARG_HINT) ?: ""

    private val input: String?
        get() = arguments?.getString(ARG_INPUT)

    @Suppress("DEPRECATION")
    private val filter: AdFilter?
        get() = arguments?.getParcelable(ARG_FILTER)

    /**
     * The adapter is created with the fragment, not the view, so it outlives view recreation.
     * onDestroyView detaches it from the RecyclerView.
     */
    private val searchAdapter = MainSearchAdapter(
        onSuggestedClick = ::onSuggestedClick,
        onSearchesClick = ::onSearchesClick,
        onTitlesClick = ::onTitlesClick
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, so every @Inject field is ready before onCreateView and
        // the viewModels factory use it.
        context.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMainSearchBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.rvItems.adapter = searchAdapter

        binding.searchEditText.apply {
            hint = this@MainSearchFragment.hint
            // The text given by the caller is shown once; a restored view keeps what was typed.
            if (savedInstanceState == null && !input.isNullOrEmpty()) {
                setText(input)
                setSelection(text.length)
                // The text watcher is added only afterwards, so it misses this setText and the
                // first query is sent by hand.
                onQueryChanged(text)
            }
            doAfterTextChanged(::onQueryChanged)
            // Only the keyboard's search action is consumed. A blank query is swallowed without
            // opening anything, and other actions fall through to default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = text.toString().trim()
                    if (query.isNotEmpty()) onTitlesClick(query)
                    true
                } else {
                    false
                }
            }
            requestFocus()
            showKeyboard(this)
        }
        // Sets the clear button's first state; after this, onQueryChanged keeps it in step with
        // the text.
        binding.ivClear.isVisible = !binding.searchEditText.text.isNullOrEmpty()
        // Clearing fires the watcher, which hides this button and queries with an empty string.
        binding.ivClear.setOnClickListener { binding.searchEditText.text?.clear() }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            searchAdapter.submitList(items)
        }
    }

    private fun onQueryChanged(text: Editable?) {
        // Visibility uses the raw text while the view model gets the trimmed one, e.g. "  " shows
        // the clear button but sends "".
        val query = text?.toString()?.trim() ?: ""
        binding?.ivClear?.isVisible = !text.isNullOrEmpty()
        viewModel.querySuggested(query)
    }

    /**
     * A suggested rubric: the typed words searched inside that rubric.
     */
    private fun onSuggestedClick(query: String, suggested: Suggested) {
        openResult(
            baseFilter()
                .withCategory(suggested.id)
                .withSearchString(query)
                .build()
        )
    }

    /**
     * A recent search is stored as its listing query, which gives back the whole filter.
     */
    private fun onSearchesClick(searches: RecentSearches) {
        openResult(savedSearchInteractor.getFilterByRawQuery(searches.friendlyUrl))
    }

    /**
     * A suggested title, or the typed text sent from the keyboard: searched everywhere the current
     * filter looks.
     */
    private fun onTitlesClick(query: String) {
        openResult(
            baseFilter()
                .withSearchString(query)
                .build()
        )
    }

    /**
     * The filter the search was opened with (from a listing) or, from the home screen, the chosen
     * place of the user.
     */
    private fun baseFilter(): AdFilter.Builder {
        val current = filter
        return if (current != null) {
            AdFilter.Builder().withFilter(current)
        } else {
            AdFilter.Builder()
                .withBusinessType(AdListMVP.BusinessType.ALL)
                .withCities(prefManager.cities())
                .withLocation(prefManager.getLocationArea())
                .withMapPolygon(prefManager.getMapPolygon())
        }
    }

    private fun openResult(adFilter: AdFilter) {
        // The keyboard is hidden before leaving, while the edit text still has a window token.
        hideKeyboard()
        // A parent that is an OnSearchResultListener takes precedence. Only without one does the
        // parent's router replace this screen; with neither, nothing opens.
        val listener = parentFragment as? OnSearchResultListener
        if (listener != null) {
            listener.handleSearchResult(adFilter)
        } else {
            (parentFragment as? ViewModelContainer)?.viewModel?.router
                ?.replaceScreen(Screens.FilteredListing(adFilter))
        }
    }

    private fun hideKeyboard() {
        val view = binding?.searchEditText ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onBackPressed() {
        hideKeyboard()
        val router = (parentFragment as? ViewModelContainer)?.viewModel?.router
        // Without a parent router, back falls to the base fragment's own handling.
        if (router != null) router.exit() else super.onBackPressed()
    }

    override fun onDestroyView() {
        // Detaching lets the fragment-held adapter drop its reference to the RecyclerView being
        // destroyed.
        binding?.rvItems?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_HINT = "tj.somon.somontj.EXTRA_SEARCH_HINT"
        private const val ARG_INPUT = "tj.somon.somontj.EXTRA_SEARCH_INPUT"
        private const val ARG_FILTER = "tj.somon.somontj.EXTRA_AD_FILTER"

        /**
         * input and filter may be null. Then the getters return null and baseFilter uses the saved
         * place from PrefManager.
         */
        fun newInstance(hint: String, input: String?, filter: AdFilter?): MainSearchFragment =
            MainSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_HINT, hint)
                    putString(ARG_INPUT, input)
                    putParcelable(ARG_FILTER, filter)
                }
            }
    }
}
