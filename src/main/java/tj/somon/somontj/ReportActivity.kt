/*
 * Screen for reporting an ad: it loads the ad by id from Realm, sends the typed complaint text
 * through CommonRepository, and closes with RESULT_OK when the server accepts it. onCreate must
 * run first, because it sets the binding and adItem that the click handler and processResponse
 * use. A ban flag from ProfileInteractor switches the send button on or off, and server-side
 * errors are shown under the text field until the user types again.
 */
package tj.somon.somontj

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import tj.somon.somontj.databinding.ActivityReportBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.retrofit.request.Claim
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity

class ReportActivity : BaseActivity() {

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var eventTracker: EventTracker
    private lateinit var binding: ActivityReportBinding
    var adItem: AdItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the @Inject fields are already set when the
        // rest of onCreate uses them.
        getAppComponent().inject(this@ReportActivity)
        super.onCreate(savedInstanceState)

        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableToolbarWithHomeAsUp()

        // The subscription is tied to onStop, and the send button is enabled only while the user
        // is not banned. On an error only a warning is handled, and the button keeps its current
        // state.
        disposeOnStop(
            profileInteractor.isUserBanned
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isBanned ->
                        binding.layoutReport.button2.isEnabled = !isBanned
                    },
                    { e -> ErrorHandling.handleWarningException(e) }
                )
        )

        binding.layoutReport.claimEdiText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears the error message left by a rejected report.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.layoutReport.claimEditTextLayout.error = ""
                binding.layoutReport.claimEditTextLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // If no ad matches the id extra (default -1), the activity finishes, so later code can
        // treat adItem as set.
        adItem = mRealm
            .where(AdItem::class.java)
            .equalTo("id", intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1))
            .findFirst()
        if (adItem == null) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun onReportClick(v: View) {
        // The button stays unclickable until the request finishes, which blocks duplicate
        // submissions; both callbacks restore it.
        v.isClickable = false
        eventTracker.logEvent(Event.SendReport)

        val claimText = binding.layoutReport.claimEdiText.text.toString()
        val claim = Claim(claimText)
        // The !! relies on onCreate having finished the activity when no ad was found.
        commonRepository.claim(adItem!!.id, claim).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    try {
                        val responseBody = response.body()
                        responseBody?.let {
                            // Reading string() consumes the body, so it is read once and parsed
                            // here; IOException and JSONException both go to the shared error
                            // handler.
                            val jsonObject = JSONObject(responseBody.string())
                            processResponse(jsonObject)
                        } ?: run {
                            // Handle the case where response.body() is null
                            ErrorHandling.handleResponseProcessingError(call, response, 200)
                        }
                    } catch (e: IOException) {
                        ErrorHandling.handleResponseProcessingError(call, response, e, null)
                    } catch (e: JSONException) {
                        ErrorHandling.handleResponseProcessingError(call, response, e, null)
                    }
                } else {
                    ErrorHandling.handleResponseProcessingError(call, response, 200)
                }
                // This runs after every branch above, because the catch blocks do not return
                // early.
                v.isClickable = true
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ErrorHandling.handleRetrofitFailure(call, t)
                v.isClickable = true
            }
        })
    }

    /**
     * For example, {"status":0} sets RESULT_OK and finishes, while {"status":1,"errors":["a","b"]}
     * shows "a\nb" as the field error. If status or errors is missing, a JSONException is thrown.
     */
    internal fun processResponse(jsonObject: JSONObject) {
        try {
            val status = jsonObject.getInt("status")
            if (status == 0) {
                setResult(RESULT_OK)
                finish()
            } else {
                val errors = jsonObject.getJSONArray("errors")
                binding.layoutReport.claimEditTextLayout.error =
                    (0 until errors.length()).joinToString("\n") { errors.optString(it) }
            }
        } catch (e: JSONException) {
            // The parse error is only logged at debug level, so the user sees no message and the
            // screen stays open.
            Timber.d("Json exception %s", e.message)
        }
    }
}
