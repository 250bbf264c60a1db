package tj.somon.somontj.di.module

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class LoggingInterceptorLogger : HttpLoggingInterceptor.Logger {
    // Long messages are cut to 100 KB before logging.
    override fun log(message: String) {
        // Messages of 102,400 characters or more are cut to exactly 102,400 characters.
        val m = if (message.length < 100 * 1024) message else message.substring(0, 100 * 1024)
        Timber.tag("OkHttp").v(m)
    }
}
