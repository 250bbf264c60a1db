/*
 * Shows one tab of the user's own adverts and grows the list a page at a time. Four things start a
 * load: scrolling near the end, pull-to-refresh, onStart and needUpdateTab. Each ends in
 * loadNextPage, which enqueues commonRepository.myAdvertises for the page stored in Realm for this
 * tab. onPageLoaded then saves each advert through Advertises, moves the stored page and
 * hasNextPage forward, fills the adapter, and on the first page broadcasts the tab's count. Only
 * one call runs at a time, held in request; answers from a cancelled or replaced call are dropped.
 */
package tj.somon.somontj.ui.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentPersonalAdListBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.TabPage
import tj.somon.somontj.model.helpers.AdItemHelper
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity

/**
 * One tab of the user's own adverts: all of them, or those of one status. Pages of
 * PersonalCabinetActivity.PAGE_SIZE adverts are loaded as the list is scrolled; the page to load
 * next is kept per tab in TabPage. The adverts are stored on the device (Advertises) as they
 * arrive; a tap opens the advert's own page.
 */
class PersonalAdListFragment : BaseFragment(), UpdateTab {

    /**
     * Resolved only when the create-advert button is tapped, through get() in that button's
     * listener.
     */
    @Inject
    lateinit var featureCreateAdApi: Provider<FeatureApiCreateAd>

    @Inject
    lateinit var commonRepository: CommonRepository

    /**
     * Null outside the view's lifetime. Network callbacks reach views only through binding?, so an
     * answer that comes after onDestroyView touches no view.
     */
    private var binding: FragmentPersonalAdListBinding? = null
    /**
     * Belongs to the fragment, not the view, so the rows outlive a recreated view. Its itemCount
     * drives the scroll threshold, the spinner and the empty view.
     */
    private val adapter = AdvertAdapter()
    /**
     * The call in flight. While it is set, loadNextPage does nothing. Callbacks compare their call
     * to it with !== so that an answer from a replaced call is ignored.
     */
    private var request: Call<ResponseBody>? = null
    /**
     * Set to true by needUpdateTab and afterwards taken from the page's "next" field. Once it is
     * false, scrolling loads nothing more until the next reload.
     */
    private var hasNextPage = true

