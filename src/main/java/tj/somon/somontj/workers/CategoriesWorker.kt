/*
 * Refreshes the full category tree in the background through WorkManager. startNow enqueues a
 * unique one-time request that waits for a network and is dropped if one is already queued or
 * running. doWork injects CategoryInteractor from the application component and blocks on
 * loadFullTree. A returned error or any thrown exception asks for a retry with linear backoff, so
 * the delays grow as 30, 60 and 90 seconds; only a null result counts as success.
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
import tj.somon.somontj.model.interactor.category.CategoryInteractor

class CategoriesWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * This is filled by inject inside loadFullTree, because WorkManager constructs the worker;
     * reading it before that throws.
     */
    @Inject
    lateinit var categoryInteractor: CategoryInteractor

    companion object {

        fun startNow() {
            Timber.v("CategoriesWorker::startNow")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val jobRequest = OneTimeWorkRequest.Builder(CategoriesWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(Application.instance).enqueueUniqueWork("CategoriesWorker.immediate", ExistingWorkPolicy.KEEP, jobRequest)
        }
    }

    override fun doWork(): Result {
        return loadFullTree()
    }

    private fun loadFullTree(): Result {
        return try {
            Application.instance
                    .componentHolder
                    .appComponent
                    .inject(this)
            // blockingGet yields an error or null, and the non-local return inside let leaves
            // loadFullTree with retry.
            categoryInteractor.loadFullTree()
                .blockingGet()
                ?.let { error ->
                    Timber.e(error, "loadFullTree uploading error")
                    return Result.retry()
                }
            return Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.retry()
        }
    }

}
