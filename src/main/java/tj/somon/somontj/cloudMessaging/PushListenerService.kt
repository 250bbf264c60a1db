/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification; tapping
 * it opens a screen chosen from the message's "target" URI. Refreshed tokens are handed to
 * PushTokenUploadWorker. onMessageReceived takes the title, text and icon either from the
 * notification part or from data keys, and records an "antiblock" server value when one is
 * present. It then calls findActivityForUri to build the tap Intent and displayNotification to
 * post the notification. findActivityForUri blocks on the user profile, and sometimes on
 * saved-search lookups, to pick between the main activity with a "push" extra, the personal advert
 * screen, and login.
 */
package tj.somon.somontj.cloudMessaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.Random
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.AppActivity
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.push.PushTargetTypes
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity
import tj.somon.somontj.utils.AppSettings

class PushListenerService : FirebaseMessagingService() {

    /**
     * Injection must happen here, before any message is handled, because findActivityForUri and
     * processFavoriteSearchNotification read the lateinit fields and would throw if they were
     * still unset.
     */
    override fun onCreate() {
        super.onCreate()
        Application.instance.componentHolder.appComponent.inject(this)
    }

    @Inject
    lateinit var eventTracker: EventTracker
    @Inject
    lateinit var remoteSearchRepository: RemoteSearchRepository
    @Inject
    lateinit var profileInteractor: ProfileInteractor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.v("onMessageReceived: $remoteMessage, From: ${remoteMessage.from}")

