/*
 * Hosts the app's fragment container and decides where each launch goes. onCreate injects
 * dependencies, applies the stored night mode and registers receivers for configuration, language
 * and APK-download broadcasts. It then sends the launching intent to push handling, deep-link
 * handling or the normal start through appLauncher. Cicerone's navigator and the system-message
 * subscription are attached in onResumeFragments and detached in onPause. Updates take two paths:
 * Play in-app updates through appUpdateManager, and a self-hosted APK chain (downloadApk,
 * startDownloading, ApkDownloadWorker, downloadCompleteReceiver, installApk). downloadApkUrl is
 * the state shared along that chain, and it lets the activity-result launchers resume the APK
 * download after a settings screen or a permission prompt.
 */
package tj.somon.somontj

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import moxy.MvpAppCompatActivity

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

import timber.log.Timber

import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker
import tj.somon.somontj.databinding.ActivityContainerBinding
import tj.somon.somontj.databinding.LayoutUpdateAppBinding
import tj.somon.somontj.deeplink.AppDeepLink
import tj.somon.somontj.deeplink.DeepLinkProcessor
import tj.somon.somontj.deeplink.ProcessDeepLinkType
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepository
import tj.somon.somontj.extension.appCode
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.extension.openDeeplinkInBrowser
import tj.somon.somontj.extension.requestNotificationPermissions
import tj.somon.somontj.extension.toAppVersion
import tj.somon.somontj.favorite.FavoritesUploadWorker
import tj.somon.somontj.favorite.SavedSearchWorker
import tj.somon.somontj.helper.UpdateApkState
import tj.somon.somontj.helper.YandexGDPRDialog
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.Author
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.User
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.model.system.message.SystemMessageType
import tj.somon.somontj.presentation.AppLauncher
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.presentation.pay.PublishAdvertActivity
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource
import tj.somon.somontj.push.PushProcessor
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.response.ApkInfo
import tj.somon.somontj.statistic.FirebaseAnalytics
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.global.MessageDialogFragment
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.workers.ApkDownloadWorker

/**
 * Two entry points read the same extras (IS_DEEP_LINK_FLAG, the target key, KEY_PUSH). onCreate
 * handles the first intent, and onNewIntent handles intents delivered to a running instance.
 * Sign-in detours started from either are resumed in onActivityResult by request code.
 */
@AppDeepLink
class AppActivity : MvpAppCompatActivity() {

    /**
     * Set in onCreate after super.onCreate. Before that it is null, and so is anything derived
     * from it.
     */
    private var binding: ActivityContainerBinding? = null

    private lateinit var consentInformation: ConsentInformation
    /**
     * Guards the one-time Mobile Ads initialisation. initializeMobileAdsSdk can be reached twice
     * in one onCreate: directly, and again from the consent-form callback.
     */
    private var isMobileAdsInitializeCalled: AtomicBoolean = AtomicBoolean(false)

    private val compositeDisposable = CompositeDisposable()
    /**
     * Bound to R.id.container. It is handed to navigationHolder only between onResumeFragments and
     * onPause, so navigation commands issued while paused do not touch this activity's fragments.
     */
    private var navigator: Navigator =
        SupportAppNavigator(this, supportFragmentManager, R.id.container)
    /**
     * Written only by downloadApk. The launchers read it after returning from settings or
     * permission screens to resume the download. While it is still null those callbacks do
     * nothing.
     */
    private var downloadApkUrl: String? = null
    /**
     * Replaced on every resume and disposed on every pause, so at most one subscription is live
     * while the activity is in the foreground.
     */
    private var notifierDisposable: Disposable? = null

    @Inject lateinit var settingsInteractor: SettingsInteractor
    @Inject lateinit var settingsRepository: RemoteSettingsRepository
    @Inject lateinit var prefManager: PrefManager
    @Inject lateinit var navigationHolder: NavigatorHolder
    @Inject lateinit var appLauncher: AppLauncher
    @Inject lateinit var systemMessageNotifier: SystemMessageNotifier
    @Inject lateinit var schedulers: SchedulersProvider
    @Inject lateinit var pushProcessor: PushProcessor
    @Inject lateinit var deepLinkProcessor: DeepLinkProcessor

