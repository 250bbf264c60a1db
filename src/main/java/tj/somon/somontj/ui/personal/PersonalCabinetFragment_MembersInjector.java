package tj.somon.somontj.ui.personal;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Static setters for the fragment's injected fields; each assigns the field directly.
 */
public final class PersonalCabinetFragment_MembersInjector {
  public static void injectCommonRepository(PersonalCabinetFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectEventTracker(PersonalCabinetFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
