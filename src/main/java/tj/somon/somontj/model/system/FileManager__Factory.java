/*
 * Gives Toothpick a new FileManager on each request, built from the Context bound in the
 * requesting scope; getTargetScope hands back that scope unchanged and both annotation flags
 * report false.
 */
package tj.somon.somontj.model.system;

import toothpick.Factory;
import toothpick.Scope;

public final class FileManager__Factory implements Factory<FileManager> {
  @Override
  @SuppressWarnings("unchecked")
  public FileManager createInstance(Scope scope) {
    android.content.Context context = getTargetScope(scope).getInstance(android.content.Context.class);
    return new FileManager(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
