/*
 * Runs a one-off background job that uploads device information to the server. The job is
 * scheduled through the job dispatcher with a network constraint. startNow queues the job and
 * replaces any pending one with the same tag. When the dispatcher runs it, onRunJob opens a server
 * dependency scope, injects deviceInteractor and blocks on the upload, turning any error into a
 * retry result. The server scope is closed afterwards.
 */
package tj.somon.somontj.deviceinfo

import android.content.Context

import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.SimpleJobService
import com.google.gson.Gson

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.toothpick.module.ServerModule

import toothpick.Toothpick

class DeviceInfoUploadJobService : SimpleJobService() {

    /**
     * Set by Toothpick.inject inside uploadDeviceInfo and left uninitialized until then, so
     * nothing may read it before that call.
     */
    @Inject
    lateinit var deviceInteractor: DeviceInteractor

    override fun onRunJob(aParameters: JobParameters): Int {
        return uploadDeviceInfo(aParameters)
    }

    /**
     * Returns a JobService result code. It gives RESULT_SUCCESS only when the upload yields no
     * error. An interruption, a returned error or any thrown Exception gives RESULT_FAIL_RETRY, so
     * the dispatcher reschedules the job under its linear retry strategy.
     */
    private fun uploadDeviceInfo(parameters: JobParameters): Int {
        return try {
            val prefManager = PrefManager(this, Gson())
            // Opens the server scope as a child of the app scope, so the injection below sees the
            // bindings of both scopes.
            val serverScope = Toothpick.openScopes("app_scope", "server_scope")
            serverScope.installModules(ServerModule(prefManager))
            Toothpick.inject(this, serverScope)

            if (Thread.currentThread().isInterrupted) {
                Timber.v("DeviceInfoUploadJobService::uploadDeviceInfo interrupted")
                return JobService.RESULT_FAIL_RETRY
            }

            // blockingGet holds this worker thread until the upload finishes. A non-null value is
            // treated as the upload error.
            val deviceInfoUploadError = deviceInteractor.uploadDeviceInfo().blockingGet()
            if (deviceInfoUploadError != null) {
                Timber.e(deviceInfoUploadError, "DeviceInfo uploading error")
                return JobService.RESULT_FAIL_RETRY
            }
            return JobService.RESULT_SUCCESS
        } catch (e: Exception) {
            Timber.e(e)
            JobService.RESULT_FAIL_RETRY
        } finally {
            // Runs on every path, early returns included, so the server scope opened above ends
            // with this job run.
            Toothpick.closeScope("server_scope")
        }
    }

    companion object {
        fun startNow(aContext: Context) {
            Timber.v("DeviceInfoUploadJobService::startNow")

            val driver = GooglePlayDriver(aContext)
            val dispatcher = FirebaseJobDispatcher(driver)
            // Schedules a non-recurring job that survives reboots (Lifetime.FOREVER) and runs once
            // any network is available. Because of setReplaceCurrent and the fixed tag, calling
            // startNow again replaces a pending job instead of queuing a second one.
            dispatcher.schedule(
                dispatcher.newJobBuilder()
                    .setService(DeviceInfoUploadJobService::class.java)
                    .setTag("DeviceInfoUploadJobService.immediate")
                    .setRecurring(false)
                    .setLifetime(Lifetime.FOREVER)
                    .setReplaceCurrent(true)
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .setConstraints(Constraint.ON_ANY_NETWORK)
                    .build()
            )
        }
    }
}
