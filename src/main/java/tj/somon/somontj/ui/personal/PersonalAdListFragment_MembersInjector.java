package tj.somon.somontj.ui.personal;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd;

/**
 * Static setters for the fragment's injected fields; each assigns the field directly. The
 * create-advert feature arrives as a provider, so it is built only when the fragment asks for it.
 */
public final class PersonalAdListFragment_MembersInjector {
  public static void injectFeatureCreateAdApi(PersonalAdListFragment instance,
      Provider<FeatureApiCreateAd> featureCreateAdApi) {
    instance.featureCreateAdApi = featureCreateAdApi;
  }

  public static void injectCommonRepository(PersonalAdListFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
