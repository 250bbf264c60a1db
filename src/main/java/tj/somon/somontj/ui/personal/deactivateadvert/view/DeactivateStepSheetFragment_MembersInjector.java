/*
 * Hands the deactivate step sheet its view-model factory by storing it directly in the fragment's
 * factory field.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view;

import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateStepAdvertViewModel;

public final class DeactivateStepSheetFragment_MembersInjector {
  public static void injectFactory(DeactivateStepSheetFragment instance,
      DeactivateStepAdvertViewModel.Factory factory) {
    instance.factory = factory;
  }
}
