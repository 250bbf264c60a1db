package tj.somon.somontj.presentation.pay;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a PublishAdvertActivity with its no-argument constructor, then fills its fields through
 * the member injector from the same scope. Since neither annotation flag is set, every call makes
 * a new instance.
 */
public final class PublishAdvertActivity__Factory implements Factory<PublishAdvertActivity> {

  private MemberInjector<PublishAdvertActivity> memberInjector = new PublishAdvertActivity__MemberInjector();

  @Override
  public PublishAdvertActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PublishAdvertActivity publishAdvertActivity = new PublishAdvertActivity();
    // Field injection happens before the activity is returned, so router and navigationHolder are
    // already set.
    memberInjector.inject(publishAdvertActivity, targetScope);
    return publishAdvertActivity;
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
