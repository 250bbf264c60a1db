package tj.somon.somontj.retrofit

import io.reactivex.Single
import retrofit2.http.POST
import tj.somon.somontj.retrofit.response.DocsVerificationResponse

/**
 * Calls made against the server address itself (AppCustomization.getServerAddress), outside the
 * versioned API path.
 */
interface GlobalApiService {

    /**
     * Opens an identity-document verification session for the signed-in user.
     */
    @POST("docs-verification/")
    fun passVerification(): Single<DocsVerificationResponse>
}
