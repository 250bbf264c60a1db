/*
 * Creates a TranslateApiProvider from an OkHttpClient, a Gson and a named String resolved in the
 * given scope. The factory reports no scope or singleton annotation.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TranslateApiProvider__Factory implements Factory<TranslateApiProvider> {

  @Override
  public TranslateApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = (OkHttpClient) targetScope.getInstance(OkHttpClient.class);
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    // Uses the same BaseApiUrl name as ApiProvider__Factory. Both providers therefore receive the
    // same URL binding from a given scope.
    String baseApiUrl = (String) targetScope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.BaseApiUrl");
    return new TranslateApiProvider(okHttpClient, gson, baseApiUrl);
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
