/*
 * Hosts the advert publishing flow in its own activity. The intent built by createIntent carries
 * the advert id, the open source and the analytics data. On a fresh start these extras become the
 * first Cicerone screen. The Cicerone navigator is attached only while the activity is resumed.
 * Back presses pop inner fragments first. At the root, back either closes the activity or, if it
 * was opened from a push, also starts the main app activity.
 */
package tj.somon.somontj.presentation.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.appsflyer.R
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import tj.somon.somontj.AppActivity
import tj.somon.somontj.Application
import tj.somon.somontj.Screens
import tj.somon.somontj.extension.BundleExtractorDelegate

class PublishAdvertActivity : MvpAppCompatActivity() {
    // Each extra must be present in the intent and have the expected type
    private val advertId: Int by BundleExtractorDelegate { thisRef: Activity ->
        val value = thisRef.intent?.extras?.get("tj.somon.somontj.EXTRA_AD_ITEM_ID")
        if (value != null && value !is Int) {
            throw ClassCastException("Property tj.somon.somontj.EXTRA_AD_ITEM_ID has different class type")
        }
        // A missing extra also fails here, because null cannot be cast to a non-null Int.
        value as Int
    }
    private val screenOpenSource: PublishScreenOpenSource by BundleExtractorDelegate { thisRef: Activity ->
        val value = thisRef.intent?.extras?.get("tj.somon.somontj.EXTRA_AD_AFTER_CREATING")
        if (value != null && value !is PublishScreenOpenSource) {
            throw ClassCastException("Property tj.somon.somontj.EXTRA_AD_AFTER_CREATING has different class type")
        }
        value as PublishScreenOpenSource
    }
    private val paymentAnalyticsData: PaymentAnalyticsData by BundleExtractorDelegate { thisRef: Activity ->
        val value = thisRef.intent?.extras?.get("tj.somon.somontj.EXTRA_PAYMENT_ANALYTICS")
        if (value != null && value !is PaymentAnalyticsData) {
            throw ClassCastException("Property tj.somon.somontj.EXTRA_PAYMENT_ANALYTICS has different class type")
        }
        value as PaymentAnalyticsData
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * Built once per activity instance and bound to the container view. The router only reaches it
     * through navigationHolder while it is attached.
     */
    private var navigator: Navigator = SupportAppNavigator(this, supportFragmentManager, R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and navigationHolder are ready before
        // any later step uses them.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(tj.somon.somontj.R.layout.activity_publish_advert)
        // Only on a fresh start. After recreation the fragment manager restores the screen itself,
        // and navigating again would stack a duplicate.
        if (savedInstanceState == null) {
            router.navigateTo(Screens.PublishAdvertScreen(advertId, screenOpenSource, paymentAnalyticsData))
        }
    }

    override fun onPause() {
        // Detached on pause, so router commands issued in the background do not touch fragments
        // while the activity is not resumed.
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigationHolder.setNavigator(navigator)
    }

    override fun onBackPressed() {

        // The first screen is itself a back stack entry. So one entry means the user is at the
        // root, and more than one means an inner screen can be popped.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            // The typed getSerializable overload exists only from API 33 (TIRAMISU). Older
            // versions use the untyped call with a safe cast, and a missing or foreign value gives
            // null.
            val openSource = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(
                        "tj.somon.somontj.EXTRA_AD_AFTER_CREATING",
                        PublishScreenOpenSource::class.java
                    )
                } else {
                    extras.getSerializable("tj.somon.somontj.EXTRA_AD_AFTER_CREATING") as? PublishScreenOpenSource
                }
            }
            // Example: an intent built with PUSH finishes this activity and then opens the main
            // activity. Any other source, or a missing extra, just finishes.
            if (openSource == PublishScreenOpenSource.PUSH) {
                finish()
                startActivity(AppActivity.startIntent(this))
            } else finish()
        }

    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            id: Int,
            screenOpenSource: PublishScreenOpenSource = PublishScreenOpenSource.DETAIL_AD,
            paymentAnalyticsData: PaymentAnalyticsData = PaymentAnalyticsData(),
            fromPush: String = "",
        ): Intent {
            // Example: createIntent(context, 5) stores id 5, DETAIL_AD, a PaymentAnalyticsData
            // with id -1 and no parents, and an empty fromPush string.
            return Intent(context, PublishAdvertActivity::class.java).apply {
                putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", id)
                putExtra("tj.somon.somontj.EXTRA_AD_AFTER_CREATING", screenOpenSource)
                putExtra("tj.somon.somontj.EXTRA_PAYMENT_ANALYTICS", paymentAnalyticsData)
                putExtra("extra_from_push_key", fromPush)
            }
        }

    }

}
