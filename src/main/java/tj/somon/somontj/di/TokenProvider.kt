package tj.somon.somontj.di

/**
 * Supplies the authorization token for outgoing requests; null or empty means none.
 */
interface TokenProvider {
    fun getToken(): String?
}
