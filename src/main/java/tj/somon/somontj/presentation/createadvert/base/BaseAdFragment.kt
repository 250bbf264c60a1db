/*
 * Supplies the shared plumbing for the ad-creation step fragments: it inflates the subclass's
 * layout, injects dependencies from the create-ad component, and copies the draft id, ad type and
 * edit mode from the arguments into a presenter. It also sets the host activity's title and
 * toolbar, tracks soft-keyboard visibility through a global layout listener, and shows error
 * dialogs. Rx subscriptions go into two composite containers, and both are cleared in onDestroy.
 * The location step reads user settings and opens place selection through placeLauncher.
 * Subclasses supply layoutRes and onNextActionClick, and must override the place-handler callbacks
 * they use, because the base versions throw.
 */
package tj.somon.somontj.presentation.createadvert.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.CreateNewAdActivity
import tj.somon.somontj.PlaceHandler
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.geoLauncher
import tj.somon.somontj.placeLauncher
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponent
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.text.StatelyEditText

abstract class BaseAdFragment : MvpAppCompatFragment(), IBaseAdView, PlaceHandler {

    /**
     * Stays null until onViewCreated runs. It also stays null if the layout has no view with the
     * progress_loader id.
     */
    protected var progressLoader: View? = null
        private set

    /**
     * Set only by transitArgumentToPresenter. Until then, sendPostAdStepEvent passes null.
     */
    var type: AdType? = null
        private set

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @Inject lateinit var settingsInteractor: SettingsInteractor

    private val disposablesClearOnStop = CompositeDisposable()

    private val disposablesClearOnDestroy = CompositeDisposable()

    /**
     * Updated only while the listener from addOnLayoutListener is attached. Otherwise it keeps its
     * last value, which starts as false.
     */
    private var isKeyboardOpen: Boolean = false
    private val isToolbarVisible = true

    @Inject
    lateinit var cityInteractor: CityInteractor

    private val geoLauncher: ActivityResultLauncher<Intent> = geoLauncher()

    /**
     * The arguments are lambdas rather than values because neither value exists when this field is
     * built. requireContext throws before the fragment is attached, and the lateinit
     * cityInteractor is only set in onCreate.
     */
    val placeLauncher: ActivityResultLauncher<Intent> = placeLauncher(
        { requireContext() },
        geoLauncher,
        { cityInteractor },
        { aDisposable: Disposable -> disposeOnStop(aDisposable) },
    )

    /**
     * Each read asks the holder again; the component is not cached here.
     */
    internal val createAdComponent: CreateAdComponent
        get() = CreateAdComponentHolder.getComponent()

