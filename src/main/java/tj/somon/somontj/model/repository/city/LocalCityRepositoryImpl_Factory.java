/*
 * Builds LocalCityRepositoryImpl for Dagger from a city DAO and a district DAO. get asks both
 * providers on every call and passes the results to newInstance, so each call yields a new
 * repository unless a scope around this factory caches it. newInstance also serves callers that
 * already hold both DAOs.
 */
package tj.somon.somontj.model.repository.city;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalCityRepositoryImpl_Factory implements Factory<LocalCityRepositoryImpl> {
  private final Provider<CityDao> cityDaoProvider;

  private final Provider<DistrictDao> districtDaoProvider;

  public LocalCityRepositoryImpl_Factory(Provider<CityDao> cityDaoProvider, Provider<DistrictDao> districtDaoProvider) {
    this.cityDaoProvider = cityDaoProvider;
    this.districtDaoProvider = districtDaoProvider;
  }

  @Override
  public LocalCityRepositoryImpl get() {
    return newInstance(cityDaoProvider.get(), districtDaoProvider.get());
  }

  public static LocalCityRepositoryImpl_Factory create(Provider<CityDao> cityDaoProvider, Provider<DistrictDao> districtDaoProvider) {
    return new LocalCityRepositoryImpl_Factory(cityDaoProvider, districtDaoProvider);
  }

  public static LocalCityRepositoryImpl newInstance(CityDao cityDao, DistrictDao districtDao) {
    return new LocalCityRepositoryImpl(cityDao, districtDao);
  }
}
