/*
 * Static setters that write dependencies straight into a CategoriesFragment's fields, one method
 * per field. Each assigns its argument as given, with no null check, so the order in which they
 * are called has no effect.
 */
package tj.somon.somontj.ui.categories;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.presentation.categoies.CategoryPresenter;
import tj.somon.somontj.statistic.EventTracker;

public final class CategoriesFragment_MembersInjector {
  /**
   * The factory is stored behind dagger.Lazy, so the ViewModelProvider.Factory is only obtained on
   * the fragment's first get() call, not at injection time.
   */
  public static void injectFactory(CategoriesFragment instance,
      Lazy<ViewModelProvider.Factory> factory) {
    instance.factory = factory;
  }

  public static void injectIgnoredPresenter(CategoriesFragment instance,
      CategoryPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectSavedSearchInteractor(CategoriesFragment instance,
      SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }

  public static void injectEventTracker(CategoriesFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
