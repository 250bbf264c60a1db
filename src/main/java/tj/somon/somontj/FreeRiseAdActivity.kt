/*
 * Shows a screen for lifting one stored ad for free and reports the outcome to the caller through
 * the activity result. onCreate finds the ad in Realm by the id from the intent, or leaves with a
 * toast if none matches. It then waits for both profile and settings to bind the countdown and
 * period texts. A tap on apply sends pickUpAd, and its JSON reply picks between an error dialog
 * and the updated view. The settings subscription is disposed on stop and the lift request on
 * destroy.
 */
package tj.somon.somontj

import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Breadcrumb
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import tj.somon.somontj.databinding.ActivityRiseMyAdItemBinding
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.utils.ServerTimeProvider
import javax.inject.Inject

class FreeRiseAdActivity : BaseActivity() {

    @Inject lateinit var schedulers: SchedulersProvider
    @Inject lateinit var eventTracker: EventTracker

    @Inject lateinit var advertInteractor: AdvertInteractor
    @Inject lateinit var settingsInteractor: SettingsInteractor
    @Inject lateinit var profileInteractor: ProfileInteractor

    private lateinit var binding: ActivityRiseMyAdItemBinding

    /**
     * Ad being lifted; replaced by the object that Advertises.createOrUpdateAd returns after a
     * successful lift.
     */
    private var adItem: AdItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRiseMyAdItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before any injected field is read, so it comes before the profile, settings and
        // pickUpAd calls below.
        Application.getInstance().componentHolder.appComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives -1, which matches no ad and leads to closeScreen.
        val id = intent.getIntExtra(EXTRA_AD_ITEM_ID, -1)
        adItem = mRealm.where(AdItem::class.java).equalTo("id", id).findFirst()
        val item = adItem
        if (item == null) {
            closeScreen(id)
            return
        }

        binding.adTitle.text = item.title

        binding.contentRiseAd.btnDone.setSingleOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // zipWith emits a single Pair only after both profile and settings arrive; if either
        // fails, the error branch fills both texts with a period of 0.
        val data = profileInteractor.profile.zipWith(
            settingsInteractor.settings(),
            { p, s -> Pair.create(p, s) }
        ).observeOn(schedulers.ui())
        disposeOnStop(data.subscribe({
            bindContent(item, it.second)
            binding.contentRiseAd.btnApply.isEnabled = !it.first.isBanned
            binding.contentRiseAd.btnApply.setOnClickListener { view ->
                view.isClickable = false
                riseMyAdItem(id)
            }
        }, {
            binding.contentRiseAd.apply {
                textFreRiseUpdatedDesc.text = getString(R.string.free_raise_ad_update_date, 0)
                textFreeRaiseAdDescription.text =
                    getString(R.string.free_raise_ad_description, 0)
            }
            ErrorHandling.handleWarningException(it)
        }))
    }

    private fun closeScreen(id: Int) {
        val crumb = Breadcrumb.navigation("Can find ad: $id", "")
        ErrorHandling.addBreadcrumb(crumb)
        Toast.makeText(this, getString(R.string.cant_open), Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun bindContent(item: AdItem, settings: ApiSetting) {
        // An empty or null followingLifting means a lift is allowed now, so apply is shown;
        // otherwise done is shown with the time left until the next lift.
        val date = when {
            item.followingLifting.isNullOrEmpty() -> {
                bindActionButtons(true)
                getString(R.string.riseNow)
            }
            else -> {
                bindActionButtons(false)

                val millis = item.longFollowingLifting - ServerTimeProvider.now()
                // Integer division truncates, e.g. millis 90,000,000 gives days 1 and hours 25 %
                // 24 = 1, shown as days plus hours; with days 0 only the hours-left string is
                // used.
                val days = (millis / (1000 * 60 * 60 * 24)).toInt()
                val hours = (millis / (1000 * 60 * 60) % 24).toInt()

                val res = resources
                when {
                    days != 0 -> {
                        var data = res.getQuantityString(R.plurals.days, days, days)
                        // Hours are appended only when positive, so a whole number of days shows
                        // days alone.
                        if (hours > 0) {
                            data = String.format("%s %s", data, res.getQuantityString(R.plurals.hours, hours, hours))
                        }
                        data
                    }
                    else -> res.getQuantityString(R.plurals.hours_left, hours, hours)
                }
            }
        }

        binding.contentRiseAd.apply {
            textFreeRiseDate.text = date
            textFreeRaiseAdDescription.text =
                getString(R.string.free_raise_ad_description, settings.freeUpPeriod)
            textFreRiseUpdatedDesc.text = getString(R.string.free_raise_ad_update_date, settings.freeUpPeriod)
            groupFreeRise.isVisible = true
        }
    }

    /**
     * Keeps exactly one of apply and done visible.
     */
    private fun bindActionButtons(showButtonApply: Boolean) {
        binding.contentRiseAd.btnApply.isVisible = showButtonApply
        binding.contentRiseAd.btnDone.isVisible = showButtonApply.not()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun riseMyAdItem(id: Int) {
        // The loader is shown on subscribe and hidden in doFinally; on failure a dialog is shown
        // whose button sets RESULT_OK and calls finishOrLogout.
        disposeOnDestroy(
            advertInteractor.pickUpAd(id)
                .doOnSubscribe { binding.contentRiseAd.viewLoader.isVisible = true }
                .doFinally { binding.contentRiseAd.viewLoader.isVisible = false }
                .subscribeBy(
                    onSuccess = { handleSuccessResult(it) },
                    onError = {
                        binding.contentRiseAd.viewLoader.isVisible = false
                        val title = getString(R.string.something_went_wrong)
                        val message = getString(R.string.request_failed)
                        AlertDialogFactory.createDialog(this, title, message, { _, _ ->
                            setResult(RESULT_OK)
                            finishOrLogout()
                        }, null, null, null)
                    }
                )
        )
    }

    /**
     * Status 1 shows an error dialog; status 0 logs the event, swaps the groups, hides apply and
     * saves the returned advert; any other status changes nothing.
     */
    private fun handleSuccessResult(body: ResponseBody) {
        try {
            val result = JSONObject(body.string())
            when (result.getInt("status")) {
                1 -> {
                    val title = getString(R.string.something_went_wrong)
                    val message = getString(R.string.request_failed)
                    AlertDialogFactory.createDialog(this, title, message, null)
                }
                0 -> {
                    eventTracker.logEvent(Event.UpdateAdFree, AnalyticsType.DEFAULT)
                    binding.contentRiseAd.apply {
                        groupFreeRiseUpdated.isVisible = true
                        // isInvisible keeps the group's layout space while hiding it.
                        groupFreeRise.isInvisible = true
                    }
                    bindActionButtons(false)
                    adItem = Advertises.createOrUpdateAd(result.getJSONObject("advert"))
                }
            }
        } catch (ignore: JSONException) {
        } catch (ignore: IOException) {
        }

        binding.contentRiseAd.viewLoader.isVisible = false
    }

    companion object {
        /**
         * Intent key for the int ad id read in onCreate.
         */
        private const val EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
    }
}
