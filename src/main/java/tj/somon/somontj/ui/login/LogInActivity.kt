package tj.somon.somontj.ui.login

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import tj.somon.somontj.databinding.ActivityLogInBinding
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.login.viewmodel.LogInViewModel

/**
 * Signs the user in by phone: the phone screen, then a code by SMS or call or the PIN code, the
 * user's name and a new PIN code (screens of log_in_nav_graph). It answers RESULT_OK once signed
 * in, RESULT_CANCELED otherwise; the extras it was started with are given back in both cases.
 */
class LogInActivity : BaseActivity(), LoginActions, SaveNameDialogListener {

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    private var binding: ActivityLogInBinding? = null

    private val viewModel: LogInViewModel by viewModels()

    private var clipboard: ClipboardManager? = null

    /**
     * A code copied from the SMS (e.g. from its notification) is taken over into the code screen.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)
        CODE_PATTERN.find(text ?: "")?.let { viewModel.smsCode.value = it.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityLogInBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Leaving without signing in cancels; the caller gets its extras back.
        setResult(Activity.RESULT_CANCELED, resultData())

        viewModel.loader.observe(this) { loading ->
            binding.loader.loader.isVisible = loading == true
        }
        disposeOnDestroy(
            settingsInteractor.settings().subscribeBy(
                onSuccess = { viewModel.setSettings(it) },
                onError = { ErrorHandling.handleWarningException(it) }
            )
        )
    }

    override fun onDestroy() {
        clipboard?.removePrimaryClipChangedListener(clipListener)
        binding = null
        super.onDestroy()
    }

    override fun closeLogin() {
        setResult(Activity.RESULT_OK, resultData())
        finish()
    }

    override fun startSMSListening() {
        if (clipboard == null) {
            clipboard = (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.also { it.addPrimaryClipChangedListener(clipListener) }
        }
    }

    /**
     * The name asked for after a PIN code sign-in was saved: the sign-in is complete.
     */
    override fun onNameChangeSuccessful() {
        closeLogin()
    }

    /**
     * Saving the name failed: the dialog stays open with the error, nothing is loading any more.
     */
    override fun onError() {
        viewModel.loader.value = false
    }

    private fun resultData(): Intent = Intent().apply { intent.extras?.let { putExtras(it) } }

    companion object {

        /**
         * The key under which the advert id given to getStartIntent is sent and given back.
         */
        const val EXTRA_AD_ITEM_IDS = "EXTRA_AD_ITEM_IDS"

        private val CODE_PATTERN = Regex("\\b\\d{4,6}\\b")

        /**
         * adId is an advert the caller acts on after the sign-in (e.g. to add to favourites); -1
         * for none.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(context: Context, adId: Int = -1): Intent =
            Intent(context, LogInActivity::class.java).putExtra(EXTRA_AD_ITEM_IDS, adId)
    }
}
