/*
 * Builds RetrofitClient objects for dependency injection. get() resolves an OkHttpClient and a
 * Gson from the two providers on every call and passes both to newInstance, which only calls the
 * constructor. create() stores the providers without resolving either of them.
 */
package tj.somon.somontj.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitClient_Factory implements Factory<RetrofitClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitClient_Factory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RetrofitClient get() {
    return newInstance(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static RetrofitClient_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitClient_Factory(okHttpClientProvider, gsonProvider);
  }

  public static RetrofitClient newInstance(OkHttpClient okHttpClient, Gson gson) {
    return new RetrofitClient(okHttpClient, gson);
  }
}
