/*
 * Runs the screen that sends a CV file for an ad, tied to a lifecycle owner that it observes. On
 * ON_CREATE it fills the subtitle and the profile's phone and email. A picked file arrives through
 * result and is validated and stored in the model. sendCv uploads the file with the form fields,
 * logs analytics on success and sends failures to processError, which turns server field errors
 * into view messages. ON_STOP drops pending requests, ON_DESTROY unregisters the observer, and
 * saveState and restoreState carry the URI and field text across recreation.
 */
package tj.somon.somontj.ui.detail.cv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.sentry.Breadcrumb

import java.io.IOException
import java.util.HashMap

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker

class CvPresenter constructor(aLifecycleOwner: LifecycleOwner, aView: CvMVP.View, aModel: CvMVP.Model) :
        CvMVP.Presenter, LifecycleObserver {

    /**
     * Holds send subscriptions; clear() on ON_STOP disposes them but keeps the container usable
     * for later sends.
     */
    private val mDisposable = CompositeDisposable()

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Nullable so destroy can drop the reference to the owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = aLifecycleOwner
    private val mView: CvMVP.View = aView
    private val mModel: CvMVP.Model = aModel

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * Injection fills eventTracker and profileInteractor, so the lateinit fields are usable only
     * once construction has finished.
     */
    init {
        aLifecycleOwner.lifecycle.addObserver(this)
        Application.getInstance().componentHolder.appComponent.inject(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAttach() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onDetach() {
        mDisposable.clear()
    }

    override fun onAttachCvFile() {
        mView.showFileExplorer()
    }

    /**
     * Other request codes, cancelled picks and a null intent are ignored silently; an intent
     * without a data URI gets an error shown.
     */
    override fun result(aRequestCode: Int, aResultCode: Int, aData: Intent?) {
        // 11 is the request code of the CV file picker
        if (aRequestCode != 11 || aResultCode != Activity.RESULT_OK) {
            return
        }

        if (aData == null) {
            return
        }

        aData.data?.let { uri ->
            val msg = "Get CV fileName: mUri: " + uri

            ErrorHandling.addBreadcrumb(Breadcrumb.user("user", msg))

            // The URI is stored before validation, so an invalid file stays in the model until
            // clearCvFile runs or another file is picked.
            mModel.storeUri(uri)

            if (mModel.isFileValid(uri) && mModel.isFileSizeValid(uri)) {
                mView.showAttachedFile(uri)
            } else {
                mView.showAttachedFileInvalid()
            }

            return
        }

        mView.showGetFileError()
    }

    override fun sendCv(aAdId: Int) {
        // When the model reports the ad as invalid, no request is made.
        if (!mModel.isAdValid) {
            mView.showAdInvalid()
            return
        }

        // Email, phone and text are read from the view at the moment of sending.
        mModel.sendFile(aAdId, mView.getEmail(), mView.getPhone(), mView.getText())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.showProgress()
            }
            .doFinally(mView::hideProgress)
            .subscribe({ aResponseBody: ResponseBody ->
                val profile: Profile? = ProfileCache.getInstance().getProfile()
                // -1 stands in for the user id when no profile is cached.
                val userId: Int = profile?.id ?: -1
                eventTracker.logEvent(Event.SendCVSuccessEvent(aAdId, userId))
                mView.onCvSent()
            }, { aThrowable: Throwable -> processError(aThrowable) }).also {
                mDisposable.add(it)
            }
    }

    override fun saveState(aOutState: Bundle) {
        val uri = mModel.uri

        if (uri != null) {
            // The URI key is written only when a file is attached.
            aOutState.putParcelable(EXTRA_URI, uri)
        }

        aOutState.putString(EXTRA_PHONE, mView.getPhone())
        aOutState.putString(EXTRA_EMAIL, mView.getEmail())
        aOutState.putString(EXTRA_TEXT, mView.getText())
    }

    override fun clearCvFile() {
        mModel.storeUri(null)
    }

    override fun restoreState(aSavedInstanceState: Bundle) {
        val uri: Uri? = aSavedInstanceState.getParcelable(EXTRA_URI)

        if (uri != null) {
            mModel.storeUri(uri)
            // The restored file is shown again without being revalidated.
            mView.showAttachedFile(uri)
        }

        mView.setEmail(aSavedInstanceState.getString(EXTRA_EMAIL))
        mView.setPhone(aSavedInstanceState.getString(EXTRA_PHONE))
        mView.setText(aSavedInstanceState.getString(EXTRA_TEXT))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInitialize() {
        Timber.v("%s: onInitialize", CvPresenter::class.java.simpleName)
        mView.setSubTitle(mModel.getAdTitle())
        // blockingGet blocks the calling thread until the profile arrives; a null profile leaves
        // null in the field.
        mView.setPhone(profileInteractor.profile.blockingGet()?.phone)
        mView.setEmail(profileInteractor.profile.blockingGet()?.email)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Timber.v("%s: destroy", CvPresenter::class.java.simpleName)
        val lifecycleOwner = mLifecycleOwner!!
        lifecycleOwner.lifecycle.removeObserver(this)
        // After this, the presenter holds no reference to the owner.
        mLifecycleOwner = null
    }

    /**
     * The subclass captures the generic map type so Gson can parse the error body into field names
     * mapped to message lists.
     */
    private class ProcessErrorTypeOfT : TypeToken<HashMap<String, List<String>>>()

    /**
     * Every failure first logs a breadcrumb, a SendCvFail analytics event and a Timber error.
     */
    private fun processError(aThrowable: Throwable) {
        val msg = "Get CV fileName: mUri: " + aThrowable

        ErrorHandling.addBreadcrumb(Breadcrumb.user("user", msg))

        eventTracker.logEvent(Event.SendCvFail,AnalyticsType.DEFAULT)
        Timber.e(aThrowable)

        if (aThrowable is HttpException) {
            try {
                // The error body is parsed as field name to messages; a null body string makes
                // Gson return null, and malformed JSON lands in the catch.
                val responseBody =
                    aThrowable.response()!!.errorBody()
                val json = responseBody?.string()
                val errors: HashMap<String, List<String>>? =
                    Gson().fromJson(json, ProcessErrorTypeOfT().type)

                if (errors == null) {
                    mView.showNetworkError()
                } else {
                    // Only the first matching key in the order phone, email, text, cv_file is
                    // shown; for example, with both text and sender_email present, only the email
                    // errors appear. A map with none of these keys shows nothing.
                    if (errors.containsKey("sender_phone")) {
                        mView.showPhoneErrors(errors["sender_phone"])
                    } else if (errors.containsKey("sender_email")) {
                        mView.showEmailErrors(errors["sender_email"])
                    } else if (errors.containsKey("text")) {
                        mView.showTextErrors(errors["text"])
                    } else if (errors.containsKey("cv_file")) {
                        mView.showFileErrors(errors["cv_file"])
                    }
                }
            } catch (exception: Exception) {
                ErrorHandling.handleWarningException(aThrowable)
                mView.showNetworkError()
            }
        } else if (aThrowable is IOException) {
            ErrorHandling.handleWarningException(aThrowable)
            // For I/O failures, the exception's own message is shown.
            mView.showError(aThrowable.message)
        } else {
            ErrorHandling.handleWarningException(aThrowable)
            mView.showNetworkError()
        }
    }

    companion object {
        /**
         * Bundle keys used by saveState and restoreState.
         */
        const val EXTRA_URI = "tj.somon.somontj.EXTRA_URI"
        private const val EXTRA_PHONE = "tj.somon.somontj.EXTRA_PHONE"
        private const val EXTRA_EMAIL = "tj.somon.somontj.EXTRA_EMAIL"
        const val EXTRA_TEXT = "tj.somon.somontj.EXTRA_TEXT"
    }
}
