/*
 * Shows the category suggestions passed in the arguments and moves the advert-creation flow on
 * from there. onCreate injects dependencies and hands the arguments and the suggestion list to the
 * presenter. The presenter answers through the view methods: retrievedSuggestedCategories fills
 * the adapter, and the open* methods navigate with the Cicerone router. A tap on a row or on the
 * "other categories" text goes back to the presenter. The server's JSON remarks are ignored, and
 * the step always moves on.
 */
package tj.somon.somontj.presentation.createadvert.suggest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdSuggestBinding
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.advert.SuggestedAdItem
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment

/**
 * Lists the categories suggested for a new advert; picking one sets it on the draft and the flow
 * goes on by the advert type, "other categories" opens the full list of the type.
 */
class AdSuggestFragment : BaseAdFragment(), AdSuggestContract.View {

    @Inject
    lateinit var router: Router

    /**
     * The injected instance that providePresenter gives to Moxy; the rest of the fragment talks
     * only to presenter, which the generated binder sets.
     */
    @Inject
    lateinit var ignoredPresenter: AdSuggestPresenter

    @InjectPresenter
    lateinit var presenter: AdSuggestPresenter

    private var binding: FragmentAdSuggestBinding? = null

    private val adapter = FastItemAdapter<SuggestedAdItem>()

    /**
     * Moxy calls this through the binder when it needs a new presenter for this fragment.
     */
    @ProvidePresenter
    fun providePresenter(): AdSuggestPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_suggest

    override val toolbarTitle: String
        get() = getString(R.string.ad_suggest_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter reads the lateinit
        // ignoredPresenter, and it must already be set if the superclass asks for the presenter.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        transitArgumentToPresenter(presenter)
        // The list must reach the presenter before its first view attach, which loads it.
        @Suppress("UNCHECKED_CAST")
        val suggested = arguments?.getSerializable(ARG_SUGGESTED) as? ArrayList<Suggested>
        // A missing argument, or one that is not an ArrayList, gives an empty list. The cast is
        // unchecked, so the element type is never verified here.
        presenter.setSuggestedList(suggested ?: ArrayList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a nullable field so onDestroyView can drop it. Views must not be
        // reached through it after that.
        return FragmentAdSuggestBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvSuggests?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is a field, so it outlives view recreation and keeps its items; only the
        // RecyclerView is wired again.
        binding?.rvSuggests?.adapter = adapter
        adapter.withOnClickListener { _, _, item, _ ->
            presenter.onSuggestClicked(item.suggested)
            // Returning false leaves the click unconsumed, so FastAdapter goes on with its own
            // click handling.
            false
        }
        binding?.tvOtherCategories?.setSingleOnClickListener { presenter.onOtherCategoryClicked() }
    }

    override fun onDestroyView() {
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    override fun retrievedSuggestedCategories(items: List<SuggestedAdItem>) {
        // setNewList replaces every item, so each delivery from the presenter is the full list.
        adapter.setNewList(items)
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftId: Int, type: AdType) {
        router.navigateTo(Screens.AdCategoryScreen(rubricTypeId, draftId, type))
    }

    override fun openSubCategoryScreen(categoryId: Int, draftId: Int, type: AdType) {
        router.navigateTo(Screens.AdSubCategoryScreen(categoryId, draftId, type))
    }

    /**
     * The category was just set on the draft; other fields are filled in later steps, so the
     * server's remarks do not stop the flow here.
     */
    override fun checkErrors(json: JSONObject) {
        presenter.goToNextScreen("suggest")
    }

    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        // The slug chooses the next step: JOBS or AUTO opens the price screen, THINGS opens the
        // pair step, and any other slug goes straight to the final step. isEditMode is not used
        // here.
        val screen = when (type.slug) {
            Slug.JOBS, Slug.AUTO -> Screens.AdPriceScreen(draftId, type)
            Slug.THINGS -> Screens.AdPairStepScreen(draftId, type)
            else -> Screens.AdFinalStepScreen(draftId, type)
        }
        router.navigateTo(screen)
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        // progressLoader may be null, and then nothing is shown.
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_SUGGESTED = "tj.somon.somontj.suggested_list_ids"

        fun newInstance(draftItemId: Int, type: AdType?, suggested: List<Suggested>?): Fragment =
            AdSuggestFragment().apply {
                arguments = Bundle().apply {
                    putInt("tj.somon.somontj.draft_item_id", draftItemId)
                    putSerializable("tj.somon.somontj.ad_type", type)
                    // The copy into an ArrayList gives the Bundle a serializable list and turns a
                    // null list into an empty one.
                    putSerializable(ARG_SUGGESTED, ArrayList(suggested.orEmpty()))
                }
            }
    }
}