    /**
     * Runs on return from the app-details settings screen, whatever the result code. It re-reads
     * which read permissions are still missing. If none are missing, the stored URL is downloaded.
     * Otherwise the system prompt is shown again for just the missing ones.
     */
    private val deniedSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Environment.getNotGrantedPermissions(this, Environment.getReadPermissions())
            .let { notGrantedPermissions ->
            if (notGrantedPermissions.isNullOrEmpty()) {
                downloadApkUrl?.let { startDownloading(it) }
            } else {
                checkStoragePermissions(notGrantedPermissions)
            }
        }
    }

    /**
     * Used only on the pre-O path opened by showEnableUnknownSourceDialog. The result code is
     * ignored, because downloadApk re-reads the unknown-sources setting itself.
     */
    private val unknownSourceSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        downloadApkUrl?.let { downloadApk(it) }
    }

    /**
     * O and later: RESULT_OK from the per-app unknown-sources screen moves on to the storage
     * permission request, and that request's callback starts the download. Any other result
     * fetches apkInfo again and re-shows the update dialog if one is still due, so a mandatory
     * update is offered again.
     */
    private val unknownSourceAndroidOLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                checkStoragePermissions(Environment.getReadPermissions())
            } else {
                retrieveApkInfo { showUpdateDialogIfNeed(it) }
            }
    }

    /**
     * Created on first read and shared by the APK download and the Play flexible update. Because
     * it is lazy, a first read while binding is still null caches null for the activity's
     * lifetime, and every later ?. call on it does nothing.
     */
    private val downloadingSnackbar by lazy(LazyThreadSafetyMode.NONE) {
        binding?.root?.let {
            Snackbar.make(it, R.string.message_downloading_update, Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * Resolves to null both when the container is empty and when it holds a fragment that is not a
     * BaseFragment. onBackPressed then falls back to the default behaviour.
     */
    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)
            as? BaseFragment

    /**
     * Receives the three APK-download actions sent by the download flow. It is registered once per
     * action in initApkDownloadReceiver.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_APK_DOWNLOAD_STARTED -> {
                    showDownloadingUpdateNotification()
                }
                ACTION_APK_DOWNLOAD_COMPLETE -> {
                    // API 33 added a typed getParcelable, and older releases only have the
                    // deprecated untyped form. If the URI extra is missing, installation is
                    // skipped but the snackbar is still dismissed.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras
                            ?.getParcelable(EXTRA_DOWNLOADED_URI, Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.extras
                            ?.getParcelable(EXTRA_DOWNLOADED_URI)
                    }
                    uri?.let {
                        installApk(it)
                    }
                    downloadingSnackbar?.dismiss()
                }
                ACTION_APK_DOWNLOAD_ERROR -> {
                    handleDownloadApkError(intent)
                }
            }
        }
    }

    /**
     * Any local LANG_CHANGED_ACTION broadcast recreates the activity. attachBaseContext then wraps
     * the new context with the freshly chosen language.
     */
    private val langChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            recreate()
        }
    }

    /**
     * MediaPermissionCallback reduces the multi-permission result to a single Boolean. When it is
     * false, notNeedOpenSetting is true only if the system would still show a rationale, meaning
     * another in-app prompt is possible. When it is false, the prompt is suppressed and the dialog
     * sends the user to app settings instead.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(MediaPermissionCallback()) { isGranted ->
        if (isGranted) downloadApkUrl?.let { url -> startDownloading(url) } else {
            // API 33 and later checks READ_MEDIA_IMAGES alone. Older releases need a rationale for
            // both WRITE and READ external storage before a re-prompt is chosen.
            val notNeedOpenSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
                showStorageRationaleDialog(notNeedOpenSetting)
        }
    }

    /**
     * Created on first use, which is the registerListener call in onCreate. All later calls reuse
     * that instance.
     */
    private val appUpdateManager by lazy(LazyThreadSafetyMode.NONE) { AppUpdateManagerFactory.create(this) }
    /**
     * Reacts only to DOWNLOADING and DOWNLOADED and ignores every other install status. DOWNLOADED
     * swaps the progress snackbar for a restart prompt whose button calls completeUpdate.
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val appUpdateListener by lazy(LazyThreadSafetyMode.NONE) {
        InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> showDownloadingUpdateNotification()
                InstallStatus.DOWNLOADED -> {
                    showInstallInAppUpdateDialog()
                    downloadingSnackbar?.dismiss()
                }
            }
        }
    }

    /**
     * Runs on every start, not only the first. checkPlayServices may finish the activity, and the
     * two workers are scheduled again each time.
     */
    override fun onStart() {
        super.onStart()
        checkPlayServices()
        SavedSearchWorker.schedule()
        FavoritesUploadWorker.schedule()
    }

    /**
     * Precedence is: deep-link flag first, then the "target" extra, then KEY_PUSH. Only the
     * deep-link branch replaces getIntent, because processingDeepLink reads its extras from
     * this.intent rather than from a parameter. It passes false, so a missing advert only shows a
     * toast and keeps the current screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.e("onNewIntent")
        if (intent.getBooleanExtra(IS_DEEP_LINK_FLAG, false)) {
            setIntent(intent)
            processingDeepLink(false)
        } else if (intent.hasExtra("target")) {
            processingPush(intent.getStringExtra("target") ?: "")
        } else if (intent.hasExtra(KEY_PUSH)) {
            processingPush(intent.getStringExtra(KEY_PUSH) ?: "")
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The language wrapper must be applied here, before the base context is attached, so that
        // every resource lookup in this activity resolves in the chosen locale.
        super.attachBaseContext(Application.setupLanguage(newBase))
    }

    /**
     * Each unregister matches a registration in onCreate. All of those registrations come before
     * onCreate's early return, so they have always happened by the time onDestroy runs. One
     * unregisterReceiver call removes all three filters of downloadCompleteReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        appUpdateManager.unregisterListener(appUpdateListener)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(langChangedReceiver)
        unregisterReceiver(changeThemeBroadcastReceiver)
        unregisterReceiver(downloadCompleteReceiver)
    }

    override fun onPause() {
        // Detaches before super.onPause, so no navigation command or system message is applied
        // after the activity stops being in the foreground.
        navigationHolder.removeNavigator()
        unsubscribeOnSystemMessages()
        super.onPause()
    }

    /**
     * Attaching in onResumeFragments rather than onResume means fragment transactions run only
     * once the fragments are resumed.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        subscribeOnSystemMessages()
        navigationHolder.setNavigator(navigator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, and injection must also precede
        // it. prefManager is read immediately afterwards, and everything after depends on the
        // injected fields.
        installSplashScreen()

        getAppComponent().inject(this)

        if (prefManager.isSingIn()) {
            FirebaseAnalytics.sendUserId(prefManager.getProfileId())
        }

        super.onCreate(savedInstanceState)

        // The layout is inflated only after super.onCreate. From this point on, binding and
        // downloadingSnackbar can be non-null.
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        changeTheme()

        // Follows system configuration changes so the app-wide night mode tracks the system's
        // night flag (see changeThemeBroadcastReceiver).
        registerReceiver(changeThemeBroadcastReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))

        appUpdateManager.registerListener(appUpdateListener)

        initApkDownloadReceiver()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            langChangedReceiver,
            IntentFilter(LANG_CHANGED_ACTION)
        )

        // After a theme or language change, a launch carrying a push, message id or deep link
        // opens Settings instead, and the flag is cleared first. The early return skips the rest
        // of onCreate: routing, the notification prompt, cache cleanup, token upload, the update
        // check and ad consent. The receivers registered above stay balanced with onDestroy.
        if (prefManager.isThemeModeOrLanguageChanged() &&
            (intent.hasExtra(KEY_MESSAGE_ID) ||
                    intent.hasExtra(KEY_PUSH) ||
                    intent.getBooleanExtra(IS_DEEP_LINK_FLAG, false))
        ) {
            prefManager.changedThemeModeOrLanguage(false)
            deepLinkProcessor.processSettingsDeepLink()
            return
        }

        if (savedInstanceState != null) {
            // Recreated (e.g. the language picked on the first start): its push or link was routed then.
        } else if (intent.flags and 0x100000 == 1048576 &&
            intent.getBooleanExtra(IS_DEEP_LINK_FLAG, false)
        ) {
            appLauncher.startApp()
        } else if (intent.hasExtra(KEY_MESSAGE_ID)) {
            intent.getStringExtra(KEY_TARGET)?.let {
                processingPush(it)
            }
        } else if (intent.hasExtra(KEY_PUSH)) {
            intent.getStringExtra(KEY_PUSH)?.let {
                processingPush(it)
            }
        } else if (intent.getBooleanExtra(IS_DEEP_LINK_FLAG, false)) {
            processingDeepLink(true)
        } else if (savedInstanceState == null) {
            Timber.e("TAG appLauncher.startApp()")
            appLauncher.startApp()
        }

        // Only asks when the preference says so. The container view is passed through to
        // requestNotificationPermissions.
        if (prefManager.shouldShowNotificationSettings()) {
            requestNotificationPermissions(findViewById(R.id.container))
        }

        // Not on a recreation: the screens above (an advert's page, a listing) still use what is stored.
        if (savedInstanceState == null) cleanupLiteAds()
        // Runs on every onCreate, including recreations, so the current FCM token is stored and
        // queued for upload each time.
        uploadToken()

        if (BuildConfig.GDPR) {
            YandexGDPRDialog.show(this)
        }

        // Asks Play whether an update exists, and uses the server's minimum supported version to
        // pick immediate or flexible mode.
        checkInAppUpdateAvailable()

        // Refreshes consent with the UMP SDK, and shows the form if one is required. Ads are
        // initialised from the form callback once canRequestAds is true. The direct check after
        // the request lets consent stored from an earlier session start ads without waiting. The
        // AtomicBoolean keeps the two paths from both initialising.
        if (BuildConfig.GOOGLE_ADS) {
            val params = ConsentRequestParameters.Builder()
                .build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError ->
                        if (loadAndShowError != null) {
                            // Consent gathering failed.
                            Log.w(
                                "TAG", "${loadAndShowError.errorCode}: ${loadAndShowError
                                    .message}"
                            )
                        }
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                    }
                },
                { requestConsentError ->
                    // Consent gathering failed.
                    Log.w(
                        "TAG", "${requestConsentError.errorCode}: ${requestConsentError
                            .message}"
                    )
                }
            )

            if (consentInformation.canRequestAds()) {
                initializeMobileAdsSdk()
            }
        }
    }

    /**
     * Declared after onCreate, but Kotlin runs property initialisers during construction in
     * declaration order. The object therefore exists before onCreate registers it.
     */
    private val changeThemeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == Intent.ACTION_CONFIGURATION_CHANGED) {
                // Masks uiMode to its night bits. For example, uiMode 0x21 masked with 0x30 gives
                // 0x20, which is UI_MODE_NIGHT_YES, so the app-wide mode becomes MODE_NIGHT_YES.
                // Any other night value selects MODE_NIGHT_NO.
                val isNightMode =
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                Log.e("THEME", "onReceive isNightMode = $isNightMode")
                 if (isNightMode) {
                     setDefaultNightMode(MODE_NIGHT_YES)
                } else {
                    setDefaultNightMode(MODE_NIGHT_NO)
                }
            }
        }
    }

    /**
     * -1 means no stored choice and leaves the default mode untouched. Any other code is passed to
     * setDefaultNightMode as it is, so stored codes must be AppCompatDelegate MODE_NIGHT_* values.
     */
    private fun changeTheme() {
        if (prefManager.getThemeModeCode() != -1) {
            Log.e("THEME", "changeTheme code = ${prefManager.getThemeModeCode()}")
            setDefaultNightMode(prefManager.getThemeModeCode())
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value. The first caller sees false and proceeds, and
        // every later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@AppActivity) {}
        }
    }

    private fun initApkDownloadReceiver() {
        // The same receiver is registered three times, once per action filter, as
        // RECEIVER_NOT_EXPORTED. API 33 and later use the platform overload that accepts the flag
        // directly, and older releases go through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_STARTED),
                RECEIVER_NOT_EXPORTED
            )
            registerReceiver(
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_ERROR),
                RECEIVER_NOT_EXPORTED
            )
            registerReceiver(
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_COMPLETE),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                this,
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_STARTED),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                this,
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_ERROR),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                this,
                downloadCompleteReceiver,
                IntentFilter(ACTION_APK_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Delegates interpretation of the push target to pushProcessor and supplies three outcomes. If
     * sign-in is needed, the target travels to LogInActivity under PUSH_TARGET_DATA_KEY with
     * request code 111888. onActivityResult reads it back from the result Intent, so the push
     * resumes only if the returned Intent carries that extra.
     */
    private fun processingPush(pushData: String) {
        pushProcessor.processPushNotification(
            target = pushData,
            processLogin = {
                startActivityForResult(
                    LogInActivity.getStartIntent(this).apply {
                        putExtra("PUSH_TARGET_DATA_KEY", pushData)
                    },
                    111888
                )
            },
            processingPublishSuccess = { categoryId ->
                startActivity(
                    PublishAdvertActivity.createIntent(
                        context = this,
                        id = categoryId,
                        screenOpenSource = PublishScreenOpenSource.PUSH,
                        fromPush = "push"
                    )
                )
            },
            processingPublishError = { appLauncher.startApp() },
        )
    }

    /**
     * Runs at most once between resumes: the flag is set here and cleared in onResume. It lives in
     * the companion, so it is shared by every instance of the activity. If the intent has no
     * extras, the normal start runs. A missing URI is parsed as an empty string, and types not
     * listed here do nothing.
     */
    private fun processingDeepLink(isNewLaunch: Boolean) {
        if (!processDeepLinkMethodAlreadyCalled) {
            processDeepLinkMethodAlreadyCalled = true
            intent.extras?.also { bundle ->
                val deepLinkUri = bundle.getString(KEY_DEEP_LINK_URI).orEmpty()
                when (ProcessDeepLinkType.parseDeepLinkType(deepLinkUri)) {
                    // CHATS, SETTINGS, PAYMENTS and WALLET require sign-in. Each has its own
                    // request code, so onActivityResult can resume the right link after
                    // LogInActivity returns.
                    ProcessDeepLinkType.CHATS -> {
                        checkLogin(
                            this,
                            CHATS_LOGIN_REQUEST_CODE,
                            processDeepLink = {
                                deepLinkProcessor.processChatsDeepLink()
                            }
                        )
                    }

                    ProcessDeepLinkType.SETTINGS -> {
                        checkLogin(
                            this,
                            SETTINGS_LOGIN_REQUEST_CODE,
                            processDeepLink = {
                                deepLinkProcessor.processSettingsDeepLink()
                            }
                        )
                    }

                    // The processor receives the whole extras bundle. Success opens the advert
                    // with its id and passes isNewLaunch on. The temporary case opens the original
                    // link in a browser. Failure shows a toast and restarts the app only on a
                    // fresh launch.
                    ProcessDeepLinkType.ADVERT -> {
                        deepLinkProcessor.processAdvertDeepLink(
                            deepLink = bundle,
                            onCheckAdvertSuccess = { id ->
                                startActivity(
                                    Intent(this, AdActivity::class.java)
                                        .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", id)
                                        .putExtra("tj.somon.somontj.EXTRA_IS_NEW_LAUNCH", isNewLaunch)
                                )
                            },
                            onCheckAdvertTemp = {
                                openDeeplinkInBrowser(this, deepLinkUri)
                            },
                            onCheckAdvertFail = {
                                advertNotFound(isNewLaunch)
                            }
                        )
                    }

                    ProcessDeepLinkType.CATEGORIES -> {
                        deepLinkProcessor.processCategoryDeepLink(
                            deepLinkUrl = deepLinkUri,
                            onFailed = {
                                appLauncher.startApp()
                            }
                        )
                    }

                    // FAVORITE and FAVORITE_SEARCHES share one processor call and differ only in
                    // the isNotSearchFavorite value.
                    ProcessDeepLinkType.FAVORITE -> {
                        deepLinkProcessor.processFavoriteDeepLink(isNotSearchFavorite = false)
                    }

                    ProcessDeepLinkType.FAVORITE_SEARCHES -> {
                        deepLinkProcessor.processFavoriteDeepLink(isNotSearchFavorite = true)
                    }

                    ProcessDeepLinkType.MAIN -> {
                        appLauncher.startApp()
                    }

                    ProcessDeepLinkType.PAYMENTS -> {
                        checkLogin(
                            this,
                            PAYMENTS_LOGIN_REQUEST_CODE,
                            processDeepLink = {
                                deepLinkProcessor.processPaymentsDeepLink()
                            }
                        )
                    }

                    ProcessDeepLinkType.WALLET -> {
                        checkLogin(
                            this,
                            WALLET_LOGIN_REQUEST_CODE,
                            processDeepLink = {
                                deepLinkProcessor.processWalletDeepLink()
                            }
                        )
                    }

                    else -> {}
                }
            } ?: appLauncher.startApp()
        }
    }

    /**
     * A signed-in user gets the link processed at once. Otherwise LogInActivity starts for a
     * result with requestCode, and processing continues in onActivityResult.
     */
    private fun checkLogin(
        activity: AppActivity,
        requestCode: Int,
        processDeepLink: () -> Unit
    ) {
        if (!activity.prefManager.isSingIn()) {
            activity.startActivityForResult(LogInActivity.getStartIntent(activity), requestCode)
        } else processDeepLink()
    }

    /**
     * Any result other than RESULT_CANCELED counts as success. For example, RESULT_OK (-1) or
     * RESULT_FIRST_USER (1) runs processDeepLink, while RESULT_CANCELED (0) runs startApp.
     */
    private fun checkResultCode(
        resultCode: Int,
        processDeepLink: () -> Unit,
        startApp: () -> Unit
    ) {
        if (resultCode != RESULT_CANCELED) processDeepLink() else startApp()
    }

    /**
     * The toast always appears. The app is restarted only for a fresh launch, because otherwise
     * the screen the user came from is still there.
     */
    private fun advertNotFound(isNewLaunch: Boolean) {
        Timber.e("processDeepLink Exception")
        Toast.makeText(this, R.string.advert_not_found, Toast.LENGTH_SHORT).show()
        if (isNewLaunch) appLauncher.startApp()
    }

    override fun onResume() {
        super.onResume()
        // Re-arms processingDeepLink. onNewIntent runs before onResume, so an intent delivered to
        // a paused instance is still processed once.
        processDeepLinkMethodAlreadyCalled = false
    }

    /**
     * Play reports availability, and the server settings decide the mode. If the minimum supported
     * app code exceeds the installed VERSION_CODE, the update is immediate, otherwise flexible.
     * For example, a minimum of 120 against an installed 115 gives IMMEDIATE. Settings errors are
     * ignored.
     */
    private fun checkInAppUpdateAvailable() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                compositeDisposable += settingsInteractor
                    .settings()
                    .subscribeBy(
                        onError = {},
                        onSuccess = { settings ->
                            val apkInfo = settings.apkInfo
                            val minUpdateVersion = apkInfo?.minSupportedVersion
                            val minSupportedAppCode = minUpdateVersion?.appCode()?.toInt()
                            if (minSupportedAppCode != null && BuildConfig.VERSION_CODE < minSupportedAppCode) {
                                startUpdateFlow(info, AppUpdateType.IMMEDIATE)
                            } else {
                                startUpdateFlow(info)
                            }
                        }
                    )
            }
        }
    }

    /**
     * The request code follows the update type. Only UPDATE_IMMEDIATE_REQUEST_CODE is handled in
     * onActivityResult. Flexible progress arrives through appUpdateListener instead.
     */
    private fun startUpdateFlow(info: AppUpdateInfo, updateType: Int = AppUpdateType.FLEXIBLE) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                this,
                AppUpdateOptions.defaultOptions(updateType),
                if (updateType == AppUpdateType.FLEXIBLE) UPDATE_FLEXIBLE_REQUEST_CODE
                else UPDATE_IMMEDIATE_REQUEST_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            Timber.tag("Update").e(e, "appUpdateManager.startUpdateFlowForResult")
        }
    }

    /**
     * A BaseFragment in the container fully owns back handling. Its onBackPressed decides whether
     * anything is popped or the activity closes.
     */
    override fun onBackPressed() {
        val currentFragment = this.currentFragment
        if (currentFragment != null) {
            currentFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow is routed through the same back logic as the system back
        // button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * oldAppVersion holds the server's apkInfo.appVersion, and it is compared with the installed
     * version name. If either version fails to parse, the result is the default state. A higher
     * major or minor makes the update mandatory: for example, 1.4.2 against 1.3.9 gives 4 > 3, so
     * it is mandatory. A higher patch, or a higher appCodeVersion, gives an optional update only
     * while update dialogs are enabled. A non-numeric appCodeVersion throws NumberFormatException
     * and yields the default state.
     */
    private fun getUpdateApkState(apkInfo: ApkInfo): UpdateApkState {
        return try {
            val oldAppVersion = apkInfo.appVersion.toAppVersion()
            val installedAppVersion = BuildConfig.APPLICATION_VERSION_NAME.toAppVersion()
            when {
                oldAppVersion == null || installedAppVersion == null -> UpdateApkState()

                oldAppVersion.major > installedAppVersion.major ||
                        oldAppVersion.minor > installedAppVersion.minor -> {
                    UpdateApkState(isMandatoryUpdate = true)
                }

                oldAppVersion.patch > installedAppVersion.patch &&
                        prefManager.isUpdateDialogShowingEnable() -> {
                    UpdateApkState(isNeedUpdate = true)
                }

                apkInfo.appCodeVersion?.toInt()
                    ?.let { prefManager.isUpdateDialogShowingEnable() && it > BuildConfig.VERSION_CODE } == true -> {
                    UpdateApkState(isNeedUpdate = true)
                }

                else -> UpdateApkState()
            }
        } catch (ex: NumberFormatException) {
            UpdateApkState()
        }
    }

    /**
     * Fetches the settings, and calls action only when apkInfo is present. Errors are swallowed.
     * The subscription is held in compositeDisposable, which is cleared in onDestroy.
     */
    private fun retrieveApkInfo(action: (ApkInfo) -> Unit) {
        compositeDisposable += settingsInteractor
            .settings()
            .subscribeBy(
                onError = {},
                onSuccess = { settings -> settings.apkInfo?.let { action(it) } }
            )
    }

    private fun showUpdateDialogIfNeed(apkInfo: ApkInfo) {
        // The destructuring follows UpdateApkState's component order: first the mandatory flag,
        // then the flag set as isNeedUpdate.
        val (isMandatoryUpdate, isDialogNeeded) = getUpdateApkState(apkInfo)
        val downloadUrl = apkInfo.appDownloadUrl.orEmpty()
        when {
            // A mandatory update turns optional dialogs back on in preferences and shows a dialog
            // that cannot be cancelled. An optional update lets "later" switch future optional
            // dialogs off. A missing URL becomes an empty string.
            isMandatoryUpdate -> {
                prefManager.changeUpdateDialogShowingState(status = true)
                showUpdateDialog(
                    apkDownloadUrl = downloadUrl,
                    isOptional = false,
                    handleShowingState = false
                )
            }
            isDialogNeeded -> {
                showUpdateDialog(
                    apkDownloadUrl = downloadUrl,
                    isOptional = true,
                    handleShowingState = true
                )
            }
        }
    }

    private fun showUpdateDialog(
        apkDownloadUrl: String,
        isOptional: Boolean,
        handleShowingState: Boolean
    ) {
        // The dialog is cancellable, by back or by an outside touch, only when the update is
        // optional. For a mandatory update the negative button is hidden. The decor background is
        // made transparent so the inflated layout's own background shows.
        val layoutBinding = LayoutUpdateAppBinding
            .inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AppMaterialAlertDialogStyle)
            .setView(layoutBinding.root)
            .setCancelable(isOptional)
        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        layoutBinding.btnPositive.setSingleOnClickListener {
            downloadApk(apkDownloadUrl)
            dialog.dismiss()
        }
        layoutBinding.btnNegative.apply {
            setSingleOnClickListener {
                if (handleShowingState) {
                    prefManager.changeUpdateDialogShowingState(status = false)
                }
                dialog.dismiss()
            }
            isVisible = isOptional
        }
        dialog.setCanceledOnTouchOutside(isOptional)
        dialog.show()
    }

    /**
     * Shown when the flexible download finishes. The restart button asks Play to install the
     * update, which restarts the app.
     */
    private fun showInstallInAppUpdateDialog() {
        MaterialAlertDialogBuilder(this, R.style.AppMaterialAlertDialogStyle)
            .setTitle(R.string.label_install_update)
            .setMessage(R.string.message_install_update)
            .setPositiveButton(R.string.label_restart) { _, _ ->
                appUpdateManager.completeUpdate()
            }
            .show()
    }

    private fun showDownloadingUpdateNotification() {
        downloadingSnackbar?.let {
            // DOWNLOADING events repeat as progress arrives, so the snackbar is shown only when it
            // is not already visible.
            if (!it.isShown) it.show()
        }
    }

    /**
     * The URL is stored before any detour, so the launchers can pick it up afterwards. On O and
     * later, permission to install is per app and is requested through the app's own
     * unknown-sources screen. Before O, the global INSTALL_NON_MARKET_APPS setting must equal 1.
     */
    private fun downloadApk(downloadApkUrl: String) {
        this.downloadApkUrl = downloadApkUrl
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!packageManager.canRequestPackageInstalls()) {
                unknownSourceAndroidOLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        .setData(Uri.parse(String.format("package:%s", packageName)))
                )
            } else {
                startDownloading(downloadApkUrl)
            }
        } else if (Settings.Secure.getInt(contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS) == 1) {
            startDownloading(downloadApkUrl)
        } else {
            showEnableUnknownSourceDialog()
        }

    }

    /**
     * Any missing read permission routes to the permission request, and storagePermissionLauncher
     * restarts the download once it is granted. With all permissions granted, the worker is
     * enqueued, and progress comes back through downloadCompleteReceiver.
     */
    private fun startDownloading(downloadApkUrl: String) {
        val notGrantedPermissions = Environment.getNotGrantedPermissions(this, Environment.getReadPermissions())
        if (notGrantedPermissions.isNotEmpty()) {
            checkStoragePermissions(notGrantedPermissions)
        } else {
            ApkDownloadWorker.startNow(downloadApkUrl)
        }
    }

    /**
     * EXTRA_IS_CONNECTION_ERROR chooses between the network message and the server message. Retry
     * fetches fresh apkInfo and downloads again. Cancel re-shows the update dialog only for a
     * mandatory update, then closes this dialog.
     */
    private fun handleDownloadApkError(intent: Intent) {
        val isConnectionError = intent.extras
            ?.getBoolean(EXTRA_IS_CONNECTION_ERROR, false)
            ?: false
        val dialogMessage = getString(
            if (isConnectionError) R.string.error_network_connection
            else R.string.server_error
        )
        AlertDialogFactory.createDialog(
            this,
            dialogMessage,
            getString(R.string.error_apk_download),
            { _, _ ->
                retrieveApkInfo { versionInfo ->
                    startDownloading(versionInfo.appDownloadUrl.orEmpty())
                }
            },
            getString(R.string.cancel),
            { dialogInterface, _ ->
                retrieveApkInfo { apkInfo ->
                    if (getUpdateApkState(apkInfo).isMandatoryUpdate) {
                        showUpdateDialogIfNeed(apkInfo)
                    }
                    dialogInterface?.dismiss()
                }
            },
            null
        )
        downloadingSnackbar?.dismiss()
    }

    /**
     * Opens the downloaded file with the package-archive MIME type. On N and later, URI read and
     * write access is granted once per resolved installer activity, and the grant flags are added
     * to the intent. Before N, EXTRA_NOT_UNKNOWN_SOURCE is set instead. ActivityNotFoundException
     * is only logged, and any other failure is rethrown.
     */
    private fun installApk(uri: Uri) {
        Intent(Intent.ACTION_VIEW)
            .apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                val launchFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.queryIntentActivities(
                            this, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.queryIntentActivities(
                            this, PackageManager.MATCH_DEFAULT_ONLY
                        )
                    }
                    for (resolveInfo in resInfoList) {
                        grantUriPermission(
                            "$packageName.fileprovider",
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                } else {
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                addFlags(launchFlags)
            }
            .runCatching(this::startActivity)
            .onFailure { throwable ->
                if (throwable is ActivityNotFoundException) {
                    Timber.e("Error in opening the file! trace: ${throwable.localizedMessage}")
                } else {
                    throw throwable
                }
            }
    }

    /**
     * apkInfo is fetched first so the cancel button can be left out (null text) when the update is
     * mandatory. The settings button either prompts again for the missing permissions, or opens
     * app details through deniedSettingLauncher when prompting is no longer possible.
     */
    private fun showStorageRationaleDialog(notNeedOpenSetting: Boolean) {
        retrieveApkInfo { apkInfo ->
            AlertDialogFactory.createDialog(
                this,
                getString(R.string.warning_alert),
                getString(R.string.storage_state_terms_message),
                getString(R.string.go_to_settings),
                { dialog, _ ->
                    if (notNeedOpenSetting) {
                        Environment.getNotGrantedPermissions(this, Environment.getReadPermissions())
                            .let(this@AppActivity::checkStoragePermissions)
                    } else {
                        deniedSettingLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setData(Uri.fromParts("package", packageName, null)))
                    }
                    dialog?.dismiss()
                },
                if (getUpdateApkState(apkInfo).isMandatoryUpdate) null
                else getString(R.string.cancel),
                { dialog, _ -> dialog?.dismiss() },
                null
            )?.show()
        }
    }

    /**
     * Pre-O path. The security settings screen holds the global unknown-sources switch, and
     * unknownSourceSettingLauncher rechecks that switch on return.
     */
    private fun showEnableUnknownSourceDialog() {
        MaterialAlertDialogBuilder(this, R.style.AppMaterialAlertDialogStyle)
            .setTitle(R.string.enable_unknown_source_title)
            .setMessage(R.string.enable_unknown_source_message)
            .setPositiveButton(R.string.go_to_settings) { dialogInterface, _ ->
                unknownSourceSettingLauncher
                    .launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
                dialogInterface?.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface?.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The listener is scoped to this activity, so Play Services drops it if the activity stops
     * first. A successful token is saved locally and queued for upload. A failure is ignored.
     */
    private fun uploadToken(): Task<String> {
        return FirebaseMessaging.getInstance().token
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    task.result.also { token ->
                        AppSettings.setPushToken(this, token)
                        PushTokenUploadWorker.startNow(token)
                    }
                }
            }
    }

    private fun showAlertMessage(message: String?) {
        MessageDialogFragment.create(message = message)
            .show(supportFragmentManager, null)
    }

    private fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Called on every resume. ALERT messages become a dialog fragment and TOAST messages a long
     * toast. Any type other than the three listed is dropped.
     */
    private fun subscribeOnSystemMessages() {
        notifierDisposable = systemMessageNotifier
            .notifier
            .subscribe { systemMessage ->
                when (systemMessage.type) {
                    SystemMessageType.ALERT -> showAlertMessage(systemMessage.text)
                    SystemMessageType.TOAST -> showToastMessage(systemMessage.text)
                    SystemMessageType.SNACK -> showSnackBarMessage(systemMessage.text)
                    else -> {}
                }
            }
    }

    private fun unsubscribeOnSystemMessages() {
        notifierDisposable?.dispose()
    }

    private fun showSnackBarMessage(message: String?) {
    }

    /**
     * Login request codes re-run their deep link or push unless sign-in was cancelled, in which
     * case the normal start runs. A Play Services resolution that is not OK closes the activity.
     * For an immediate update, cancelling or failing closes the activity, while RESULT_OK needs
     * nothing further here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CHATS_LOGIN_REQUEST_CODE -> {
                checkResultCode(
                    resultCode,
                    processDeepLink = {
                        deepLinkProcessor.processChatsDeepLink()
                    },
                    startApp = {
                        appLauncher.startApp()
                    }
                )
            }

            SETTINGS_LOGIN_REQUEST_CODE -> {
                checkResultCode(
                    resultCode,
                    processDeepLink = {
                        deepLinkProcessor.processSettingsDeepLink()
                    },
                    startApp = {
                        appLauncher.startApp()
                    }
                )
            }

            WALLET_LOGIN_REQUEST_CODE -> {
                checkResultCode(
                    resultCode,
                    processDeepLink = {
                        deepLinkProcessor.processWalletDeepLink()
                    },
                    startApp = {
                        appLauncher.startApp()
                    }
                )
            }

            PAYMENTS_LOGIN_REQUEST_CODE -> {
                checkResultCode(
                    resultCode,
                    processDeepLink = {
                        deepLinkProcessor.processPaymentsDeepLink()
                    },
                    startApp = {
                        appLauncher.startApp()
                    }
                )
            }

            111888 -> {
                checkResultCode(
                    resultCode,
                    processDeepLink = {
                        val target = data?.getStringExtra("PUSH_TARGET_DATA_KEY").orEmpty()
                        if (target.isNotEmpty()) {
                            processingPush(target)
                        }
                    },
                    startApp = {
                        appLauncher.startApp()
                    }
                )
            }

            PLAY_SERVICES_RESOLUTION_REQUEST -> {
                if (resultCode == RESULT_OK) {
                    Timber.v("Google play services are resolved properly")
                } else {
                    finish()
                }
            }

            UPDATE_IMMEDIATE_REQUEST_CODE -> {
                when (resultCode) {
                    // Immediate updates are the mandatory ones, so leaving without installing
                    // closes the activity.
                    RESULT_CANCELED -> {
                        finish()
                    }

                    RESULT_OK -> {}

                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A resolvable error shows Google's dialog,
     * and cancelling it finishes the activity. An exception while building or showing that dialog,
     * or an unresolvable error, shows a toast and finishes the activity.
     */
    private fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(applicationContext)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                try {
                    val dialog = googleApiAvailability.getErrorDialog(
                        this,
                        resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST
                    ) {
                        finish()
                    }
                    dialog?.show()
                } catch (exception: Exception) {
                    Toast.makeText(
                        this,
                        R.string.google_play_services_resolve_failed,
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } else {
                Timber.e("Unresolvable google play services error -> app will be closed")
                Toast.makeText(
                    this,
                    R.string.google_play_services_resolve_failed,
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
            return false
        }
        return true
    }

    /**
     * Skipped when the activity is recreated from saved state. Deletes every stored row of six
     * Realm classes, each in its own transaction, and then asks Realm to compact the file using
     * the same configuration. use closes the Realm instance afterwards.
     */
    private fun cleanupLiteAds() {
        Timber.i(
            "%s@%d: onCreate: delete all stored LiteAd",
            this@AppActivity::class.java.getSimpleName(),
            this.hashCode()
        )
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r -> r.delete(LiteAd::class.java) }
            realm.executeTransaction { r -> r.delete(AdItem::class.java) }
            realm.executeTransaction { r -> r.delete(Coordinates::class.java) }
            realm.executeTransaction { r -> r.delete(ChildCategory::class.java) }
            realm.executeTransaction { r -> r.delete(Author::class.java) }
            realm.executeTransaction { r -> r.delete(User::class.java) }
            Realm.compactRealm(realm.configuration)
        }
    }

    /**
     * Launches the permission request and returns the same array, because apply returns its
     * receiver.
     */
    private fun checkStoragePermissions(permissions: Array<String>) = permissions.apply {
        storagePermissionLauncher.launch(this)
    }

    /**
     * Request codes must stay distinct from one another and from 111888, because onActivityResult
     * tells the flows apart by code alone. processDeepLinkMethodAlreadyCalled is static state
     * shared across instances.
     */
    companion object {

        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 666
        private const val UPDATE_FLEXIBLE_REQUEST_CODE = 667
        private const val UPDATE_IMMEDIATE_REQUEST_CODE = 669
        private const val CHATS_LOGIN_REQUEST_CODE = 457
        private const val SETTINGS_LOGIN_REQUEST_CODE = 458
        private const val WALLET_LOGIN_REQUEST_CODE = 459
        private const val PAYMENTS_LOGIN_REQUEST_CODE = 460
        private var processDeepLinkMethodAlreadyCalled: Boolean = false

        /**
         * NEW_TASK together with CLEAR_TASK discards the existing task, so this activity becomes
         * the fresh root. The launcher category makes the intent look like an app-icon launch.
         */
        @JvmStatic
        fun startIntent(context: Context): Intent {
            return Intent(context, AppActivity::class.java)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        }

        /**
         * The "target" literal in onNewIntent has the same value as KEY_TARGET. The presence of
         * KEY_MESSAGE_ID alone marks a data-message launch in onCreate.
         */
        private const val KEY_TARGET = "target"
        private const val KEY_PUSH = "push"
        private const val KEY_MESSAGE_ID = "google.message_id"
        private const val KEY_DEEP_LINK_URI = "deep_link_uri"
        private const val IS_DEEP_LINK_FLAG = "is_deep_link_flag"
        /**
         * Delivered only through LocalBroadcastManager, so it never leaves the app process.
         */
        private const val LANG_CHANGED_ACTION = "tj.somon.somontj.LANG_CHANGED_ACTION"
        /**
         * These three actions are the only ones downloadCompleteReceiver reacts to. The completion
         * action carries the file Uri under EXTRA_DOWNLOADED_URI, and the error action carries a
         * Boolean under EXTRA_IS_CONNECTION_ERROR.
         */
        private const val ACTION_APK_DOWNLOAD_STARTED = "tj.somon.somontj.ACTION_APK_DOWNLOAD_STARTED"
        private const val ACTION_APK_DOWNLOAD_ERROR = "tj.somon.somontj.ACTION_APK_DOWNLOAD_ERROR"
        private const val ACTION_APK_DOWNLOAD_COMPLETE = "tj.somon.somontj.ACTION_APK_DOWNLOAD_COMPLETE"
        private const val EXTRA_DOWNLOADED_URI = "tj.somon.somontj.EXTRA_DOWNLOADED_URI"
        private const val EXTRA_IS_CONNECTION_ERROR = "tj.somon.somontj.EXTRA_IS_CONNECTION_ERROR"
    }
}
