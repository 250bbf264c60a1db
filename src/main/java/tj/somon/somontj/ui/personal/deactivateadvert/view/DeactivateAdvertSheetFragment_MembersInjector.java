/*
 * Hands the deactivate sheet its view-model factory by storing the given factory directly in the
 * fragment's factory field.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view;

import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateAdvertViewModel;

public final class DeactivateAdvertSheetFragment_MembersInjector {
  public static void injectFactory(DeactivateAdvertSheetFragment instance,
      DeactivateAdvertViewModel.Factory factory) {
    instance.factory = factory;
  }
}
