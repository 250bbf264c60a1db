package tj.somon.somontj.di

/**
 * Returns the id the server gave this device, or null while the device is not registered yet.
 */
interface DeviceIdProvider {
    fun getDeviceId(): String?
}
