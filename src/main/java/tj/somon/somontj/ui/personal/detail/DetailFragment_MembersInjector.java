/*
 * Injects a ProfileInteractor into DetailFragment by writing it straight into the fragment's
 * profileInteractor field.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.domain.profile.ProfileInteractor;

public final class DetailFragment_MembersInjector {
  public static void injectProfileInteractor(DetailFragment instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }
}
