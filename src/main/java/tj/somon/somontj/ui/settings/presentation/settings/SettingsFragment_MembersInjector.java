/*
 * Sets the event tracker, preference manager and view-model factory on a SettingsFragment by plain
 * field assignment. The three setters are independent of each other, so they may run in any order,
 * and none checks its argument for null.
 */
package tj.somon.somontj.ui.settings.presentation.settings;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsViewModel.Factory;

/**
 * Static setters that fill SettingsFragment's injected fields, one field each.
 */
public final class SettingsFragment_MembersInjector {
  public static void injectEventTracker(SettingsFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectPrefManager(SettingsFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectFactory(SettingsFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
