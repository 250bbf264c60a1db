package tj.somon.somontj.ui.detail;

import tj.somon.somontj.statistic.EventTracker;

/**
 * Writes eventTracker straight into the activity, so the field must stay non-private.
 */
public final class VideoViewActivity_MembersInjector {
  public static void injectEventTracker(VideoViewActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
