/*
 * Reads the whole response body into a String using OkHttp's ResponseBody.string.
 */
package tj.somon.somontj.ui.chat.user

import okhttp3.ResponseBody

internal object ChatMessagesActivityReadBody : (ResponseBody) -> String {
    override fun invoke(body: ResponseBody): String {
        return body.string()
    }
}
