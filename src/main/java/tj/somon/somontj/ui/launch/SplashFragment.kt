/*
 * Shows the launch screen and decides when the app may leave it. When the view is created it asks
 * DeviceInteractor to validate device info. On success it turns on push token sending, asks for
 * the token to be resent, and replaces the navigation stack with the main flow. On failure it
 * shows the error in the screen's text view and reports a warning. Launch options are packed into
 * the arguments by create and read back through the argument delegates.
 */
package tj.somon.somontj.ui.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Breadcrumb
import javax.inject.Inject
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker
import tj.somon.somontj.databinding.FragmentSpashBinding
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.ui.global.BaseFragment
import ru.terrakok.cicerone.Router

class SplashFragment : BaseFragment() {

    private var binding: FragmentSpashBinding? = null

    private var validationDisposable: Disposable? = null

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var deviceInteractor: DeviceInteractor

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * If an argument is missing, its default applies: no saved search, id -1,
     * SavedSearchModel.EMPTY and tab -1.
     */
    private val savedSearch: Boolean by argument(EXTRA_SHOW_SEARCH, false)
    private val savedSearchId: Long by argument(EXTRA_SEARCH_ID, -1L)
    private val savedSearchModel: SavedSearchModel by argument(EXTRA_SEARCH_MODEL, SavedSearchModel.EMPTY)
    private val tab: Int by argument(EXTRA_LAUNCH_TAB, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so router, deviceInteractor and prefManager are
        // set before any later lifecycle call uses them.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpashBinding.inflate(inflater)
        // binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validation starts every time a view is created, to pair with the disposal in
        // onDestroyView.
        validateStartRequirements()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The router is told to exit after the base handling of the back press.
        router.exit()
    }

    override fun onDestroyView() {
        // Drops the view references and cancels the pending validation, which restarts when the
        // view is created again.
        validationDisposable?.dispose()
        binding = null
        super.onDestroyView()
    }

    fun showError(string: String) {
        // Does nothing once the view is destroyed, because binding is then null.
        binding?.tvError?.text = string
    }

    /**
     * Reached only when device validation completes without error.
     */
    private fun startWorking() {
        ErrorHandling.addBreadcrumb(Breadcrumb.transaction("startWorking"))
        prefManager.enableTokenSending()
        PushTokenUploadWorker.resendToken()
        startApplication()
    }

    private fun startApplication() {
        ErrorHandling.addBreadcrumb(Breadcrumb.transaction("startApplication"))
        // newRootScreen clears the stack, so pressing back from the main flow does not return to
        // the splash screen.
        router.newRootScreen(Screens.MainFlow(tab, savedSearch, savedSearchId, savedSearchModel))
    }

    private fun validateStartRequirements() {
        ErrorHandling.addBreadcrumb(Breadcrumb.transaction("validateStartRequirements"))
        // On error the localized splash_error text is shown with the throwable's message on the
        // next line; a null message prints as "null".
        validationDisposable = deviceInteractor.validateDeviceInfo().subscribeBy(
                onError = {
                    showError("${getString(R.string.splash_error)}\n${it.message}")
                    ErrorHandling.handleWarningException(it)
                },
                onComplete = { startWorking() }
        )
    }

    companion object {
        private const val EXTRA_SHOW_SEARCH = "tj.somon.somontj.EXTRA_SHOW_SEARCH"
        private const val EXTRA_SEARCH_ID = "tj.somon.somontj.EXTRA_SEARCH_ID"
        private const val EXTRA_SEARCH_MODEL = "tj.somon.somontj.EXTRA_SEARCH_MODEL"
        private const val EXTRA_LAUNCH_TAB = "tj.somon.somontj.EXTRA_LAUNCH_TAB"

        /**
         * A null searchModel is stored as a null serializable and is read back as
         * SavedSearchModel.EMPTY, because argument falls back to the default.
         */
        fun create(openSearch: Boolean, id: Long, searchModel: SavedSearchModel?, launchTab: Int) = SplashFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_SEARCH, openSearch)
                putLong(EXTRA_SEARCH_ID, id)
                putSerializable(EXTRA_SEARCH_MODEL, searchModel)
                putInt(EXTRA_LAUNCH_TAB, launchTab)
            }
        }
    }
}

// Reads a fragment argument by key, falling back to the default when it is absent
// and failing when the stored value has another type
private inline fun <reified T> argument(key: String, defaultValue: T) =
        BundleExtractorDelegate { thisRef: Fragment ->
            val result = thisRef.arguments?.get(key) ?: defaultValue
            // The check uses the reified T. For example, a value stored with putInt but read as
            // Long fails here instead of at a later cast.
            if (result != null && result !is T) {
                throw ClassCastException("Property $key has different class type")
            }
            // A null result reaches this line only when the default itself is null.
            result as T
        }
