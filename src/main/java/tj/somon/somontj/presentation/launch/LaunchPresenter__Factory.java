package tj.somon.somontj.presentation.launch;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LaunchPresenter__Factory implements Factory<LaunchPresenter> {

  @Override
  public LaunchPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The constructor takes no arguments; the presenter injects its own fields when it is built.
    LaunchPresenter launchPresenter = new LaunchPresenter();
    return launchPresenter;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
