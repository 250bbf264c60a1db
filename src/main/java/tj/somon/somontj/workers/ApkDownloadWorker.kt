/*
 * Downloads an APK from a URL in the background with WorkManager and reports on it through
 * app-wide broadcasts. startNow enqueues a unique one-time request that waits for a network
 * connection and carries the URL as input data, and doWork reads the URL back under the same key.
 * doWork sends a start broadcast, streams the response into a file in the app's private files
 * directory, then sends a completion broadcast carrying a URI for that file. If an IOException
 * occurs, it sends an error broadcast with a connection flag instead.
 */
package tj.somon.somontj.workers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.utils.Networks

class ApkDownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        /**
         * Because of ExistingWorkPolicy.KEEP, a call made while a request under this unique name
         * is still pending or running is dropped, so a different URL passed in the meantime is not
         * downloaded; the returned Operation reports the enqueue outcome.
         */
        fun startNow(apkDownloadUrl: String): Operation {
            Timber.v("ApkDownloadWorker::startNow")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder()
                .put("tj.somon.somontj.EXTRA_DOWNLOAD_URL", apkDownloadUrl)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ApkDownloadWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()

            return WorkManager.getInstance(Application.instance).enqueueUniqueWork(
                "tj.somon.somontj_apk_download_worker_immediate",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    override fun doWork(): Result {
        try {
            // The start broadcast goes out before the URL is checked, so an empty URL gives a
            // start broadcast followed by failure, with no completion or error broadcast.
            applicationContext.sendBroadcast(Intent("tj.somon.somontj.ACTION_APK_DOWNLOAD_STARTED"))

            val context = applicationContext
            var downloadUrl = inputData.getString("tj.somon.somontj.EXTRA_DOWNLOAD_URL").orEmpty()

            if (downloadUrl.isEmpty()) {
                return Result.failure()
            }

            // The name comes from app_name with dots replaced, so "Foo.Bar" becomes "Foo_Bar.apk";
            // any earlier file with that name is deleted first so the write starts from an empty
            // file.
            val downloadingFileName = context.getString(R.string.app_name)
                .replace(".", "_") + ".apk"
            val apkFile = File(context.filesDir, downloadingFileName)
            apkFile.takeIf { it.exists() }?.delete()

            downloadUrl = downloadUrl.replace("http://", "https://")
            val url = URL(downloadUrl)
            // One minute, which is 60000 ms, is used for both the connect and the read timeout.
            val timeout = TimeUnit.MINUTES.toMillis(1).toInt()
            val urlConnection = url.openConnection().also {
                it.readTimeout = timeout
                it.connectTimeout = timeout
                it.connect()
            }

            urlConnection.inputStream.use { inputStream ->
                FileOutputStream(apkFile).use { outputStream ->
                    val buffer = ByteArray(2048)
                    var cnt = -1

                    // The read count is kept in cnt so that only the bytes filled in the last,
                    // possibly partial, chunk are written; -1 marks the end of the stream.
                    while (inputStream.read(buffer).also { cnt = it } != -1) {
                        outputStream.write(buffer, 0, cnt)
                    }
                }
            }
            val downloadedUri = when {
                // From API 24 the file is exposed as a content URI through FileProvider under the
                // authority packageName plus ".fileprovider"; older versions get a plain file URI.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    apkFile
                )
                else -> Uri.fromFile(apkFile)
            }
            val broadcastIntent = Intent("tj.somon.somontj.ACTION_APK_DOWNLOAD_COMPLETE")
                .putExtra("tj.somon.somontj.EXTRA_DOWNLOADED_URI", downloadedUri)
            applicationContext.sendBroadcast(broadcastIntent)
        } catch (e: IOException) {
            // Only IOException is turned into the error broadcast and failure; the flag tells
            // receivers whether Networks classed the exception as a connection problem.
            val broadcastIntent = Intent("tj.somon.somontj.ACTION_APK_DOWNLOAD_ERROR")
                .putExtra("tj.somon.somontj.EXTRA_IS_CONNECTION_ERROR", Networks.isConnectionException(e))
            applicationContext.sendBroadcast(broadcastIntent)

            return Result.failure()
        }

        return Result.success()
    }
}
