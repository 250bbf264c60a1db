/*
 * Passes each request on unchanged. On a 401 Unauthorized reply it logs a verbose Timber line and
 * sends a local ACTION_TOKEN_EXPIRED broadcast through the LocalBroadcastManager of the
 * application instance.
 */
package tj.somon.somontj.retrofit;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

import tj.somon.somontj.Application;

public class UnauthorizedInterceptor implements Interceptor {

    public UnauthorizedInterceptor() {
    }

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        final Request original = chain.request();

        final Response response = chain.proceed(original);

        // The broadcast does not stop or retry the call. The 401 response is still returned to the
        // caller, so the code that made the request must handle the failure as well.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Timber.v("Unauthorized: interceptor");
            final LocalBroadcastManager localBroadcastManager =
                    LocalBroadcastManager.getInstance(Application.getInstance());
            localBroadcastManager.sendBroadcast(new Intent("tj.somon.somontj.ACTION_TOKEN_EXPIRED"));
        }

        return response;
    }
}
