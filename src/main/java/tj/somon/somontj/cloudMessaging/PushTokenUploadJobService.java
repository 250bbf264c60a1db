/*
 * Schedules and runs a one-shot background job that uploads the push token to the server. Two
 * boolean flags in the default shared preferences guard it: whether sending is allowed, and
 * whether the current token was already sent. startNow packs the token into the job extras. The
 * dispatcher later calls onRunJob, which reads the token back and compares it with the one stored
 * in AppSettings. It calls the server only when sending is allowed and the token is new or not yet
 * sent, while resendToken clears the sent flag first so the stored token goes up again.
 */
package tj.somon.somontj.cloudMessaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.util.ObjectsCompat;
import android.text.TextUtils;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;

import timber.log.Timber;

import tj.somon.somontj.deviceinfo.DeviceInfoUploadJobService;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.utils.AppSettings;

public class PushTokenUploadJobService extends SimpleJobService {

    /**
     * Bundle key that carries the token from startNow to uploadToken.
     */
    private static final String EXTRA_PUSH_TOKEN = "tj.somon.somontj.EXTRA_PUSH_TOKEN";
    private static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    private static final String ALLOW_SENDING_TOKEN = "allowTokenSending";

    public static void startNow(Context context, String token) {
        Timber.v("PushTokenUploadJobService::startNow");
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        Bundle extras = new Bundle();
        extras.putString(EXTRA_PUSH_TOKEN, token);

        // The fixed tag plus setReplaceCurrent(true) lets a newer call replace a still-pending
        // upload job, so the latest token wins. The job runs once, as soon as any network is
        // available, and is dropped on reboot.
        Job job = dispatcher.newJobBuilder()
                .setService(PushTokenUploadJobService.class)
                .setTag("PushTokenUploadJobService.immediate")
                .setRecurring(false)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setTrigger(Trigger.NOW)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setExtras(extras)
                .build();
        dispatcher.schedule(job);

        Timber.v("Scheduled PushTokenUploadJobService");
    }

    public static void resendToken(Context context) {
        Timber.v("resendToken");

        // Clearing the flag first makes uploadToken skip its already-sent shortcut even though the
        // token equals the stored one.
        setTokenSent(false, context);
        String token = AppSettings.getPushToken(context);
        // With no stored token nothing is scheduled, though the sent flag has still been cleared.
        if (!TextUtils.isEmpty(token)) {
            startNow(context, token);
        }
    }

    /**
     * Written with apply, so the false value reaches disk asynchronously.
     */
    public static void disableTokenSending(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(ALLOW_SENDING_TOKEN, false)
                .apply();

        Timber.v("Disabled token sending");
    }

    /**
     * The lint warning about commit is suppressed because this method deliberately uses commit
     * instead of apply.
     */
    @SuppressLint("ApplySharedPref")
    public static void enableTokenSending(Context context) {
        // write the flag synchronously
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(ALLOW_SENDING_TOKEN, true)
                .commit();

        Timber.v("Enabled token sending");
    }

    /**
     * Defaults to false, so no upload happens until enableTokenSending has been called.
     */
    public static boolean isTokenSendingAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(ALLOW_SENDING_TOKEN, false);
    }

    public static boolean isTokenSent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SENT_TOKEN_TO_SERVER, false);
    }

    /**
     * Shared by resendToken and uploadToken; written asynchronously with apply.
     */
    static void setTokenSent(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(SENT_TOKEN_TO_SERVER, value)
                .apply();
    }

    @Override
    public int onRunJob(JobParameters job) {
        return uploadToken(job);
    }

    /**
     * Returns a job result code. RESULT_FAIL_NORETRY means there is no token. RESULT_SUCCESS means
     * sending is disabled, nothing new needs sending, or the upload worked. RESULT_FAIL_RETRY
     * means the job was interrupted, the server replied unsuccessfully, or anything threw.
     */
    private int uploadToken(JobParameters job) {
        Timber.v("PushTokenUploadJobService::uploadToken");

        Bundle extras = job.getExtras();
        String token = null;
        if (extras != null) {
            token = extras.getString(EXTRA_PUSH_TOKEN, null);
        }

        // A missing or empty token cannot be fixed by retrying, so the job is not rescheduled.
        if (TextUtils.isEmpty(token)) {
            Timber.v("Token is empty");
            return RESULT_FAIL_NORETRY;
        }

        // Reports success so the dispatcher does not reschedule while sending is off; the token is
        // not stored in this case.
        if (!isTokenSendingAllowed(this)) {
            Timber.v("Token sending is not allowed");
            return RESULT_SUCCESS;
        }

        try {
            // For example, a stored token "a" and a job token "b" count as refreshed;
            // ObjectsCompat.equals also copes with a null stored token.
            boolean isTokenRefreshed = !ObjectsCompat.equals(token, AppSettings.getPushToken(this));
            if (isTokenSent(this) && !isTokenRefreshed) {
                return RESULT_SUCCESS;
            } else {
                // The job's token is saved to AppSettings before the request, whether or not the
                // upload then succeeds.
                AppSettings.setPushToken(this, token);
            }

            // Checks for cancellation before any network work and asks to be retried later.
            if (Thread.currentThread().isInterrupted()) {
                Timber.v("PushTokenUploadJobService::uploadToken interrupted");
                return RESULT_FAIL_RETRY;
            }

            // Device info upload is scheduled each time a token upload is actually attempted,
            // ahead of the request.
            DeviceInfoUploadJobService.Companion.startNow(this);

            // Blocking call run on the job's worker thread; only a successful HTTP response sets
            // the sent flag.
            if (Requests.sendToken(token).execute().isSuccessful()) {
                Timber.v("Firebase Token was sent to server successfully");
                setTokenSent(true, this);
            } else {
                return RESULT_FAIL_RETRY;
            }
        } catch (Exception e) {
            // Any exception, including network errors, clears the sent flag and asks for a retry.
            Timber.e(e, "Failed to send pushToken");
            setTokenSent(false, this);
            return RESULT_FAIL_RETRY;
        }

        Timber.v("PushTokenUploadJobService::uploadToken completed");

        return RESULT_SUCCESS;
    }
}
