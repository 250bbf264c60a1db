/*
 * Sets the fragment's preference manager from the PrefManager instance the given scope returns; it
 * is the only field this injector sets.
 */
package tj.somon.somontj.ui.favorites.search;

import tj.somon.somontj.model.system.PrefManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SavedSearchFragment__MemberInjector implements MemberInjector<SavedSearchFragment> {
  @Override public void inject(SavedSearchFragment target, Scope scope) {
    target.prefManager = scope.getInstance(PrefManager.class);
  }
}
