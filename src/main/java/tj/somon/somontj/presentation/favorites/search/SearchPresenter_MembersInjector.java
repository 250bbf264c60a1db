/*
 * Assigns schedulers, context and the saved-search interactor directly to package-visible fields
 * of an existing SearchPresenter. Each method overwrites its field with whatever it is given, null
 * included, and SearchPresenter_Factory calls them right after construction.
 */
package tj.somon.somontj.presentation.favorites.search;

import android.content.Context;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class SearchPresenter_MembersInjector {
  public static void injectSchedulers(SearchPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectContext(SearchPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSavedSearchInteractor(
      SearchPresenter instance, SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }
}
