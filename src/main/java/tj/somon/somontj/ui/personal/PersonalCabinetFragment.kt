/*
 * Shows the user's own adverts as seven tabs in a ViewPager and keeps each tab title's count
 * current. On a fresh creation it deletes cached TabPage rows from the shared Realm and clears own
 * adverts, then logs a listing view. Once the view exists, initViewPager builds the adapter with
 * zero-count titles. Each onStart fetches per-status counts off the main thread and rewrites the
 * titles through updateTabTitle, with the ALL tab getting their sum. The binding is held only
 * between onCreateView and onDestroyView.
 */
package tj.somon.somontj.ui.personal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityMyAdsBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.TabPage
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.AppViewModel
import tj.somon.somontj.ui.common.BaseFragment
import timber.log.Timber

class PersonalCabinetFragment : BaseFragment() {

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var commonRepository: CommonRepository

    private val viewModel by activityViewModels<AppViewModel>()
    private var binding: ActivityMyAdsBinding? = null
    private var adapter: TabPagerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, which already needs eventTracker.
        context.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so a configuration change keeps the cached
        // pages and adverts.
        if (savedInstanceState == null) {
            // Fresh start: drop cached tab pages and own adverts
            val bTabPages = viewModel.realm?.where(TabPage::class.java)?.findAll()
            // deleteAllFromRealm must run inside a write transaction; with a null realm nothing is
            // deleted.
            viewModel.realm?.executeTransaction {
                if (bTabPages != null) bTabPages.deleteAllFromRealm()
            }

            Advertises.cleanUpMyAdverts()
        }

        eventTracker.logEvent(Event.MyAdsListingView, AnalyticsType.DEFAULT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityMyAdsBinding.inflate(inflater)
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen fetches the counts again.
        refreshTabCount()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears every change listener on the Realm held by the activity-scoped view model, not
        // only ones added here.
        viewModel.realm?.removeAllChangeListeners()
        super.onDestroy()
    }

    private fun initViewPager() {
        // Every title starts with a count of 0 until refreshTabCount overwrites it under the same
        // tab key.
        adapter = TabPagerAdapter(childFragmentManager)
        adapter!!.addTitleFragment(PersonalAdListFragment.ALL_TAB, getString(R.string.personal_office_tab_title_all, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.ACTIVE_TAB, getString(R.string.personal_office_tab_title_active, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.MODERATING_TAB, getString(R.string.personal_office_tab_title_moderating, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.HIDDEN_TAB, getString(R.string.personal_office_tab_title_archive, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.BLOCKED_TAB, getString(R.string.personal_office_tab_title_blocked, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.REJECTED_TAB, getString(R.string.personal_office_tab_title_rejected, 0))
        adapter!!.addTitleFragment(PersonalAdListFragment.DELETED_TAB, getString(R.string.personal_office_tab_title_deleted, 0))

        binding?.viewpager?.adapter = adapter
        // The tab labels are read from the adapter's getPageTitle.
        binding?.tablayout?.setupWithViewPager(binding?.viewpager)
    }

    private fun refreshTabCount() {
        // Results are observed on the main thread because they touch the adapter, and the
        // subscription is disposed when the fragment is destroyed.
        commonRepository.countsByStatusRx()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { myData ->
                    var total = 0
                    // Each entry maps a status key, converted with toInt, to a count, and a null
                    // count counts as 0. For example, {1: 3, 2: null, 4: 5} gives titles with 3, 0
                    // and 5 and a total of 8.
                    myData.forEach { data ->
                        val count = data.value ?: 0
                        total += count
                        updateTabTitle(Advertises.getTabByStatus(data.key.toInt()), count)
                    }
                    // This is written after the loop, so the sum replaces any title the loop set
                    // for the ALL tab.
                    updateTabTitle(PersonalAdListFragment.ALL_TAB, total)
                },
                { Timber.e(it) }
            )
            .disposeOnDestroy()
    }

    private fun updateTabTitle(tabNumber: Int, count: Int) {
        // Putting an existing key replaces its title, but a key not yet present adds an entry and
        // so raises the adapter's page count.
        adapter?.addTitleFragment(
            tabNumber, Advertises.getTitle(requireContext(), tabNumber, count)
        )
        // This makes the pager and its tabs read getPageTitle again, so the new counts appear.
        adapter?.notifyDataSetChanged()
    }
}
