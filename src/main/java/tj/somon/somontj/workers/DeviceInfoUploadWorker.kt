/*
 * Uploads device information in the background through WorkManager. startNow enqueues a unique
 * one-time request that needs a network connection, and KEEP ignores new calls while one is
 * pending or running. doWork injects DeviceInteractor from the application component, then blocks
 * until the upload finishes. An error result or any thrown exception returns retry, and linear
 * backoff spaces the attempts 30, 60 and 90 seconds apart; a null result means success.
 */
package tj.somon.somontj.workers

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.model.interactor.launch.DeviceInteractor

class DeviceInfoUploadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var deviceInteractor: DeviceInteractor

    companion object {
        @JvmStatic
        fun startNow() {
            Timber.v("DeviceInfoUploadJobService::startNow")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val jobRequest = OneTimeWorkRequest.Builder(DeviceInfoUploadWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(Application.instance).enqueueUniqueWork("DeviceInfoUploadJobService.immediate", ExistingWorkPolicy.KEEP, jobRequest)
        }
    }

    override fun doWork(): Result {
        return uploadDeviceInfo()
    }

    private fun uploadDeviceInfo(): Result {
        return try {
            Application.instance
                    .componentHolder
                    .appComponent
                    .inject(this)

            // This blocks the worker thread until the upload completes; a non-null value is logged
            // and returns retry from uploadDeviceInfo, and null falls through to success.
            deviceInteractor.uploadDeviceInfo()
                .blockingGet()
                ?.let { error ->
                    Timber.e(error, "DeviceInfo uploading error")
                    return Result.retry()
                }

            return Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.retry()
        }
    }
}
