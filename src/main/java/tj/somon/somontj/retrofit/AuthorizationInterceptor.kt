/*
 * Attaches an Authorization header of the form "Token <value>" to each request when a token is
 * available, and otherwise forwards the request untouched.
 */
package tj.somon.somontj.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import tj.somon.somontj.di.TokenProvider

class AuthorizationInterceptor(private val tokenProvider: TokenProvider?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null provider and a null token both end up as an empty string, so either one takes the
        // plain branch.
        val token = tokenProvider?.getToken().orEmpty()
        return if (token.isNotEmpty()) {
            val authenticatedRequest = request.newBuilder()
                .addHeader("Authorization", "Token $token")
                .build()
            chain.proceed(authenticatedRequest)
        } else {
            chain.proceed(request)
        }
    }
}
