/*
 * Supplies SystemMessageNotifier instances to Dagger; get and newInstance build a new notifier on
 * every call, while create returns one shared factory.
 */
package tj.somon.somontj.model.system.message;

import dagger.internal.Factory;

public final class SystemMessageNotifier_Factory implements Factory<SystemMessageNotifier> {
  @Override
  public SystemMessageNotifier get() {
    return newInstance();
  }

  public static SystemMessageNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemMessageNotifier newInstance() {
    return new SystemMessageNotifier();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final SystemMessageNotifier_Factory INSTANCE = new SystemMessageNotifier_Factory();
  }
}
