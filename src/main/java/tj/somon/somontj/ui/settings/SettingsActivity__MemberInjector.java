/*
 * Sets the ProfileInteractor and the Router of an existing SettingsActivity from one Toothpick
 * scope. The Router is stored in the field flowRouter.
 */
package tj.somon.somontj.ui.settings;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.profile.ProfileInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsActivity__MemberInjector implements MemberInjector<SettingsActivity> {

  @Override
  public void inject(SettingsActivity target, Scope scope) {
    target.mProfileInteractor = scope.getInstance(ProfileInteractor.class);
    target.flowRouter = scope.getInstance(Router.class);
  }
}
