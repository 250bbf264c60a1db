/*
 * Shows the first step of ad creation as a list in which rubric items carry an AdType and any
 * other item stands for all categories, then routes the user's choice onward. The presenter pushes
 * items through bindTypes into a FastItemAdapter, and each click calls back into the presenter
 * with either the selected AdType or allCategoriesClicked. The presenter answers with
 * openNextScreen or openAllCategoryScreen, which the fragment turns into Router navigation. An
 * error dialog finishes the host activity from its callback.
 */
package tj.somon.somontj.presentation.createadvert.rubric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdRubricBinding
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.model.advert.AdRubricItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker

class AdRubricFragment : BaseAdFragment(), AdRubricContract.View {

    /**
     * Created with the fragment rather than the view, so it outlives view recreation; bindTypes
     * replaces its whole list each time.
     */
    private val adapter = FastItemAdapter<AbstractItem<*, *>>()

    override fun onNextActionClick() {}

    override val layoutRes = R.layout.fragment_ad_rubric

    override fun isToolbarVisible() = false

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var eventTracker: EventTracker

    private var binding: FragmentAdRubricBinding? = null

    @InjectPresenter
    lateinit var presenter: AdRubricPresenter

    /**
     * Moxy obtains the presenter from this instance through providePresenter; the fragment calls
     * into the presenter field only.
     */
    @Inject
    lateinit var ignoredPresenter: AdRubricPresenter

    @ProvidePresenter
    fun providePresenter(): AdRubricPresenter {
        return ignoredPresenter
    }

    /**
     * Injection must come before super.onCreate, so ignoredPresenter is set before
     * providePresenter can be asked for it; reading the lateinit earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept so initWidget can reach ivClose and rvRubrics; it stays null until
        // this method runs.
        return FragmentAdRubricBinding.inflate(inflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget()
        saveScreenMode(ScreenMode.FEATURE, 0)
        val profile = ProfileCache.getInstance().profile
        // Logs -1 as the user id when no profile is cached.
        val id = profile?.getId() ?: -1
        eventTracker.logEvent(Event.PostAdStart(id))
    }

    private fun initWidget() {
        binding?.ivClose?.setSingleOnClickListener { requireActivity().finish() }
        binding?.rvRubrics?.adapter = adapter
        // Dispatch goes by item type: only items with the rubrics item id are cast to
        // AdRubricItem, and every other item triggers allCategoriesClicked.
        adapter.withOnClickListener { _, _, item, _ ->
            if (item.type == R.id.fastadapter_rubrics_item_id) {
                presenter.onTypeSelected((item as AdRubricItem).getAdType())
            } else {
                presenter.allCategoriesClicked()
            }
            // Returning false reports the click as not consumed by this listener.
            false
        }
    }

    override fun onDestroyView() {
        // The presenter is told before the base class tears the view down.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun openAllCategoryScreen(draftItemId: Int) {
        router.navigateTo(Screens.AdCategoryScreen(draftItemId))
    }

    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        // Picks the next screen from the slug. REAL_ESTATE opens the category screen with the type
        // id; THINGS and AUTO go to photos; JOBS and SERVICES go to the pair step.
        var screen = when (type.getSlug()) {
            Slug.REAL_ESTATE -> {
                Screens.AdCategoryScreen(type.getId(), draftItemId, type)
            }

            Slug.THINGS, Slug.AUTO -> {
                Screens.AdAddPhotoScreen(draftItemId, type)
            }

            Slug.JOBS, Slug.SERVICES -> {
                Screens.AdPairStepScreen(draftItemId, type)
            }

            else -> null
        }

        // A slug outside these cases gives null, and no navigation happens.
        screen?.let { router.navigateTo(it) }
    }

    override fun showErrorDialog(msg: String) {
        // Does nothing when the fragment is detached or the activity is already finishing, since
        // no dialog can be shown then.
        val ctx = activity ?: return
        if (ctx.isFinishing) return
        // The callback closes the host activity, so this error ends the ad creation flow.
        AlertDialogFactory.createDialog(ctx, msg, "ok", null, null, null) { _ ->
            activity?.finish()
        }
    }

    override fun checkErrors(errorJson: JSONObject) {
        // not used in this step
    }

    override fun bindTypes(items: List<AbstractItem<*, *>>) {
        // setNewList replaces every item at once; when the view state replays several bindTypes
        // calls, the last list wins.
        adapter.setNewList(items)
    }

    override fun showLoadingProgress(showProgress: Boolean) {
        // progressLoader may be null, and then the call is skipped. GONE, unlike INVISIBLE, frees
        // the loader's space.
        progressLoader?.setVisibility(if (showProgress) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    companion object {
        fun newInstance(isEditMode: Boolean): Fragment {
            val fragment = AdRubricFragment()
            val args = Bundle()
            // The edit-mode flag travels in the arguments Bundle, so it survives fragment
            // recreation.
            args.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode)
            fragment.setArguments(args)
            return fragment
        }
    }
}
