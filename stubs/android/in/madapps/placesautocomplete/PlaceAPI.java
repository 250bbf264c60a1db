// Stand-in for the Places autocomplete client (in.madapps.placesautocomplete.PlaceAPI): a client
// configured with the Google Places API key and the context it runs in. Only the builder the app
// uses is present.
package in.madapps.placesautocomplete;

import android.content.Context;

import androidx.annotation.NonNull;

public class PlaceAPI {

    private final String apiKey;
    private final Context context;

    private PlaceAPI(String apiKey, Context context) {
        this.apiKey = apiKey;
        this.context = context.getApplicationContext();
    }

    public String getApiKey() {
        return apiKey;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private String apiKey;

        @NonNull
        public Builder apiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /** A key must have been given; the client cannot ask the Places service without one. */
        @NonNull
        public PlaceAPI build(@NonNull Context context) {
            if (apiKey == null || apiKey.isEmpty()) {
                throw new IllegalStateException("A Places API key is required");
            }
            return new PlaceAPI(apiKey, context);
        }
    }
}
