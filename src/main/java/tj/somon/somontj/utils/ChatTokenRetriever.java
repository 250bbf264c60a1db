/*
 * Fetches a chat token from the server for a signed-in user, saves it through AppSettings and
 * hands it to the subclass's onChatTokenSaved. shouldStart tells whether a fetch is needed. start
 * cancels any pending request before issuing a new one. stop cancels the call held in mCall, which
 * each retry replaces, so it refers to the latest request.
 */
package tj.somon.somontj.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.retrofit.response.AccessToken;

public abstract class ChatTokenRetriever {

    private final CommonRepository commonRepository;
    private Call<AccessToken> mCall;

    protected ChatTokenRetriever(CommonRepository commonRepository) {
        this.commonRepository = commonRepository;
    }

    public boolean shouldStart() {

        if (AppSettings.isLogged()) {
            final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            final FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            // A fetch is needed when no Firebase user is signed in or when its uid differs from
            // the stored profile id. With profile 42, uid 42 means no fetch, and uid 7 means one.
            return firebaseUser == null || !firebaseUser.getUid().equals(String.valueOf(AppSettings.getProfileId()));
        } else {
            return false;
        }
    }

    public void start() {
        stop();
        requestChatToken();
    }

    public void stop() {
        // mCall is cleared only when a cancel happens here; a finished call stays referenced.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            mCall = null;
        }
    }

    // Retries until a non-empty token is received or the call is cancelled
    private void requestChatToken() {
        mCall = commonRepository.chatToken();
        mCall.enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(
                    @NonNull final Call<AccessToken> aCall,
                    @NonNull final Response<AccessToken> aResponse
            ) {
                if (aResponse.isSuccessful()) {
                    final AccessToken accessToken = aResponse.body();

                    if (accessToken != null && !TextUtils.isEmpty(accessToken.getToken())) {
                        final String chatToken = accessToken.getToken();
                        AppSettings.setChatToken(chatToken);
                        // This runs after setChatToken's synchronous commit, so the token is
                        // already stored.
                        onChatTokenSaved(chatToken);
                    } else {
                        ErrorHandling.handleWarningException(new Throwable("Received empty chatToken from server. Trying again"));
                        // Retries are issued at once, with no delay between attempts.
                        requestChatToken();
                    }
                } else {
                    ErrorHandling.handleResponseProcessingError(aCall, aResponse, null, null, 200);
                    // An HTTP error response is reported through ErrorHandling and then retried,
                    // unless stop has cancelled the call.
                    if (!aCall.isCanceled()) {
                        requestChatToken();
                    }
                }
            }

            @Override
            public void onFailure(
                    @NonNull final Call<AccessToken> aCall,
                    @NonNull final Throwable aThrowable
            ) {
                ErrorHandling.handleRetrofitFailure(aCall, aThrowable, null);
                // A call cancelled through stop also ends here, so this check keeps a stopped
                // retriever from starting again.
                if (!aCall.isCanceled()) {
                    requestChatToken();
                }
            }
        });
    }

    public abstract void onChatTokenSaved(@NonNull final String chatToken);
}
