/*
 * Shows the account menu, which a MenuPresenter fills through the MenuView callbacks. Each tap on
 * a panel opens a navigation action. A deep link or push target is opened by replaying the click
 * on the matching panel once the profile has been shown. Logout removes the push token, clears the
 * stored ads and credentials, then restarts AppActivity in a fresh task. Logo uploads and
 * deletions go through changeLogo, which calls presenter.onResume on success, and both flows
 * report progress through the loading flag of the activity-scoped ProfileViewModel.
 */
package tj.somon.somontj.ui.menu

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.AppActivity
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentMenuBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AppState
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.menu.MenuPresenter
import tj.somon.somontj.presentation.menu.MenuView
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.chat.GetImageHelper
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.menu.viewmodel.ProfileViewModel
import tj.somon.somontj.util.CustomFormats
import tj.somon.somontj.utils.SendLogTask
import tj.somon.somontj.utils.openBrowser

/**
 * Implements MenuView so the presenter can drive the screen, and PhotoChooseSourceListener so the
 * source chooser opened from the avatar reports its choice to photoSourceSelected.
 */
class MenuFragment : BaseFragment(), MenuView, PhotoChooseSourceListener {

    /**
     * Moxy creates this through providePresenter and attaches it to the fragment's lifecycle.
     */
    @InjectPresenter
    lateinit var presenter: MenuPresenter

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor

    @Inject
    lateinit var deviceInteractor: DeviceInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * This is scoped to the activity, so other fragments in the same activity observe the same
     * loading flag.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    @ProvidePresenter
    fun providePresenter(): MenuPresenter = MenuPresenter()

    override fun showLoading(isLoading: Boolean) {
        // postValue, not setValue, lets this be called off the main thread, which the
        // doOnSubscribe and doFinally steps of the Rx chains below may do.
        profileViewModel.loading.postValue(isLoading)
    }

