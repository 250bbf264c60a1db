/*
 * Lets every request go through untouched. When the server answers 504 Gateway Timeout, it sends a
 * local ACTION_SERVER_UPDATE broadcast through the application's LocalBroadcastManager.
 */
package tj.somon.somontj.retrofit;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;

import tj.somon.somontj.Application;

public class ServerUpdateInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(@NonNull final Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());

        // Only 504 triggers the broadcast. The response is returned unchanged either way, so the
        // caller still receives the 504.
        if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            final LocalBroadcastManager localBroadcastManager =
                    LocalBroadcastManager.getInstance(Application.getInstance());
            localBroadcastManager.sendBroadcast(new Intent("tj.somon.somontj.ACTION_SERVER_UPDATE"));
        }

        return response;
    }
}
