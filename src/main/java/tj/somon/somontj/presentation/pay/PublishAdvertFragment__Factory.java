package tj.somon.somontj.presentation.pay;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a PublishAdvertFragment with its no-argument constructor and injects its fields from the
 * same scope before returning it. Both flags are false, so a new fragment is made on every call.
 */
public final class PublishAdvertFragment__Factory implements Factory<PublishAdvertFragment> {

  private MemberInjector<PublishAdvertFragment> memberInjector = new PublishAdvertFragment__MemberInjector();

  @Override
  public PublishAdvertFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PublishAdvertFragment publishAdvertFragment = new PublishAdvertFragment();
    // After this call the fragment's ignoredPresenter field already holds a PublishAdvertPresenter
    // from the scope.
    memberInjector.inject(publishAdvertFragment, targetScope);
    return publishAdvertFragment;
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
