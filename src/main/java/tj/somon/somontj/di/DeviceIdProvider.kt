package tj.somon.somontj.di

/**
 * Implementations must return a String; the interface sets no rule on format or stability across
 * calls.
 */
interface DeviceIdProvider {
    val deviceId: String
}
