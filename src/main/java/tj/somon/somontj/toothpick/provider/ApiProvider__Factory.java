/*
 * Creates an ApiProvider by looking up an OkHttpClient, a Gson and a named String in the scope it
 * is given. getTargetScope returns that scope unchanged, and both annotation flags report false.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ApiProvider__Factory implements Factory<ApiProvider> {

  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = (OkHttpClient) targetScope.getInstance(OkHttpClient.class);
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    // The String is looked up under the fully qualified BaseApiUrl name. It therefore resolves
    // only a binding registered under that exact name.
    String baseApiUrl = (String) targetScope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.BaseApiUrl");
    return new ApiProvider(okHttpClient, gson, baseApiUrl);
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
