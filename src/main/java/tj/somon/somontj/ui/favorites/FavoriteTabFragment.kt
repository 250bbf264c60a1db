/*
 * Builds a two-page pager from its arguments; each page pairs a title with a screen whose fragment
 * the adapter creates on demand. The saved-search page receives the flag, id and model from the
 * arguments, and on first creation the pager jumps to that page when the flag is set. Because the
 * adapter uses the user-visible-hint behaviour, this fragment passes its own visibility on to the
 * current child page. Back leaves through the router.
 */
package tj.somon.somontj.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentFavoriteTabBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.ui.global.BaseFragment

/**
 * The favourites tab: two pages, the favourite adverts and the saved searches. It opens on the
 * saved searches when asked to (savedSearch), which also passes on the saved search to open.
 */
class FavoriteTabFragment : BaseFragment() {

    @Inject
    lateinit var router: Router

    private var binding: FragmentFavoriteTabBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so router is set from the start of the lifecycle.
        Application.getInstance().componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoriteTabBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // requireArguments throws when no arguments were set, so the fragment has to be made
        // through create.
        val savedSearch = args.getBoolean(EXTRA_SHOW_SEARCH, false)
        val pages = listOf(
            getString(R.string.favorites_tab_adverts) to Screens.FavoriteList,
            getString(R.string.favorites_tab_searches) to Screens.SavedSearch(
                savedSearch,
                args.getLong(EXTRA_SEARCH_ID, -1L),
                args.getSerializable(EXTRA_SEARCH_MODEL) as? SavedSearchModel
            )
        )
        binding?.apply {
            // In this mode the pager sets the user-visible hint and menu visibility of the current
            // page, which setUserVisibleHint below relies on.
            viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
                override fun getCount(): Int = pages.size

                // A null fragment from getFragment becomes an exception when the page is built.
                override fun getItem(position: Int): Fragment = requireNotNull(pages[position].second.getFragment())

                override fun getPageTitle(position: Int): CharSequence = pages[position].first
            }
            tabLayout.setupWithViewPager(viewPager)
            // Only on first creation, so a restored pager keeps the page the user was on.
            if (savedSearch && savedInstanceState == null) viewPager.currentItem = SEARCHES_PAGE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The current page (the one the pager made menu-visible) is shown or hidden with this tab;
        // it loads its list again when shown.
        if (binding != null) {
            // Hiding the tab gives every child false; showing it gives true only to the child the
            // pager marked menu-visible.
            childFragmentManager.fragments.forEach { it.userVisibleHint = isVisibleToUser && it.isMenuVisible }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // Back leaves this screen through the router.
        router.exit()
    }

    companion object {
        private const val EXTRA_SHOW_SEARCH = "tj.somon.somontj.EXTRA_SHOW_SEARCH"
        private const val EXTRA_SEARCH_ID = "tj.somon.somontj.EXTRA_SEARCH_ID"
        private const val EXTRA_SEARCH_MODEL = "tj.somon.somontj.EXTRA_SEARCH_MODEL"
        /**
         * Index of the saved searches in pages; the adverts page is 0.
         */
        private const val SEARCHES_PAGE = 1

        /**
         * The defaults open the adverts page with an id of -1 and no model, matching the fallbacks
         * read in onViewCreated.
         */
        fun create(
            savedSearch: Boolean = false,
            savedSearchId: Long = -1L,
            savedSearchModel: SavedSearchModel? = null
        ) = FavoriteTabFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_SEARCH, savedSearch)
                putLong(EXTRA_SEARCH_ID, savedSearchId)
                // A null model is stored as null and read back as null through the safe cast.
                putSerializable(EXTRA_SEARCH_MODEL, savedSearchModel)
            }
        }
    }
}
