/*
 * Pushes locally stored favorite changes to the server and then pulls the server's favorite id
 * list back into local storage. Each run first injects its dependencies. A logged-out user gets an
 * immediate success. An interruption or any thrown exception makes the run return failure. During
 * the sync a Realm instance is held open and closed afterwards. The companion functions enqueue
 * the worker through WorkManager as an immediate, a delayed or an hourly periodic unique job, and
 * each of them requires a connected network.
 */
package tj.somon.somontj.favorite

import android.content.Context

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
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.repository.favorite.remote.RemoteFavoriteRepository
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.utils.AppSettings

class FavoritesUploadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Both fields are filled by the inject call at the start of syncFavorites, so reading them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor
    @Inject
    lateinit var remoteFavoriteRepository: RemoteFavoriteRepository

    override fun doWork(): Result {
        return syncFavorites()
    }

    /**
     * Removals are sent before additions, and the server's id list is applied last, so the local
     * state ends up matching whatever the server holds after both uploads.
     */
    private fun syncFavorites(): Result {
        (Application.getInstance().componentHolder.appComponent.inject(this))
        Timber.v("FavoritesUploadJobService::syncFavorites")

        // With no logged-in user there is nothing to sync, and returning success keeps WorkManager
        // from treating the run as an error.
        if (!AppSettings.isLogged()) {
            return Result.success()
        }

        if (Thread.currentThread().isInterrupted) {
            Timber.v("FavoritesUploadJobService::syncFavorites interrupted")
            return Result.failure()
        }

        // The Realm instance is obtained before any network call, so a storage failure stops the
        // run before anything is sent.
        val realm = try {
            SafeRealm.get().realm()
        } catch (e: Exception) {
            Timber.w(e, "%s job failed. Reschedule", this::class.java.simpleName)
            return Result.failure()
        }

        return try {
            // use closes the Realm instance on every exit path, including the early return inside
            // the block and any exception caught below.
            realm.use {
                syncDeleted()
                if (Thread.currentThread().isInterrupted) {
                    Timber.v("FavoritesUploadJobService::syncFavorites interrupted")
                    return Result.failure()
                }
                syncAdded()
                // The full remote id list is fetched after both uploads, so it already reflects
                // the removals and additions just sent.
                val ids = remoteFavoriteRepository.favoriteIds().blockingGet()

                // This single-argument updateFavorites takes only the server's ids, unlike the
                // three-argument call used by syncAdded and syncDeleted.
                liteAdInteractor.updateFavorites(ids.toIntArray()).blockingGet()
                Result.success()
            }
        } catch (exc: Exception) {
            Timber.w(
                exc,
                "%s job failed. Reschedule",
                this::class.java.simpleName
            )
            Result.failure()
        }
    }

    private fun syncAdded() {
        // The false argument selects the ids that go to addFavorite, while syncDeleted passes true
        // and sends its ids to removeFavorite.
        val ids = liteAdInteractor.getLocalFavoriteIds(false).blockingGet()
        if (ids.isNotEmpty()) {
            val response = remoteFavoriteRepository.addFavorite(*ids).blockingGet()
            // An unsuccessful response is skipped without an exception, so the local ids are not
            // updated and the run still reaches success.
            if (response.isSuccessful) {
                val navFavoriteEntity = response.body()
                // A null body gives an empty navIds array, and updateFavorites is still called
                // with the uploaded ids.
                val navIds = navFavoriteEntity?.ids ?: listOf()
                liteAdInteractor.updateFavorites(true, ids, navIds.toIntArray()).blockingGet()
            }
        }
        Timber.v(
            "FavoritesUploadJobService::syncFavorites - syncAdded completed (%d items)",
            ids.size
        )
    }

    private fun syncDeleted() {
        val ids = liteAdInteractor.getLocalFavoriteIds(true).blockingGet()
        if (ids.isNotEmpty()) {
            val response = remoteFavoriteRepository.removeFavorite(*ids).blockingGet()
            if (response.isSuccessful) {
                val navFavoriteEntity = response.body()
                val navIds = navFavoriteEntity?.ids ?: listOf()
                liteAdInteractor.updateFavorites(true, ids, navIds.toIntArray()).blockingGet()
            }
        }
        Timber.v(
            "FavoritesUploadJobService::syncFavorites - syncDeleted completed (%d items)",
            ids.size
        )
    }

    companion object {
        /**
         * KEEP ignores this request while a job with the same unique name is still pending or
         * running, so repeated calls start at most one immediate sync.
         */
        fun startNow() {
            Timber.v("FavoritesUploadJobService::startNow")

            val request: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(FavoritesUploadWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()

            WorkManager
                .getInstance(Application.getInstance())
                .enqueueUniqueWork(
                    "FavoritesUploadJobService.immediate",
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }

        /**
         * REPLACE cancels any queued delayed job and restarts the 20-second delay. Calls at 0s and
         * 10s therefore lead to one run at about 30s.
         */
        fun startDelayed() {
            Timber.v("FavoritesUploadJobService::startDelayed")
            val request: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(FavoritesUploadWorker::class.java)
                    .setInitialDelay(20, TimeUnit.SECONDS)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()

            WorkManager
                .getInstance(Application.getInstance())
                .enqueueUniqueWork(
                    "FavoritesUploadJobService.delayed",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * REPLACE swaps out any existing hourly schedule on each call, and the new schedule starts
         * with a 20-second initial delay.
         */
        fun schedule() {
            Timber.v("FavoritesUploadJobService::schedule")

            val periodicWorkRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(
                    FavoritesUploadWorker::class.java, 1,
                    TimeUnit.HOURS
                )
                    .setInitialDelay(20, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()

            WorkManager
                .getInstance(Application.getInstance())
                .enqueueUniquePeriodicWork(
                    "FavoritesUploadJobService.schedule",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
        }
    }
}
