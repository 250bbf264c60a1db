/*
 * Creates a PaymentApiProvider from an OkHttpClient, a Gson and a named URL String resolved in the
 * given scope. The factory reports no scope or singleton annotation.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PaymentApiProvider__Factory implements Factory<PaymentApiProvider> {

  @Override
  public PaymentApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = (OkHttpClient) targetScope.getInstance(OkHttpClient.class);
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    // The URL is resolved under the PaymentApiUrl name rather than BaseApiUrl, so this provider
    // can point at a different endpoint.
    String url = (String) targetScope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.PaymentApiUrl");
    return new PaymentApiProvider(okHttpClient, gson, url);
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
