/*
 * Writes the preference manager and device interactor into a PushTokenUploadWorker's fields
 * through two static methods that only assign, in any order.
 */
package tj.somon.somontj.cloudMessaging;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.PrefManager;

public final class PushTokenUploadWorker_MembersInjector {
  public static void injectPrefManager(PushTokenUploadWorker instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectDeviceInteractor(
      PushTokenUploadWorker instance, DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }
}
