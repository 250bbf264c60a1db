package tj.somon.somontj.di.module

import tj.somon.somontj.di.DeviceIdProvider
import tj.somon.somontj.model.system.PrefManager

class DeviceIdProviderImpl(private val prefManager: PrefManager) : DeviceIdProvider {
    /**
     * Read from the stored device info on each call, so an id saved later applies to the next
     * request.
     */
    override fun getDeviceId(): String? = prefManager.getDeviceInfo().id
}
