/*
 * Runs the author flow inside R.id.container: dependencies are injected first, then the launcher
 * starts the flow from the intent's author id and name. While the activity is resumed, the
 * Cicerone navigator is set and system messages are shown as dialogs or toasts. Both hookups are
 * undone in onPause and made again on each resume.
 */
package tj.somon.somontj.ui.listing.author

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.model.data.room.AppDatabase
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.model.system.message.SystemMessageType
import tj.somon.somontj.presentation.listing.author.AuthorFlowLauncher
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.global.MessageDialogFragment
import tj.somon.somontj.ui.listing.AuthorData

/**
 * Hosts the author's adverts flow. The author comes from the start intent; the flow is started
 * once, on a fresh launch.
 */
class AuthorActivity : BaseActivity() {

    @Inject
    lateinit var authorFlowLauncher: AuthorFlowLauncher

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var systemMessageNotifier: SystemMessageNotifier

    /** Set only by the older Toothpick member injector; the Dagger graph leaves them null. */
    @JvmField
    var roomDatabase: AppDatabase? = null

    @JvmField
    var prefManager: PrefManager? = null

    /**
     * Fragment screens are placed in R.id.container, the same container currentFragment looks in.
     */
    private val navigator: Navigator = SupportAppNavigator(this, supportFragmentManager, R.id.container)

    private var notifierDisposable: Disposable? = null

    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate restores fragments, so restored fragments find the fields
        // set.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // A recreated activity restores its fragments, so the flow is not started a second time
        // over them.
        if (savedInstanceState == null) {
            // A missing id becomes -1, and a missing or null name an empty string.
            authorFlowLauncher.startAuthorFlow(
                AuthorData(
                    intent.getIntExtra(EXTRA_AUTHOR_ID, -1),
                    intent.getStringExtra(EXTRA_AUTHOR_NAME).orEmpty()
                )
            )
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Subscribed on each resume and disposed in onPause, so only one subscription exists at a
        // time and no dialog is shown while paused.
        notifierDisposable = systemMessageNotifier.notifier.subscribe { message ->
            when (message.type) {
                // The dialog is added without a tag; message types other than ALERT and TOAST are
                // ignored.
                SystemMessageType.ALERT -> MessageDialogFragment.create(message = message.text)
                    .show(supportFragmentManager, null)
                SystemMessageType.TOAST -> Toast.makeText(this, message.text, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
        // Cicerone keeps commands sent while no navigator is set and runs them once this one is
        // set, after fragments have resumed.
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before pausing so navigation commands are not applied to a paused activity's
        // fragment manager.
        navigationHolder.removeNavigator()
        notifierDisposable?.dispose()
        super.onPause()
    }

    /** Back goes to the shown screen first; it closes the activity when nothing is left. */
    override fun onBackPressed() {
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    companion object {
        private const val EXTRA_AUTHOR_ID = "tj.somon.somontj.EXTRA_AUTHOR_ID"
        private const val EXTRA_AUTHOR_NAME = "tj.somon.somontj.EXTRA_AUTHOR_NAME"

        @JvmStatic
        fun getStartIntent(context: Context, authorId: Int, authorName: String?): Intent =
            Intent(context, AuthorActivity::class.java)
                .putExtra(EXTRA_AUTHOR_ID, authorId)
                .putExtra(EXTRA_AUTHOR_NAME, authorName)
    }
}
