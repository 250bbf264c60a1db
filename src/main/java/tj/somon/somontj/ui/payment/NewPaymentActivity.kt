/*
 * Hosts the payment flow in one container and drives it with a Cicerone router. `onCreate` sets
 * the layout, logs a screen-view event and injects its dependencies from the payment component. It
 * then reads the ad id, tariff and slug extras and, on first creation only, asks the router for
 * the main payment screen. The navigator is attached only between `onResume` and `onPause`, so
 * router commands sent before that are held by the navigator holder until a navigator is set. Back
 * presses, toolbar titles and activity results are routed to the fragments in the container.
 */
package tj.somon.somontj.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import javax.inject.Inject

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment

import moxy.MvpAppCompatActivity

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator

import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.ui.payment.main.PaymentMainFragment

class NewPaymentActivity : MvpAppCompatActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Carries out router commands as fragment transactions in `R.id.container`.
     */
    val navigator: Navigator = SupportAppNavigator(this, R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        EventLogger.logEvent("TopupScreenView")

        // Injection must come before the router is used below, or the `lateinit` access throws.
        Application.getInstance().componentHolder
                .appComponent
                .paymentComponentBuilder()
                .build()
                .inject(this)

        // A missing extra gives -1. For example, `getStartIntent` adds no extras, so the screen
        // gets -1, a null tariff and a null slug.
        val adId = intent.getIntExtra(KEY_EXTRA_AD_ITEM_ID, -1)
        val tariff = intent.getSerializableExtra(KEY_EXTRA_TARIFF) as TariffEntity?
        val slug = intent.getStringExtra(KEY_SLUG)

        // After recreation the fragment manager restores the screens itself, so navigating again
        // would stack a duplicate.
        if (savedInstanceState == null) router.navigateTo(Screens.PaymentMainScreen(adId, tariff, slug))
    }
    override fun onResume() {
        super.onResume()

        // Attaching the navigator here applies any commands sent while the activity was paused.
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before `super.onPause` so no transaction runs while the activity is stopping.
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // The payment steps run in a navigation graph inside the container: back first steps back
        // there.
        val navHost = supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment
        // `popBackStack` returns true only when the graph had a step to go back to.
        if (navHost?.navController?.popBackStack() == true) return
        // The last entry is never popped. With only the main screen on the stack, the count is 1
        // and the activity finishes instead of showing an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * The payment screens name themselves here when they come to the front.
     */
    fun setToolbarTitle(title: String) {
        // The safe call does nothing when the layout has no toolbar.
        findViewById<Toolbar>(R.id.toolbar)?.title = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        // Only a `PaymentMainFragment` in the container receives the result. The `is` check
        // already rejects null.
        if (currentFragment != null && currentFragment is PaymentMainFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        private const val KEY_EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
        private const val KEY_EXTRA_TARIFF = "tj.somon.somontj.EXTRA_TARIFF"
        private const val KEY_SLUG = "tj.somon.somontj.SLUG"

        fun getStartIntent(context: Context): Intent {
            return Intent(context, NewPaymentActivity::class.java)
        }

        /**
         * The tariff and slug may be null, in which case `onCreate` reads them back as null.
         */
        fun getIntent(context: Context?, advertId: Int, tariff: TariffEntity? = null, slug: String? = null): Intent {
            val intent = Intent(context, NewPaymentActivity::class.java)
            intent.putExtra(KEY_EXTRA_AD_ITEM_ID, advertId)
            intent.putExtra(KEY_EXTRA_TARIFF, tariff)
            intent.putExtra(KEY_SLUG, slug)
            return intent
        }
    }
}
