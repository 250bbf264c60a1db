/*
 * Base screen for the category-picking steps of ad creation. It injects its router, event tracker
 * and settings from the create-ad component, shows categories in a FastAdapter list, and passes
 * taps to the presenter. Subclasses hand their presenter to transitArgument and
 * initAdapterClickListener. The presenter then calls back the view methods here, which open the
 * next screen through the router. Injection happens in onCreate, so it comes before onViewCreated,
 * which reads settingsInteractor.
 */
package tj.somon.somontj.presentation.createadvert.base

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.CreateNewAdActivity
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.openBrowser
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment
import tj.somon.somontj.presentation.pay.docs.DocsVerifyListener
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.categories.CategoryViewModel
import tj.somon.somontj.ui.common.BaseFragment

abstract class BaseCategoryFragment : BaseFragment(), IBaseAdCategoryView, DocsVerifyListener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * Mirrors the panorama flag from the settings stream and falls back to false if that stream
     * errors.
     */
    private var panoramaEnabled: Boolean = false

    /**
     * Protected so subclasses can attach it to their own list view; setupCategoryListView replaces
     * its whole content.
     */
    protected val fastAdapter = FastItemAdapter<CategoryViewModel>()

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires. The result callback is empty, so any result from the browser
     * screen is ignored.
     */
    private val docVerificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    //region fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before super-class or subclass code touches router, eventTracker or
        // settingsInteractor, since these are lateinit and would throw if read first.
        CreateAdComponentHolder.getComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitle(getString(R.string.ad_suggest_title))
        showToolbar(true)
        // Tied to the fragment's destroy so the settings subscription does not outlive the screen.
        disposeOnDestroy(
            settingsInteractor.settings().subscribeBy(onError = { panoramaEnabled = false }) {
                panoramaEnabled = it.panoramaEnabled
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region common for category fragments
    protected fun transitArgument(presenter: IBaseAdCategoryPresenter<*>) {
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, so a missing draft id reaches the
            // presenter as 0.
            presenter.setDraftId(getInt("tj.somon.somontj.draft_item_id"))
            // Ad type is only pushed when present, so otherwise the presenter keeps whatever type
            // it already had.
            if (containsKey("tj.somon.somontj.ad_type")) {
                val adType = getSerializable("tj.somon.somontj.ad_type") as AdType
                presenter.setAdType(adType)
            }
            // Edit mode and the all-categories origin both default to false when not passed.
            presenter.setEditMode(getBoolean("tj.somon.somontj.is_edit_mode", false))
            presenter.setIsFromAllCategories(getBoolean("tj.somon.somontj.is_from_all_categories", false))
        }
    }

    protected open fun setScreenTitle(title: String) {
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            if (activity is CreateNewAdActivity) {
                activity.setScreenTitle(title)
            }
        }
    }

    private fun clearScreenMode() {
        // Resets the feature flow to its first step: screen mode becomes FEATURE and the feature
        // index becomes 0.
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = prefs.edit()
        editor.putInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.index).apply()
        editor.putInt("tj.somon.somontj.feature_index", 0).apply()
    }

    protected fun initAdapterClickListener(presenter: IBaseAdCategoryPresenter<*>) {
        // Each tap forwards the item's category to the presenter, which then decides between
        // sub-category, IMEI or next-step navigation.
        fastAdapter.withOnClickListener { _, _, item, _ ->
            presenter.onCategorySelected(item.category)
            // Returning false tells FastAdapter the click was not consumed.
            false
        }
    }

    override fun setupCategoryListView(categoriesModels: List<CategoryViewModel>) {
        fastAdapter.setNewList(categoriesModels)
    }

    override fun showErrorDialog(msg: String) {
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            // The finishing check avoids creating a dialog on an activity that is being torn down.
            AlertDialogFactory.createDialog(activity, msg, "ok", null)
        }
    }

    override fun openImeiScreen(draftId: Int, type: AdType, isFromAllCategories: Boolean) =
        router.navigateTo(Screens.AdImeiScreen(draftId, type, isFromAllCategories))

    override fun openSubCategoryScreen(
        draftId: Int,
        categoryId: Int,
        type: AdType?,
        isFromAllCategories: Boolean,
        isEditMode: Boolean
    ) {
        router.navigateTo(
            Screens.AdSubCategoryScreen(
                draftId,
                categoryId,
                type,
                isFromAllCategories,
                isEditMode
            )
        )
    }

    override fun openNextScreen(
        draftId: Int,
        type: AdType,
        category: Category,
        isFromAllCategories: Boolean,
        isEditMode: Boolean
    ) {
        // The category event is logged only for the normal flow, not when arriving from all
        // categories. A missing cached profile is reported as id -1.
        if (!isFromAllCategories) {
            eventTracker.logEvent(
                Event.PostAdCategory(
                    category.id,
                    ProfileCache.getInstance().getProfile()?.id ?: -1
                )
            )
        }
        // Coming from all categories resets the stored screen mode before moving on.
        if (isFromAllCategories) {
            clearScreenMode()
        }

        // The next step depends on the slug and edit mode. For example, JOBS when not editing goes
        // to the price screen, and in edit mode it goes to the pair-step screen.
        val screen: Screens.BaseAdScreen? = when (type.slug) {
            Slug.REAL_ESTATE -> Screens.AdAddPhotoScreen(draftId, type)

            Slug.JOBS -> if (isEditMode) {
                Screens.AdPairStepScreen(draftId, type, isFromAllCategories, true)
            } else {
                Screens.AdPriceScreen(draftId, type)
            }

            Slug.AUTO -> if (isEditMode) {
                Screens.AdAddPhotoScreen(draftId, type, false, true)
            } else {
                Screens.AdPriceScreen(draftId, type)
            }

            Slug.SERVICES -> if (isEditMode) {
                Screens.AdPairStepScreen(draftId, type, false, true)
            } else {
                Screens.AdFinalStepScreen(draftId, type)
            }

            Slug.THINGS -> if (isEditMode) {
                Screens.AdAddPhotoScreen(draftId, type, false, true)
            } else {
                Screens.AdPairStepScreen(draftId, type)
            }

            else -> null
        }
        // Slugs outside the listed five yield null, and then no navigation happens.
        if (screen != null) {
            router.navigateTo(screen)
        }
    }
    //endregion

    override fun openVerificationDialog(response: DocsVerification) {
        // The verification data travels to the bottom sheet as its arguments bundle, and the sheet
        // is shown in this fragment's child manager.
        DocsVerificationSheetFragment().apply {
            arguments = response.toBundle()
            show(this@BaseCategoryFragment.childFragmentManager)
        }
    }

    override fun openLink(url: String, params: Map<String, String>) {
        // Opens the link through the launcher, so the browser's return lands in the empty result
        // callback above.
        requireActivity().openBrowser(docVerificationLauncher, url, params)
    }
}
