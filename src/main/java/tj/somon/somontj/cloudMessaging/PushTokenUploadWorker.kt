/*
 * Uploads the device's push token to the server as background work that runs only while a network
 * is connected. Callers use startNow with a fresh token or resendToken to send the stored one
 * again, and both enqueue the same uniquely named one-time request. When the work runs, it injects
 * its dependencies, picks the token, and checks the permission and the stored sent flag. It then
 * sends the token and records the outcome in PrefManager, asking WorkManager to retry on failure.
 */
package tj.somon.somontj.cloudMessaging

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.workers.DeviceInfoUploadWorker

class PushTokenUploadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Both fields are filled by the component injection inside uploadToken, so they must not be
     * read before that call.
     */
    @Inject lateinit var deviceInteractor: DeviceInteractor
    @Inject lateinit var prefManager: PrefManager

    companion object {
        private const val PREF_EXTRA_PUSH_TOKEN = "tj.somon.somontj.EXTRA_PUSH_TOKEN"
        private const val PREF_EXTRA_RESEND_TOKEN = "tj.somon.somontj.EXTRA_RESEND_TOKEN"


        @JvmStatic
        fun resendToken() {
            Timber.v("PushTokenUploadWorker:resendToken")

            // Only the flag travels with the request, and the token itself is read from
            // PrefManager when the work runs.
            val data = workDataOf(PREF_EXTRA_RESEND_TOKEN to true)
            startWorker(data)

            Timber.v("Scheduled PushTokenUploadWorker")
        }

        @JvmStatic
        fun startNow(pushToken: String) {
            Timber.v("PushTokenUploadWorker::startNow")

            val data = workDataOf(PREF_EXTRA_PUSH_TOKEN to pushToken)
            startWorker(data)

            Timber.v("Scheduled PushTokenUploadWorker")
        }

        private fun startWorker(data: Data) {
            // Both entry points share this unique name, so with REPLACE a newer request cancels
            // one that has not finished yet.
            WorkManager.getInstance(Application.instance).enqueueUniqueWork(
                    "PushTokenUploadJobService.immediate",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(
                            PushTokenUploadWorker::class.java
                    ).setInputData(
                            data
                    ).setConstraints(
                            Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                    ).build()
            )
        }
    }

    override fun doWork(): Result {
        return uploadToken()
    }

    private fun uploadToken(): Result {
        Timber.v("PushTokenUploadJobService::uploadToken")

        var token = inputData.getString(PREF_EXTRA_PUSH_TOKEN)
        val resend = inputData.getBoolean(PREF_EXTRA_RESEND_TOKEN, false)

        Application.instance.componentHolder.appComponent.inject(this)

        if (resend) {
            token = prefManager.pushToken()
        }

        if (token.isNullOrEmpty()) {
            Timber.v("Token is empty")
            // Failure ends this work without a retry.
            return Result.failure()
        }

        if (!prefManager.isTokenSendingAllowed()) {
            Timber.v("Token sending is not allowed")
            // Returning success keeps WorkManager from rescheduling the work while sending is not
            // allowed.
            return Result.success()
        }

        try {
            // On a resend the token was just read from prefManager.pushToken, so tokenChanged is
            // false and the upload is skipped once isTokenSent is true.
            val tokenChanged = token != prefManager.pushToken()

            if (prefManager.isTokenSent() && !tokenChanged) {
                return Result.success()
            }

            AppSettings.setPushToken(applicationContext, token)
            DeviceInfoUploadWorker.startNow()

            // blockingGet waits on the worker's background thread. A response that is not
            // successful leads to a retry and leaves the sent flag as it was.
            val response = deviceInteractor.sendPushToken().blockingGet()
            if (response.isSuccessful) {
                Timber.v("Firebase Token was sent to server successfully: %s", token)
                prefManager.setTokenSent(true)
            } else {
                return Result.retry()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to send pushToken")
            // Clearing the flag makes the next run send the token again even if it is unchanged.
            prefManager.setTokenSent(false)
            return Result.retry()
        }

        Timber.v("PushTokenUploadJobService::uploadToken completed")
        return Result.success()
    }
}