    protected abstract val layoutRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return  inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title and toolbar state are applied to the host activity before the superclass call.
        // The progress loader is looked up after it.
        setScreenTitle(toolbarTitle)
        showToolbar(isToolbarVisible())
        super.onViewCreated(view, savedInstanceState)
        initWidget(view)
    }

    protected open val toolbarTitle: String
        get() = ""

    private fun initWidget(view: View) {
        progressLoader = view.findViewById(R.id.progress_loader)
    }

    fun isKeyboardOpen(): Boolean {
        return isKeyboardOpen
    }

    protected fun setScreenTitle(title: String) {
        val activity: Activity? = activity
        if (activity != null && activity is CreateNewAdActivity) {
            (activity as CreateNewAdActivity).setScreenTitle(title)
        }
    }

    protected fun transitArgumentToPresenter(presenter: IAdBasePresenter) {
        val arguments = arguments
        if (arguments != null) {
            // getInt returns 0 for a missing key, so the draft id is passed only when the key
            // exists.
            if (arguments.containsKey("tj.somon.somontj.draft_item_id")) {
                presenter.setDraftId(arguments.getInt("tj.somon.somontj.draft_item_id"))
            }

            // A missing key gives a null type. A missing edit-mode flag reads as false.
            type = arguments.getSerializable("tj.somon.somontj.ad_type") as AdType?
            presenter.setAdType(type)
            presenter.setEditMode(arguments.getBoolean("tj.somon.somontj.is_edit_mode"))
        }
    }

    protected fun sendPostAdStepEvent(presenter: IAdBasePresenter, stepName: String?) {
        presenter.sendPostAdStepEvent(type, stepName)
    }

    protected fun addOnLayoutListener(callback: OnKeyboardVisibilityListener) {
        val view = getView()
        if (view != null) {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
                // Worked example with a root height of 2000 and a threshold of 2000 × 0.15 = 300.
                // If r.bottom is 1200, the gap is 800, which counts as the keyboard being open. If
                // r.bottom is 1900, the gap is 100, such as a navigation bar, which counts as
                // closed.
                val screenHeight = view.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom
                if (keypadHeight > screenHeight * 0.15) {
                    // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    callback.keyboardVisible(true)
                    isKeyboardOpen = true
                } else {
                    // keyboard is closed
                    callback.keyboardVisible(false)
                    isKeyboardOpen = false
                }
            }

            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        }
    }

    protected fun removeOnLayoutListener() {
        // This depends on getView, so it only removes the listener while the view still exists.
        // The stored reference is not cleared afterwards.
        val view = getView()
        if (view != null) {
            val l = layoutListener
            if (l != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(l)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before the superclass onCreate, so the @Inject fields are set before
        // that superclass work and any later lifecycle code runs.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    protected abstract fun onNextActionClick()

    protected fun backToFinishScreen(router: Router, orderId: Int, type: AdType?) {
        // The !! throws if type is null, so callers must pass a resolved ad type.
        router.backTo(Screens.AdFinalStepScreen(orderId, type!!))
    }

    protected fun handleNextBtnClick() {
        // The keyboard is hidden before the subclass handles the action, so the next screen does
        // not open with it still showing.
        hideKeyboard()
        onNextActionClick()
    }

    override fun showErrorDialog(msg: String) {
        val activity: Activity? = getActivity()
        // The dialog is skipped when there is no live activity to attach it to. createDialog may
        // return null, which is why show uses a safe call.
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFactory.createDialog(activity, msg, getString(R.string.string_ok), null)?.show()
        }
    }

    override fun showNoConnectionError() {
        val activity: Activity? = getActivity()
        if (activity != null && !activity.isFinishing()) {
            AlertDialogFactory.createDialog(activity, getString(R.string.string_no_connection_error), getString(R.string.string_ok), null)?.show()
        }
    }

    protected fun checkOnErrors(jsonObject: JSONObject?, key: String?, v: StatelyEditText) : Boolean {
        // Whatever string comes back is set as the field's error, which also replaces any earlier
        // error. The result is true only when that string is non-null and non-empty.
        val errorStr = Views.getValidateErrorString(key, jsonObject)
        v.setError(errorStr)
        return !TextUtils.isEmpty(errorStr)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroy() {
        // Both containers are cleared only here, so subscriptions added through disposeOnStop also
        // live until destroy.
        disposablesClearOnStop.clear()
        disposablesClearOnDestroy.clear()
        super.onDestroy()
    }

    /**
     * Subclasses override this to hide the toolbar. By default it returns the constant true from
     * the field.
     */
    protected open fun isToolbarVisible() : Boolean {
        return isToolbarVisible
    }

    protected fun saveScreenMode(screenMode: ScreenMode, featureIndex: Int) {
        // The screen mode index and the feature index are written under fixed keys in the default
        // shared preferences.
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putInt("tj.somon.somontj.screen_mode", screenMode.index).apply()
        editor.putInt("tj.somon.somontj.feature_index", featureIndex).apply()
    }

    override fun hasGeoPointFeature(): Boolean {
        // The three PlaceHandler callbacks throw here. Any subclass whose place flow reaches them
        // must override them.
        throw NotImplementedError()
    }

    override fun saveDistricts(districtIds: HashMultimap<Int, Int>) {
        throw NotImplementedError()
    }

    override fun nextStepAfterGeoData(lang: String?, geoPointFeature: LatLng?) {
        throw NotImplementedError()
    }

    fun openCustomGallery(count: Int, currentCount: Int, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val context: Context = requireContext()
        FishBun.with(this)
            .setImageAdapter(GlideAdapter())
            .setIsUseDetailView(false)
            .setMaxCount(count - currentCount)
            .setMinCount(1)
            .setPickerSpanCount(4)
            .setActionBarColor(
                context.color(R.color.white),
                context.color(R.color.alt_secondary_bg),
                false)
            .setActionBarTitleColor(context.color(R.color.black))
            .setAlbumSpanCount(2, 4)
            .setButtonInAlbumActivity(false)
            .setReachLimitAutomaticClose(true)
            .setHomeAsUpIndicatorDrawable(context.drawable(R.drawable.ic_custard_close))
            .setActionBarTitle(getString(R.string.ad_gallery_choose_title))
            .setAllViewTitle(getString(R.string.ad_gallery_choose_title))
            .setSelectCircleStrokeColor(ContextCompat.getColor(context, R.color.my_colorPrimary))
            .setIsShowCount(true)
            .startAlbumWithActivityResultCallback(activityResultLauncher)
    }

    protected fun showToolbar(isVisible: Boolean) {
        // This does nothing when the host is not a BaseActivity or when the fragment is detached.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showToolbar(isVisible)
        }
    }

    protected fun hideKeyboard() {
        // The service is taken from the application instance. Nothing happens if no view in the
        // activity has focus.
        val imm: InputMethodManager? = Application.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
        activity?.getCurrentFocus()?.let { imm?.hideSoftInputFromWindow(it.getWindowToken(), 0) }
    }

    protected open fun disposeOnStop(aDisposable: Disposable) {
        disposablesClearOnStop.add(aDisposable)
    }

    protected open fun disposeOnDestroy(aDisposable: Disposable) {
        disposablesClearOnDestroy.add(aDisposable)
    }

    protected fun locationStep() {
        // The subscription is held in the stop container and disposed in onDestroy. Errors are
        // swallowed, so a failed settings read opens no screen and shows no message.
        disposeOnStop(
            settingsInteractor.userSettings()
                .subscribeBy(
                    onError = { },
                    onSuccess = { userSettings ->
                        val districtIds = HashMultimap.create<Int, Int>()
                        districtIds.put(userSettings.city, userSettings.districtId)
                        placeLauncher.launch(
                            ChoosePlaceActivity.getStartIntent(
                                requireActivity(),
                                false,
                                true,
                                BuildConfig.CREATE_AD_SECOND_GEO_LEVEL,
                                BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION,
                                false,
                                false,
                                true,
                                districtIds,
                                true,
                                true,
                            )
                        )
                    }
                )
        )
    }
}
