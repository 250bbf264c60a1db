/*
 * Assigns ChangeNameDialogFragment's three injected fields directly, one static setter per field;
 * since each setter only writes a field, the fragment's fields cannot be private and the setters
 * can run in any order.
 */
package tj.somon.somontj.ui.login;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Static setters that fill ChangeNameDialogFragment's injected fields, one field each.
 */
public final class ChangeNameDialogFragment_MembersInjector {
  public static void injectProfileInteractor(ChangeNameDialogFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectCommonRepository(ChangeNameDialogFragment instance, CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectEventTracker(ChangeNameDialogFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