    /**
     * When hidden, the version label is removed from the layout. When shown, a tap asks the
     * presenter to send a log, and the presenter answers through sendLog.
     */
    override fun showDebugVersion(visible: Boolean, version: String?) {
        if (visible) {
            binding?.tvVersion?.isClickable = true
            binding?.tvVersion?.text = version
            binding?.tvVersion?.setOnClickListener {
                presenter.onSendLog()
            }
        } else {
            binding?.tvVersion?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter refreshes on every resume, and changeLogo calls this same method to
        // refresh after a logo change.
        presenter.onResume()
    }

    override fun showMyAds(visible: Boolean, adsCount: Int, adsLimit: Int) {
        binding?.pnlMyAds?.isVisible = visible
        // For example, 3 ads with a limit of 10 shows "3 / 10". The text is set even when the
        // panel is hidden.
        binding?.tvMyAdsCount?.text = "$adsCount / $adsLimit"
    }

    override fun showSettings(visible: Boolean) {
        binding?.btnSettings?.isVisible = visible
    }

    /**
     * One flag controls the payments panel, the top-up panel and the balance together.
     */
    override fun showPayments(visible: Boolean) {
        binding?.pnlMyPayments?.isVisible = visible
        binding?.pnlTopUpWallet?.isVisible = visible
        binding?.tvBalance?.isVisible = visible
    }

    private var binding: FragmentMenuBinding? = null
    private var imageHelper: GetImageHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding stays set until onDestroyView nulls it, which is why every later access uses
        // binding?.
        binding = FragmentMenuBinding.inflate(inflater)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvFAQ?.setSingleOnClickListener { openBrowser(getString(R.string.settings_faq_link)) }
        binding?.pnlMyProfile?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionProfile())
        }
        binding?.aboutApp?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionAbout())
        }
        binding?.pnlMyAds?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionCabinet())
        }
        binding?.pnlMyPayments?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionPayments())
        }
        binding?.btnSettings?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionSettings())
        }
        binding?.pnlTopUpWallet?.setSingleOnClickListener {
            findNavController().navigate(MenuFragmentDirections.actionTopUp())
        }
        binding?.pnlLogout?.setSingleOnClickListener {
            showLogoutDialog()
        }
        binding?.ivProfile?.setSingleOnClickListener {
            // showProfile makes takePhotoImage visible only for business users, so only they get
            // the chooser. For everyone else the tap does nothing.
            if (binding?.takePhotoImage?.visibility == View.VISIBLE) {
                SourceChooserFragment.newInstance(
                    SourceType.IMAGE,
                    listOf(
                        SourceItem.CAMERA,
                        SourceItem.GALLERY,
                        SourceItem.DELETE,
                    ),
                ).show(childFragmentManager)
            }
        }
        // A new helper is made for each view. Its selectListener receives the picked image and
        // uploads it through changeLogo.
        imageHelper = GetImageHelper(this, requireContext())
        imageHelper?.selectListener = { image ->
            changeLogo { settingsInteractor.updateLogo(image) }
            true
        }
    }

    private fun openScreenFromDeeplinkOrPush() {
        // Falls back to -1 when the activity is not an AppActivity or no target is set.
        val deeplinkNavigateScreen =
            (requireActivity() as? AppActivity)?.deepLinkProcessor?.navigateTypeFromDeeplink ?: -1
        val pushNavigateScreen =
            (requireActivity() as? AppActivity)?.pushProcessor?.navigateTypeFromPush ?: -1

        // A deep link target wins over a push target. When both are -1, nothing opens.
        if (deeplinkNavigateScreen != -1) {
            openScreenFromDeepLinkOrPush(deeplinkNavigateScreen)
        } else if (pushNavigateScreen != -1) {
            openScreenFromDeepLinkOrPush(pushNavigateScreen)
        }
    }

    // Screen codes: 666 my ads, 777 payments, 888 top up wallet, 999 settings
    private fun openScreenFromDeepLinkOrPush(screenDeepLink: Int) {
        when (screenDeepLink) {
            // callOnClick runs the panel's own click listener, so these targets take the same
            // navigation as a tap. Codes other than these four are ignored.
            666 -> binding?.pnlMyAds?.callOnClick()
            777 -> binding?.pnlMyPayments?.callOnClick()
            888 -> binding?.pnlTopUpWallet?.callOnClick()
            999 -> binding?.btnSettings?.callOnClick()
        }
    }

    private fun showLogoutDialog(): AlertDialog = AlertDialog.Builder(requireContext())
        .apply {
            setTitle(getString(R.string.menu_logout))
            setMessage(getString(R.string.logout_dialog_message))
            // Confirming starts the logout. The dismiss lambda handed on becomes the cancel action
            // of the error dialog.
            setPositiveButton(R.string.menu_logout) { dialog, _ ->
                dialog.dismiss()
                clearPrefAndLogout { dialog.dismiss() }
            }
            setNegativeButton(R.string.button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }
        .show()

    private fun clearPrefAndLogout(dismiss: () -> Unit) {
        // The push token is removed before any local data is cleared. If the removal fails,
        // clearing never runs, and Retry on the error dialog restarts the whole chain. The loader
        // stays on from subscription until success or error.
        deviceInteractor.removePushToken()
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .flatMapCompletable { clearPrefCompletable() }
            .subscribe(
                {
                    eventTracker.logEvent(Event.Logout, AnalyticsType.DEFAULT)
                    // A new AppActivity is started, and finishAffinity then closes every activity
                    // of the current task, so no screen from the old session stays on the back
                    // stack.
                    startActivity(AppActivity.startIntent(requireActivity()))
                    requireActivity().finishAffinity()
                },
                { e ->
                    errorHandler.processError(
                        requireContext(),
                        getString(R.string.activity_remove_account_error),
                        e,
                        null,
                        R.string.button_retry,
                        { clearPrefAndLogout(dismiss) },
                        R.string.cancel,
                        { dismiss() },
                    )
                },
            )
            .disposeOnDestroy()
    }

    private fun clearPrefCompletable(): Completable {
        // mergeArray subscribes to all four at once, with no set order between them. It completes
        // only when all of them complete, and it fails as soon as any one fails.
        return Completable.mergeArray(
            liteAdInteractor.clearCategory(),

            liteAdInteractor.clearAds(),

            Completable.fromAction {
                // fromAction defers the requireContext call until subscription, after the push
                // token has been removed.
                AppState.logout(requireContext())
            },

            Completable.fromAction {
                prefManager.clearCredentials()
            },
        )
    }

    override fun showProfile(profile: Profile) {
        binding?.tvUser?.text = profile.name
        // The RFC 3966 form starts with "tel:", which is stripped. If formatting returns null, the
        // raw number is shown.
        binding?.phone?.text = PhoneNumberUtils.formatNumberToRFC3966(
            profile.phone,
            Locale.getDefault().country,
        )?.removePrefix("tel:") ?: profile.phone
        binding?.tvBalance?.text = CustomFormats.formatPriceExact(requireContext(), profile.balance)
        // A null logo becomes an empty string, which loadLogo treats as "no logo" and replaces
        // with the placeholder.
        loadLogo(profile.logo ?: "")
        // This visibility also decides whether the avatar tap opens the source chooser.
        binding?.takePhotoImage?.isVisible = profile.isBusinessUser
        // This runs on every profile update, so a pending deep link or push target is opened only
        // after the menu has been filled.
        openScreenFromDeeplinkOrPush()
    }

    override fun sendLog() {
        SendLogTask(requireActivity()).execute()
    }

    override fun onDestroyView() {
        // Nulling the binding before super means any late callback finds a null binding and
        // changes nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * Both memory and disk caching are off, so a logo replaced at the same address is fetched
     * fresh instead of shown from cache.
     */
    private fun loadLogo(logo: String) {
        if (logo.isNotEmpty()) {
            binding?.ivProfile?.run {
                GlideLarixon.with(this)
                    .load(logo)
                    .apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(this)
            }
        } else {
            // The placeholder is loaded with the same cache options as a real logo.
            binding?.ivProfile?.run {
                GlideLarixon.with(this)
                    .load(R.drawable.ic_profile_dummy)
                    .apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(this)
            }
        }
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        // Camera uses the camera permission launcher, while gallery and from-device use the read
        // permission launchers. Delete sends the deletion through changeLogo, and any other source
        // is ignored.
        when (source) {
            SourceItem.CAMERA -> imageHelper?.cameraPermissionLauncher?.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> imageHelper?.galleryPermissionLauncher?.launch(Environment.getReadPermissions())
            SourceItem.FROM_DEVICE -> imageHelper?.imagePermissionLauncher?.launch(Environment.getReadPermissions())
            SourceItem.DELETE -> changeLogo { settingsInteractor.deleteLogo() }
            else -> {}
        }
    }

    /**
     * Sends a logo change. On success the presenter reloads the profile, which redraws the logo. A
     * failure hides the loader and shows an error with a retry option, which sends it again.
     */
    private fun changeLogo(change: () -> Single<UserSettings>) {
        // change is a factory, so each retry calls it again to build a fresh request. Cancel on
        // the error dialog does nothing.
        change()
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribeBy(
                onError = { e ->
                    errorHandler.processError(
                        requireContext(),
                        getString(R.string.error_common_message),
                        e,
                        null,
                        R.string.button_retry,
                        { changeLogo(change) },
                        R.string.cancel,
                        {},
                    )
                },
                onSuccess = {
                    presenter.onResume()
                },
            )
            .disposeOnDestroy()
    }
}