    /**
     * Read from the arguments on each access, with ALL_TAB when the key is missing.
     * requireArguments throws for an instance that was not built by newInstance.
     */
    @AdTab
    private val tab: Int
        get() = requireArguments().getInt(ADVERTISE_TAB, ALL_TAB)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView and onStart, so commonRepository is set by
        // the time onStart calls needUpdateTab.
        context.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPersonalAdListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvAds.layoutManager = layoutManager
        binding.rvAds.adapter = adapter
        binding.rvAds.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: with 20 rows, loading starts once row 17 (20 − LOAD_MORE_DISTANCE) is
            // visible. Because of dy > 0, only downward scrolling counts.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last rows come into view.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_MORE_DISTANCE) {
                    // Scroll events come many times a second; loadNextPage ignores them while
                    // request is set, so each page is asked for once.
                    loadNextPage()
                }
            }
        })
        // Pull-to-refresh reloads from the first page, just as onStart does.
        binding.refresh.setOnRefreshListener { needUpdateTab() }
        binding.btnCreateAd.setOnClickListener {
            featureCreateAdApi.get().launcher().startFlow(requireContext())
        }
    }

    override fun onStart() {
        super.onStart()
        // The adverts may have changed on their own page (hidden, removed, edited), so the tab is
        // loaded again whenever it is shown.
        needUpdateTab()
    }

    override fun onDestroyView() {
        // Cancelling makes the pending callback return early through its isCanceled check.
        request?.cancel()
        request = null
        binding = null
        super.onDestroyView()
    }

    /** Loads the tab again from its first page. */
    override fun needUpdateTab() {
        // The running call must be cleared before loadNextPage, or its request != null guard would
        // skip the new load.
        request?.cancel()
        request = null
        hasNextPage = true
        // The list is not cleared here. The old rows stay on screen until the first page replaces
        // them in onPageLoaded.
        storePage(FIRST_PAGE)
        loadNextPage()
    }

    private fun loadNextPage() {
        if (request != null || !hasNextPage) return
        // Comes from the TabPage row of this tab, or FIRST_PAGE when there is none.
        val page = storedPage()
        // The full spinner appears only for a first page over an empty list. A refresh shows only
        // the swipe indicator.
        binding?.progress?.isVisible = page == FIRST_PAGE && adapter.itemCount == 0
        // statusOf gives null for ALL_TAB and the status code for the other tabs.
        val call = commonRepository.myAdvertises(page, PersonalCabinetActivity.PAGE_SIZE, null, statusOf(tab))
        // Stored before enqueue so that both callbacks can check whether they still belong to the
        // current call.
        request = call
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A stale answer must not clear request, because that would let a second call run
                // beside the newer one.
                if (call.isCanceled || request !== call) return
                request = null
                val body = response.body()
                // A non-2xx status or a missing body counts as a failure, reported as, for
                // example, "HTTP 500".
                if (!response.isSuccessful || body == null) {
                    onLoadFailed(IllegalStateException("HTTP ${response.code()}"))
                    return
                }
                // Gson reports malformed JSON or a wrong element type as a RuntimeException, so it
                // reaches onLoadFailed instead of crashing the callback.
                try {
                    onPageLoaded(page, body.string())
                } catch (e: RuntimeException) {
                    onLoadFailed(e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Same stale-call check as onResponse. A live failure clears request so that the
                // next scroll can retry.
                if (call.isCanceled || request !== call) return
                request = null
                onLoadFailed(t)
            }
        })
    }

    /**
     * A page is {count, next, results[advert]}; its adverts are stored and shown after those of
     * the pages before it (the first page replaces the list).
     */
    private fun onPageLoaded(page: Int, json: String) {
        val pageJson = JsonParser.parseString(json).asJsonObject
        val results = pageJson.getAsJsonArray("results")
        // A missing "results" gives an empty list. Each element is stored through
        // Advertises.createOrUpdateAd, and the AdItem it returns is what the list shows.
        val adverts = results?.map { Advertises.createOrUpdateAd(it.asJsonObject.toString()) }.orEmpty()
        // When "count" is absent or null, the count falls back to the number of adverts on this
        // page.
        val count = pageJson.get("count")?.takeUnless { it.isJsonNull }?.asInt ?: adverts.size
        // A "next" that is absent, null or empty ends paging.
        hasNextPage = pageJson.get("next")?.takeUnless { it.isJsonNull }?.asString.orEmpty().isNotEmpty()
        // Example: page 2 with a next link stores 3. A last page 2 stays 2, and hasNextPage =
        // false stops further loads.
        storePage(if (hasNextPage) page + 1 else page)

        // Later pages go through addAdverts, which drops adverts already listed.
        if (page == FIRST_PAGE) adapter.setAdverts(adverts) else adapter.addAdverts(adverts)
        binding?.apply {
            progress.isVisible = false
            refresh.isRefreshing = false
            llEmpty.isVisible = adapter.itemCount == 0
        }
        // Only the first page of a load sends the count, so it goes out once per reload.
        if (page == FIRST_PAGE) {
            // The count of the tab, for a host that shows it in the tab's title.
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                Intent(PersonalCabinetActivity.ACTION_UPDATE_TAB)
                    .putExtra(ADVERTISE_TAB, tab)
                    .putExtra(PersonalCabinetActivity.ADVERT_COUNT, count)
            )
        }
    }

    /**
     * The stored page and hasNextPage are left alone, so the next scroll or refresh asks for the
     * same page again.
     */
    private fun onLoadFailed(error: Throwable) {
        Timber.e(error)
        binding?.apply {
            progress.isVisible = false
            refresh.isRefreshing = false
            llEmpty.isVisible = adapter.itemCount == 0
        }
        // context? skips the toast when the fragment is no longer attached.
        context?.let { Toast.makeText(it, R.string.network_error_try_again, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Each call opens a Realm instance and closes it through use.
     */
    private fun storedPage(): Int = SafeRealm.get().realm().use { realm ->
        realm.where(TabPage::class.java).equalTo("tab", tab).findFirst()?.page ?: FIRST_PAGE
    }

    private fun storePage(page: Int) {
        // Writes TabPage(tab, page) in its own transaction, then closes the realm.
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { it.copyToRealmOrUpdate(TabPage(tab, page)) }
        }
    }

    private fun openAdvert(advert: AdItem) {
        startActivity(PersonalAdvertActivity.getStartIntent(requireContext(), advert.id))
    }

    /**
     * Inner, so that a row tap can call the fragment's openAdvert.
     */
    private inner class AdvertAdapter : RecyclerView.Adapter<PersonalAdViewHolder>() {

        private val adverts = mutableListOf<AdItem>()

        fun setAdverts(list: List<AdItem>) {
            adverts.clear()
            adverts.addAll(list)
            // A whole new first page, so every row is redrawn.
            notifyDataSetChanged()
        }

        fun addAdverts(list: List<AdItem>) {
            // Example: the list holds ids 1, 2, 3 and a page brings 3 and 4. Only 4 is added, at
            // position 3, and a range of 1 is inserted.
            val start = adverts.size
            // A page may repeat an advert that moved up since the page before it was loaded.
            val fresh = list.filter { advert -> adverts.none { it.id == advert.id } }
            adverts.addAll(fresh)
            notifyItemRangeInserted(start, fresh.size)
        }

        override fun getItemCount(): Int = adverts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalAdViewHolder =
            PersonalAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_ad_item, parent, false))

        override fun onBindViewHolder(holder: PersonalAdViewHolder, position: Int) {
            val advert = adverts[position]
            val context = holder.itemView.context
            with(holder.binding) {
                tvTitle.text = advert.title
                tvPrice.text = AdItemHelper.formatPrice(context, advert.price, advert.priceDescription, advert.currencyId)
                val statuses = context.resources.getStringArray(R.array.advert_statuses)
                // advert.status indexes advert_statuses; a status outside the array shows no text.
                tvStatus.text = statuses.getOrElse(advert.status) { "" }
                tvStatus.setTextColor(AdItemHelper.getStatusColor(context, false, advert.status))
                val created = advert.longCreatedDate
                // A date of 0 or less leaves the date empty.
                tvDate.text = if (created > 0) FormatHelper.formatDateTime(context, created) else ""
                tvViews.text = context.getString(R.string.personal_advert_views, advert.hitCount, advert.phoneHitCount)
                // no_photo is set for placeholder, error and fallback alike.
                GlideLarixon.with(ivPhoto).load(advert.mainImageUrl)
                    .placeholder(R.drawable.no_photo)
                    .error(R.drawable.no_photo)
                    .fallback(R.drawable.no_photo)
                    .centerCrop()
                    .into(ivPhoto)
                // Set on every bind, so a recycled row opens the advert it shows now.
                root.setOnClickListener { openAdvert(advert) }
            }
        }
    }

    /** The keys of the tabs: all adverts, then one per status (the status code plus one). */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ALL_TAB, ACTIVE_TAB, MODERATING_TAB, HIDDEN_TAB, BLOCKED_TAB, REJECTED_TAB, DELETED_TAB)
    annotation class AdTab

    companion object {
        /**
         * Each status tab's key is its status code plus one, as statusOf undoes. Example:
         * HIDDEN_TAB 3 lists status 2. ALL_TAB lists every status.
         */
        const val ALL_TAB = -1
        const val ACTIVE_TAB = 1
        const val MODERATING_TAB = 2
        const val HIDDEN_TAB = 3
        const val BLOCKED_TAB = 4
        const val REJECTED_TAB = 5
        const val DELETED_TAB = 6

        /** Argument and broadcast extra that carries the tab key. */
        const val ADVERTISE_TAB = "tj.somon.somontj.ADVERTISE_TAB"

        /**
         * Page numbers start at 1; this is also the value stored on each reload.
         */
        private const val FIRST_PAGE = 1
        /**
         * How many rows before the end loading starts.
         */
        private const val LOAD_MORE_DISTANCE = 3

        /** The advert status a tab lists (statuses are 0-based, see Advertises.getTabByStatus). */
        private fun statusOf(@AdTab tab: Int): Int? = if (tab == ALL_TAB) null else tab - 1

        @JvmStatic
        fun newInstance(@AdTab tab: Int): PersonalAdListFragment = PersonalAdListFragment().apply {
            arguments = Bundle().apply { putInt(ADVERTISE_TAB, tab) }
        }
    }
}