        // Set only when the data payload carries an "antiblock" key. It only matters if the
        // notification channel does not exist yet.
        var antiblock = false
        // Check if message contains a data payload.
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            Timber.d("Message data payload: $data")
            if (data.containsKey("antiblock")) {
                AppSettings.storeAntiblockServer(data["antiblock"])
                antiblock = true

            }
        }

        // Whichever branch runs, the tap target always comes from data["target"]; only title, body
        // and icon switch between the notification part and the data keys.
        val notification = remoteMessage.notification
        if (notification != null) {
            Timber.d("Message Notification Body: ${notification.body}")
            displayNotification(
                findActivityForUri(data["target"]),
                antiblock,
                notification.title,
                notification.body,
                notification.icon
            )
        } else {
            Timber.d("Message Notification Body: ${data["text"]}")
            displayNotification(
                findActivityForUri(data["target"]),
                antiblock,
                data["title"],
                data["text"],
                data["icon"]
            )
        }
    }

    /**
     * Every new token is passed straight to the upload worker, which starts at once.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        PushTokenUploadWorker.startNow(newToken)
    }

    private fun displayNotification(
        intent: Intent,
        antiblock: Boolean,
        messageTitle: String?,
        messageBody: String?,
        messageIcon: String?
    ) {
        // Builds and posts one notification. The channel, large icon and tap intent must all be
        // ready before notify is called.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "route_messages"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = getString(R.string.route_messages_channel)

            // The channel is created only once, so the antiblock flag of the first message decides
            // its importance. Later messages reuse the channel as it is.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        /*importance*/if (antiblock) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }

        val builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)

        // This fetches the icon over the network on the calling thread. If it returns null, only
        // the small icon is set.
        loadBitmap(messageIcon)?.let {
            builder.setLargeIcon(it)
        }
        builder.setSmallIcon(R.drawable.ic_notification)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A random request code keeps each PendingIntent distinct. Intents that differ only in
        // extras are treated as equal, so with a shared code, FLAG_UPDATE_CURRENT would replace
        // the "push" extra of earlier notifications still on screen.
        val pending = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent)
            .getPendingIntent(Random().nextInt(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pending)

        // A random notification id makes each push post a new entry instead of replacing the
        // previous one.
        manager.notify(Random().nextInt(), builder.build())
    }

    /**
     * Tries a plain URL stream first and falls back to Glide. Each failure is logged and
     * swallowed, so the result is null when both attempts fail; a null icon makes URL construction
     * throw straight away.
     */
    private fun loadBitmap(messageIcon: String?): Bitmap? {
        var result: Bitmap? = null

        try {
            Timber.d("loadBitmap $messageIcon")
            val url = URL(messageIcon)
            result = url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (throwable: Exception) {
            Timber.e(throwable, "Can't load image url = $messageIcon")
        }

        // The Glide fallback waits up to 30 seconds and decodes to a 512×512 target. The get()
        // call blocks until it finishes.
        if (result == null) {
            try {
                result = Glide.with(applicationContext)
                    .asBitmap()
                    .load(messageIcon)
                    .timeout(30 * DateUtils.SECOND_IN_MILLIS.toInt())
                    .submit(512, 512)
                    .get()
            } catch (exception: Throwable) {
                Timber.e(exception, "Can't load image")
            }
        }

        return result
    }

    /**
     * Maps the push target URI to the Intent launched on tap. Each host branch either returns its
     * own Intent or falls out of the when to the fallback at the end, which opens the main
     * activity with the raw target as the "push" extra.
     */
    private fun findActivityForUri(target: String?): Intent {
        // Parsing a null target throws, which is caught here, so a missing target goes straight to
        // the final fallback.
        val uri: Uri? = try {
            Uri.parse(target)
        } catch (e: Throwable) {
            null
        }


        if (uri != null) {
            // A blocking profile load. Any failure is treated as having no profile, which makes
            // profileIsActive false.
            val profile = try {
                profileInteractor.profile.blockingGet()
            } catch (exception: Exception) {
                null
            }

            Timber.e("PushListenerService $uri")
            val profileIsActive = profile != null && !profile.isBanned

            // A URI without a host opens the main activity with no "push" extra at all.
            when (uri.host ?: return AppActivity.startIntent(applicationContext)) {
                UriHosts.PUBLISH.host ->
                    return AppActivity.startIntent(applicationContext)
                        .putExtra("push", target)

                // A messages URI that has a path does not match here. It falls through to the
                // final fallback, which passes the whole target on.
                UriHosts.MESSAGES.host -> {
                    if (uri.path.isNullOrEmpty()) {

                        return AppActivity.startIntent(applicationContext)
                            .putExtra("push", PushTargetTypes.MESSAGES.value)
                    }
                }

                // With no active profile, this branch falls through to the final fallback. Path
                // segments are expected to be decimal integers, since toInt throws otherwise.
                UriHosts.MY_ADS.host -> {
                    if (profileIsActive) {
                        val pathSegments = uri.pathSegments
                        val currentUserId = profile?.id
                        when (pathSegments.size) {
                            // One segment is read as the advert id: a path of "/123" opens advert
                            // 123.
                            1 -> {
                                val advertId = pathSegments[0].trim().toInt()
                                return PersonalAdvertActivity.getStartIntent(
                                    applicationContext,
                                    advertId,
                                    "push"
                                )
                            }

                            // Two segments are read as owner id and advert id: "/7/123" opens
                            // advert 123 only when the profile id is 7. Otherwise control falls
                            // through to the final fallback.
                            2 -> {
                                val advertUserId = pathSegments[0].trim().toInt()
                                if (currentUserId != null && currentUserId == advertUserId) {
                                    val advertId = pathSegments[1].toInt()
                                    return PersonalAdvertActivity.getStartIntent(
                                        applicationContext,
                                        advertId,
                                        "push"
                                    )
                                }
                            }

                            else -> return AppActivity.startIntent(applicationContext)
                                .putExtra("push", PushTargetTypes.MY_ADS.value)
                        }
                    }
                }

                // This works like the my-ads branch but passes a boolean to
                // PersonalAdvertActivity. There is no else case, so other segment counts, a
                // mismatched owner or an inactive profile all reach the final fallback.
                UriHosts.HISTORY_AD.host -> {
                    if (profileIsActive) {
                        val pathSegments = uri.pathSegments
                        val currentUserId = profile?.id
                        val isVipApp = true
                        when (pathSegments.size) {
                            1 -> {
                                val advertId = pathSegments[0].toInt()
                                return PersonalAdvertActivity.getStartIntent(
                                    applicationContext,
                                    advertId,
                                    isVipApp
                                )
                            }

                            2 -> {
                                val advertUserId = pathSegments[0].toInt()
                                if (currentUserId != null && currentUserId == advertUserId) {
                                    val advertId = pathSegments[1].toInt()
                                    return PersonalAdvertActivity.getStartIntent(
                                        applicationContext,
                                        advertId,
                                        isVipApp
                                    )
                                }
                            }
                        }
                    }
                }

                UriHosts.FAVORITE_SEARCH_AD.host -> return processFavoriteSearchNotification(uri)

                // Two segments are read as owner id and search id. Any other count opens the
                // saved-search list, or login when there is no active profile.
                UriHosts.FAV_SEARCHES.host -> {
                    val pathSegments = uri.pathSegments

                    if (pathSegments.size == 2) {
                        val advertUserId = pathSegments[0].toInt()
                        val searchId = pathSegments[1].toInt()

                        return if (profileIsActive) {
                            // If the push belongs to the current user, it links straight to the
                            // search's ads. Otherwise the search is fetched first to confirm it
                            // can be reached.
                            if (profile != null && advertUserId == profile.id) {
                                AppActivity.startIntent(applicationContext).putExtra(
                                    "push",
                                    "lc://favorite_search_ad/$searchId"
                                )
                            } else {
                                try {
                                    // The result is discarded, and only success or failure
                                    // matters. blockingGet waits on this thread no matter what
                                    // observeOn is set to, and any error sends the user to login.
                                    remoteSearchRepository.getSavedSearch(searchId)
                                        .observeOn(Schedulers.io())
                                        .blockingGet()
                                    AppActivity.startIntent(applicationContext).putExtra(
                                        "push",
                                        "lc://favorite_search_ad/$searchId"
                                    )
                                } catch (e: Exception) {
                                    LogInActivity.getStartIntent(applicationContext)
                                }
                            }
                        } else {
                            LogInActivity.getStartIntent(applicationContext)
                        }
                    }

                    return if (profileIsActive) {
                        AppActivity.startIntent(applicationContext).putExtra(
                            "push",
                            "lc://favsearches/"
                        )
                    } else {
                        LogInActivity.getStartIntent(applicationContext)
                    }
                }
            }
        }

        // The fallback for a null or unparsable URI, unmatched hosts and branches that fell
        // through.
        return AppActivity.startIntent(applicationContext).putExtra("push", target)
    }

    /**
     * One segment is read as a search id. It links to that search's ads only if loading the
     * favorite searches succeeds and gives a non-empty list; only the list's emptiness decides,
     * not whether the id is in it. Two segments are passed through unparsed as a favsearches link,
     * and any other count opens the main activity with no extra.
     */
    private fun processFavoriteSearchNotification(uri: Uri): Intent {
        val result: Intent

        val pathSegments = uri.pathSegments

        when (pathSegments.size) {
            1 -> {
                val searchId = pathSegments[0]

                val savedSearchInteractor =
                    SavedSearchInteractor(remoteSearchRepository, eventTracker)

                // A failed load counts as an empty list, so the user lands on the main activity
                // with no extra.
                val listIsEmpty = try {
                    savedSearchInteractor.loadFavoriteSearch().blockingGet().isEmpty()
                } catch (exception: Exception) {
                    Timber.e(exception, "Can't load favorite searches")
                    true
                }

                result = if (listIsEmpty) {
                    Timber.v("Search no found $searchId")
                    AppActivity.startIntent(applicationContext)
                } else {

                    AppActivity.startIntent(applicationContext).putExtra(
                        "push",
                        "lc://favorite_search_ad/$searchId"
                    )

                }
            }

            2 -> {
                val advertUserId = pathSegments[0]
                val searchId = pathSegments[1]

                result = AppActivity.startIntent(applicationContext).putExtra(
                    "push",
                    "lc://favsearches/$advertUserId/$searchId"
                )
            }

            else -> result = AppActivity.startIntent(applicationContext)
        }
        return result
    }
}

// Parses the string as an Int, returning -1 when it isn't a valid number.
fun String.safeToInt(): Int = try {
    // "12" gives 12 and "abc" gives -1, so a literal "-1" cannot be told apart from bad input.
    toInt()
} catch (e: Throwable) {
    -1
}
