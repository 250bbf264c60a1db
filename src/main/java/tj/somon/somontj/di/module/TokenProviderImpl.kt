/*
 * Supplies the auth token by reading AppSettings on each call.
 */
package tj.somon.somontj.di.module

import tj.somon.somontj.di.TokenProvider
import tj.somon.somontj.utils.AppSettings

class TokenProviderImpl : TokenProvider {
    override fun getToken(): String? = AppSettings.getToken()
}
