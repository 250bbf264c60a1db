package tj.somon.somontj.di

import vigo.sdk.VigoSession

/**
 * Gives the current Vigo QoS session, or null while none is running.
 */
interface VigoSessionProvider {
    fun getSession(): VigoSession?
}
