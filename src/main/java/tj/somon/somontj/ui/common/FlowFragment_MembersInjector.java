/*
 * Writes the LocalCiceroneHolder into a FlowFragment's mNavigatorHolder field, which getCicerone
 * reads to find the router and navigator holder.
 */
package tj.somon.somontj.ui.common;

import tj.somon.somontj.di.LocalCiceroneHolder;

public final class FlowFragment_MembersInjector {
  public static void injectMNavigatorHolder(FlowFragment instance,
      LocalCiceroneHolder mNavigatorHolder) {
    instance.mNavigatorHolder = mNavigatorHolder;
  }
}
