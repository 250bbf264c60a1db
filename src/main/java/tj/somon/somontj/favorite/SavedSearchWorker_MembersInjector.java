/*
 * Sets the saved-search interactor on an existing SavedSearchWorker. injectMembers asks the
 * provider for an interactor and assigns it to the worker's savedSearchInteractor field through
 * injectSavedSearchInteractor, which can also be called with an interactor obtained elsewhere.
 */
package tj.somon.somontj.favorite;

import dagger.MembersInjector;
import javax.inject.Provider;
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;

public final class SavedSearchWorker_MembersInjector implements MembersInjector<SavedSearchWorker> {
  private final Provider<SavedSearchInteractor> savedSearchInteractorProvider;

  public SavedSearchWorker_MembersInjector(Provider<SavedSearchInteractor> savedSearchInteractorProvider) {
    this.savedSearchInteractorProvider = savedSearchInteractorProvider;
  }

  public static MembersInjector<SavedSearchWorker> create(Provider<SavedSearchInteractor> savedSearchInteractorProvider) {
    return new SavedSearchWorker_MembersInjector(savedSearchInteractorProvider);
  }

  @Override
  public void injectMembers(SavedSearchWorker instance) {
    // The field is assigned on every call, so injecting the same worker twice replaces the earlier
    // interactor.
    injectSavedSearchInteractor(instance, savedSearchInteractorProvider.get());
  }

  public static void injectSavedSearchInteractor(SavedSearchWorker instance, SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }
}
