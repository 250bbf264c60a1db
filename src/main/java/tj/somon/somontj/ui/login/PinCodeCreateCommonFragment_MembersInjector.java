/*
 * Assigns PinCodeCreateCommonFragment's two injected fields. Both must be set before a step saves
 * its PIN code, since savePinCode uses the interactor and the error handler.
 */
package tj.somon.somontj.ui.login;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.ui.error.ErrorHandler;

/**
 * Static setters that fill PinCodeCreateCommonFragment's injected fields, one field each.
 */
public final class PinCodeCreateCommonFragment_MembersInjector {
  public static void injectProfileInteractor(PinCodeCreateCommonFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectErrorHandler(PinCodeCreateCommonFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
