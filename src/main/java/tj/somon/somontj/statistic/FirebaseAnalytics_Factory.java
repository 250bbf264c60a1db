package tj.somon.somontj.statistic;

import dagger.internal.Factory;

/**
 * Supplies FirebaseAnalytics, which needs no dependencies. create() returns one shared factory
 * held in a lazily loaded holder class, while get() still builds a new FirebaseAnalytics on each
 * call.
 */
public final class FirebaseAnalytics_Factory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    return newInstance();
  }

  public static FirebaseAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytics newInstance() {
    return new FirebaseAnalytics();
  }

  private static final class InstanceHolder {
    private static final FirebaseAnalytics_Factory INSTANCE = new FirebaseAnalytics_Factory();
  }
}
