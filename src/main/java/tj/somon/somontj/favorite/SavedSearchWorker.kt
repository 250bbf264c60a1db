/*
 * Loads the logged-in user's saved searches, adds up their newCount values and sends the total as
 * a local broadcast with the NEW_AD_ACTION action and the EXTRA_AD_COUNT extra. The work runs
 * through WorkManager, either once immediately or every 15 minutes. Both requests need a connected
 * network and use a unique name with REPLACE, so only the latest request of each kind stays
 * scheduled.
 */
package tj.somon.somontj.favorite

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.utils.AppSettings

class SavedSearchWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Filled by the inject call in syncSearch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    override fun doWork(): Result {
        return syncSearch()
    }

    /**
     * Injection has to come before the interactor is used.
     */
    private fun syncSearch(): Result {
        Application.getInstance().componentHolder.appComponent.inject(this)

        if (!AppSettings.isLogged()) {
            return Result.success()
        }

        // A check is made here for interruption before the network load.
        if (Thread.currentThread().isInterrupted) {
            return Result.failure()
        }

        // If loading throws, the run returns failure and no broadcast is sent.
        val searchList: List<SavedSearchModel>?
        try {
            searchList = savedSearchInteractor.loadFavoriteSearch().blockingGet()
        } catch (exc: Exception) {
            return Result.failure()
        }

        // A null list sends no broadcast, while an empty list broadcasts 0. For example, searches
        // with newCount 2 and 5 broadcast 7.
        searchList?.let {
            var count = 0
            for (search in it) {
                count += search.newCount
            }
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(
                    Intent("tj.somon.somontj.NEW_AD_ACTION")
                        .putExtra("tj.somon.somontj.EXTRA_AD_COUNT", count)
                )
        }

        return Result.success()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SavedSearchWorker.startNow() without going through
         * Companion.
         */
        @JvmStatic
        fun startNow() {
            Timber.v("SavedSearchJobService::startNow")

            val request: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(SavedSearchWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()

            // REPLACE cancels an immediate run that is still pending or running, so the newest
            // request is the one that finishes.
            WorkManager
                .getInstance(Application.getInstance())
                .enqueueUniqueWork(
                    "SavedSearchJobService.immediate",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        fun schedule() {
            Timber.v("SavedSearchJobService::schedule")

            // Fifteen minutes is the shortest repeat interval WorkManager allows for periodic
            // work.
            val periodicWorkRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(
                    SavedSearchWorker::class.java, 15,
                    TimeUnit.MINUTES
                )
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()

            WorkManager
                .getInstance(Application.getInstance())
                .enqueueUniquePeriodicWork(
                    "SavedSearchJobService.schedule",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
        }
    }
}
