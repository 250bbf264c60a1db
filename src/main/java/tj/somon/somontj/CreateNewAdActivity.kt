package tj.somon.somontj

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import tj.somon.somontj.databinding.ActivityCreateNewAdBinding
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponent
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity

/**
 * Hosts the steps of creating an advert (rubric, category, photos, ... final step). The steps are
 * fragments switched by the app's Router while this activity holds the navigator; the first one is
 * the rubric choice. The feature component lives while this activity does.
 */
class CreateNewAdActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    private lateinit var binding: ActivityCreateNewAdBinding

    private val navigator by lazy { SupportAppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is set up by whoever started the flow (FeatureApiCreateAd); after the
        // process was killed there is none, and the flow cannot go on.
        val component: CreateAdComponent = try {
            CreateAdComponentHolder.getComponent()
        } catch (e: NullPointerException) {
            finish()
            return
        }
        component.inject(this)

        binding = ActivityCreateNewAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        enableToolbarWithHomeAsUp()

        if (savedInstanceState == null) {
            router.newRootScreen(Screens.AdRubricScreen())
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        if (::navigatorHolder.isInitialized) navigatorHolder.removeNavigator()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The steps go back one by one; from the first one the activity closes.
        if (::router.isInitialized) router.exit() else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finished flow drops its component, so the next one starts clean.
        if (isFinishing) CreateAdComponentHolder.reset()
    }

    fun setScreenTitle(title: String) {
        if (::binding.isInitialized) binding.textTitle.text = title
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, CreateNewAdActivity::class.java)
    }
}
