/*
 * An activity that hosts a category-selection flow. On first creation it passes three flags from
 * its intent to the injected launcher, which starts the flow. The navigator is attached in
 * onResumeFragments and detached in onPause, and system messages are subscribed and unsubscribed
 * at the same points. Alerts become dialogs and toasts become toasts, while every other message
 * type is dropped. Back presses go first to the fragment in the container.
 */
package tj.somon.somontj.ui.categories.select

import android.app.Activity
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
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.model.system.message.SystemMessageType
import tj.somon.somontj.presentation.categoies.CategoryFlowLauncher
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.ui.global.MessageDialogFragment

class SelectCategoryActivity : BaseActivity() {

    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    @Inject
    lateinit var navigationHolder: NavigatorHolder
    @Inject
    lateinit var systemMessageNotifier: SystemMessageNotifier
    @Inject
    lateinit var categoryFlowLauncher: CategoryFlowLauncher

    /**
     * Fragments are swapped in R.id.container, the same container that currentFragment reads for
     * back handling.
     */
    private var navigator: Navigator = SupportAppNavigator(this, supportFragmentManager, R.id.container)

    private var notifierDisposable: Disposable? =  null

    companion object {

        private const val EXTRA_SHOW_EMPTY_CATEGORY : String = "tj.somon.somontj.EXTRA_SHOW_EMPTY_CATEGORY"
        private const val EXTRA_SHOW_ALL_CATEGORY : String = "tj.somon.somontj.EXTRA_SHOW_ALL_CATEGORY"
        private const val EXTRA_IS_CHECK_PERMISSIONS : String = "tj.somon.somontj.EXTRA_IS_CHECK_PERMISSIONS"

        @JvmStatic
        fun getStartIntent(aContext: Context, showEmptyCategory: Boolean, showAllCategory: Boolean, isCheckPermissions: Boolean = false): Intent {
            return Intent(aContext, SelectCategoryActivity::class.java)
                    .putExtra(EXTRA_SHOW_EMPTY_CATEGORY, showEmptyCategory)
                    .putExtra(EXTRA_SHOW_ALL_CATEGORY, showAllCategory)
                    .putExtra(EXTRA_IS_CHECK_PERMISSIONS, isCheckPermissions)
        }
    }

    /**
     * These defaults apply when an extra is absent. For example, an intent built without
     * getStartIntent yields true, true and false.
     */
    private var showEmptyCategory: Boolean by extra(EXTRA_SHOW_EMPTY_CATEGORY, true)
    private var showAllCategory: Boolean by extra(EXTRA_SHOW_ALL_CATEGORY, true)
    private var isCheckPermissions: Boolean by extra(EXTRA_IS_CHECK_PERMISSIONS, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_select)

        // On recreation the fragment manager restores the existing fragments, so starting the flow
        // again would add a second copy. Note that the launcher takes showAllCategory first, which
        // is the reverse of getStartIntent's order.
        if (savedInstanceState == null) {
            categoryFlowLauncher.startSelectCategory(showAllCategory, showEmptyCategory, isCheckPermissions)
        }
    }

    override fun onPause() {
        // This pairs with setNavigator in onResumeFragments, so the navigator is only attached
        // while the activity is resumed.
        navigationHolder.removeNavigator()
        unsubscribeOnSystemMessages()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        subscribeOnSystemMessages()
        // Attaching in onResumeFragments rather than onResume waits until the fragments themselves
        // are resumed.
        navigationHolder.setNavigator(navigator)
    }

    private fun subscribeOnSystemMessages() {
        // Each call replaces the previous disposable. This works because onPause disposes it
        // before the next resume.
        notifierDisposable = systemMessageNotifier.notifier.subscribe({ message ->
            when (message.type) {
                SystemMessageType.ALERT -> showAlertMessage(message.text)
                SystemMessageType.TOAST -> showToastMessage(message.text)
                SystemMessageType.SNACK -> showSnackBarMessage(message.text)
                else -> {}
            }
        })
    }
    private fun showAlertMessage(text: String) {
        MessageDialogFragment.create(message = text).show(supportFragmentManager, null)
    }
    private fun showSnackBarMessage(text: String?) {
        // Snack bar messages are not shown on this screen
    }

    private fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun unsubscribeOnSystemMessages() {
        notifierDisposable?.let { it.dispose() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Realm held by BaseActivity is closed only if it is still open.
        if (mRealm != null && !mRealm.isClosed) {
            mRealm.close()
        }
    }

    override fun onBackPressed() {
        // When the container holds no BaseFragment, the ?. call yields null and the default back
        // behavior runs.
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }
}

// Reads an intent extra, falling back to the default; an extra of another type is rejected
private inline fun <reified T> extra(key: String, defaultValue: T) =
        BundleExtractorDelegate { thisRef: Activity ->
            val value = thisRef.intent?.extras?.get(key) ?: defaultValue
            // A mismatched type throws. For example, the String "true" stored under a key read as
            // Boolean fails here instead of producing a wrong value.
            if (value != null && value !is T) {
                throw ClassCastException("Property $key has different class type")
            }
            // The cast succeeds because the check above has already confirmed the type, or the
            // value is a null default.
            value as T
        }
