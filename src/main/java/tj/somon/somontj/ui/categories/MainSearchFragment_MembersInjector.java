/*
 * Assigns MainSearchFragment's injected dependencies directly into its fields, one static method
 * per field, so those fields must stay non-private and keep these names.
 */
package tj.somon.somontj.ui.categories;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;

public final class MainSearchFragment_MembersInjector {
  /**
   * The factory arrives wrapped in a dagger Lazy, so it is built only when the fragment first
   * calls get().
   */
  public static void injectFactory(MainSearchFragment instance,
      Lazy<ViewModelProvider.Factory> factory) {
    instance.factory = factory;
  }

  public static void injectPrefManager(MainSearchFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectEventTracker(MainSearchFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectSavedSearchInteractor(MainSearchFragment instance,
      SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }
}
