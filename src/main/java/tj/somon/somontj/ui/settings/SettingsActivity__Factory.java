/*
 * Creates a SettingsActivity for Toothpick. The activity is constructed with no arguments, then
 * SettingsActivity__MemberInjector fills its fields from the scope passed in, since getTargetScope
 * returns it unchanged. Both annotation checks return false, so no singleton or scope binding is
 * reported.
 */
package tj.somon.somontj.ui.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsActivity__Factory implements Factory<SettingsActivity> {
  private MemberInjector<SettingsActivity> memberInjector = new SettingsActivity__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public SettingsActivity createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    SettingsActivity settingsActivity = new SettingsActivity();
    memberInjector.inject(settingsActivity, toothpick_scopeForInjection);
    return settingsActivity;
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
