/*
 * Builds an AppLauncher for Toothpick from a Cicerone Router, a SystemMessageNotifier, a
 * ResourceManager and a PrefManager, all taken from the scope the request arrives on. Each
 * createInstance call returns a new launcher.
 */
package tj.somon.somontj.presentation;

import toothpick.Factory;
import toothpick.Scope;

public final class AppLauncher__Factory implements Factory<AppLauncher> {
  @Override
  @SuppressWarnings("unchecked")
  public AppLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    // This SystemMessageNotifier is the type from the ru.terrakok.gitlabclient package, not
    // tj.somon.somontj.model.system.message, so the scope must bind that exact class.
    ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier.class);
    tj.somon.somontj.model.system.ResourceManager resourceManager = targetScope.getInstance(tj.somon.somontj.model.system.ResourceManager.class);
    tj.somon.somontj.model.system.PrefManager prefManager = targetScope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
    return new AppLauncher(router, systemMessageNotifier, resourceManager, prefManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
