/*
 * Adds an If-Modified-Since header to requests whose path contains a tree method name. The header
 * value is the time that ServerTimeProvider holds for that tree.
 */
package tj.somon.somontj.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import tj.somon.somontj.utils.ServerTimeProvider

class ServerTimeInterceptor : Interceptor {

    enum class Methods(val method: String) {
        TREE_V2("tree_v2"), LITE_TREE("tree_light")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        Methods.values().forEach { methods ->
            if (request.url.encodedPath.contains(methods.method)) {
                getServerTime(methods)?.let {
                    request = request.newBuilder()
                        .addHeader("If-Modified-Since", it)
                        .build()
                }
            }
        }
        return chain.proceed(request)
    }

    private fun getServerTime(methods: Methods): String? {
        return when (methods) {
            Methods.TREE_V2 -> ServerTimeProvider.getTreeV2ServerTime()
            Methods.LITE_TREE -> ServerTimeProvider.getLiteTreeServerTime()
        }
    }

}
