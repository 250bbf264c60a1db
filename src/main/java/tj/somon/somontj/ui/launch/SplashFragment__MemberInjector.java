package tj.somon.somontj.ui.launch;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.interactor.launch.DeviceInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class SplashFragment__MemberInjector implements MemberInjector<SplashFragment> {
  /**
   * Fields are assigned directly, so router, deviceInteractor and prefManager must stay visible to this
   * package, not private.
   */
  @Override public void inject(SplashFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.deviceInteractor = scope.getInstance(DeviceInteractor.class);
    target.prefManager = scope.getInstance(PrefManager.class);
  }
}
