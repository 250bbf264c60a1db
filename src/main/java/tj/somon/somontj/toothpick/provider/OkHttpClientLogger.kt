/*
 * Sends OkHttp log lines to Timber at verbose level, replacing any line of 102400 or more
 * characters with a short note.
 */
package tj.somon.somontj.toothpick.provider

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

private object OkHttpClientLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.length < 102400) Timber.tag("OkHttp").v(message) else Timber.tag("OkHttp").v("Length too long. skipped")
    }

}
