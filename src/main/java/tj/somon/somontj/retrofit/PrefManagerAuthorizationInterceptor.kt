package tj.somon.somontj.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.utils.AppSettings

/**
 * The Toothpick-era twin of AuthorizationInterceptor: the sign-in state comes from PrefManager and
 * the token is read for every request, so signing in or out applies to the next call. Signed out,
 * or with an empty token, the request goes unchanged.
 */
class PrefManagerAuthorizationInterceptor(private val prefManager: PrefManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = if (prefManager.isSingIn()) AppSettings.getToken().orEmpty() else ""
        return if (token.isNotEmpty()) {
            chain.proceed(
                request.newBuilder()
                    .addHeader("Authorization", "Token $token")
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
