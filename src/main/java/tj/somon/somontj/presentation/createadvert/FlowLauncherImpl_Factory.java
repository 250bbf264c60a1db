/*
 * Supplies FlowLauncherImpl objects that have no dependencies. The factory itself is a lazily
 * created singleton, while each get returns a new FlowLauncherImpl.
 */
package tj.somon.somontj.presentation.createadvert;

import dagger.internal.Factory;

public final class FlowLauncherImpl_Factory implements Factory<FlowLauncherImpl> {
  @Override
  public FlowLauncherImpl get() {
    return newInstance();
  }

  public static FlowLauncherImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlowLauncherImpl newInstance() {
    return new FlowLauncherImpl();
  }

  /**
   * INSTANCE is created only when create first touches this holder. Class initialization makes
   * that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final FlowLauncherImpl_Factory INSTANCE = new FlowLauncherImpl_Factory();
  }
}
