/*
 * Builds and wires the app's object graph with Dagger. A Builder takes the required AppModule and
 * creates defaults for the other seven modules, and the constructor then fills the provider fields
 * in two passes, initialize followed by initialize2. Providers wrapped in DoubleCheck make one
 * instance per component and share it: the network client, the API services, the database, the
 * router and the analytics singletons. Plain factories and the private helper methods build a new
 * object on every request. Each public inject method hands a screen, worker, service or presenter
 * to a private injectX helper, which sets its fields through the matching MembersInjector,
 * supertype injectors first. Nested builder and impl pairs create child components that keep a
 * reference to this component, reuse its providers and helpers, and add per-screen values such as
 * an advert id.
 */
package tj.somon.somontj.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import tj.somon.somontj.AppActivity;
import tj.somon.somontj.AppActivity_MembersInjector;
import tj.somon.somontj.Application;
import tj.somon.somontj.EditAdActivity;
import tj.somon.somontj.EditAdActivity_MembersInjector;
import tj.somon.somontj.FreeRiseAdActivity;
import tj.somon.somontj.FreeRiseAdActivity_MembersInjector;
import tj.somon.somontj.PaidRiseAdvertActivity;
import tj.somon.somontj.PaidRiseAdvertActivity_MembersInjector;
import tj.somon.somontj.cloudMessaging.PushListenerService;
import tj.somon.somontj.cloudMessaging.PushListenerService_MembersInjector;
import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker;
import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker_MembersInjector;
import tj.somon.somontj.deeplink.DeepLinkProcessorImpl;
import tj.somon.somontj.di.advert.detail.AdComponent;
import tj.somon.somontj.di.advert.detail.cv.CVComponent;
import tj.somon.somontj.di.advert.detail.cv.CVModule;
import tj.somon.somontj.di.advert.detail.cv.CVModule_GetModelFactory;
import tj.somon.somontj.di.advert.detail.cv.CVModule_ProvidePresenterFactory;
import tj.somon.somontj.di.module.ApiServiceModule;
import tj.somon.somontj.di.module.ApiServiceModule_GetBaseUrlFactory;
import tj.somon.somontj.di.module.ApiServiceModule_GetCurrencyFactory;
import tj.somon.somontj.di.module.ApiServiceModule_GetPaymentBaseUrlFactory;
import tj.somon.somontj.di.module.ApiServiceModule_GetServerUrlFactory;
import tj.somon.somontj.di.module.ApiServiceModule_GetSurveyUrlFactory;
import tj.somon.somontj.di.module.ApiServiceModule_GetWithoutVersionUrlFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideApiCurrencyServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideAuthApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideCloudinaryApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideGlobalServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvidePaymentApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideStartApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideStaticVersionApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideSurveyApiServiceFactory;
import tj.somon.somontj.di.module.ApiServiceModule_ProvideTranslateApiServiceFactory;
import tj.somon.somontj.di.module.AppModule;
import tj.somon.somontj.di.module.AppModule_ApplicationFactory;
import tj.somon.somontj.di.module.AppModule_ContentResolverFactory;
import tj.somon.somontj.di.module.AppModule_ContextFactory;
import tj.somon.somontj.di.module.AppModule_ProvideSchedulerFactory;
import tj.somon.somontj.di.module.AppModule_ProvideYandexAdQueueFactory;
import tj.somon.somontj.di.module.AppModule_ResourceProviderFactory;
import tj.somon.somontj.di.module.DatabaseModule;
import tj.somon.somontj.di.module.DatabaseModule_GetFactory;
import tj.somon.somontj.di.module.DatabaseModule_ProvideCategoryDaoFactory;
import tj.somon.somontj.di.module.DatabaseModule_ProvideCityDaoFactory;
import tj.somon.somontj.di.module.DatabaseModule_ProvideDistrictDaoFactory;
import tj.somon.somontj.di.module.DatabaseModule_ProvideLiteCategoryDaoFactory;
import tj.somon.somontj.di.module.LocalNavigationModule;
import tj.somon.somontj.di.module.LocalNavigationModule_ProvideLocalNavigationHolderFactory;
import tj.somon.somontj.di.module.NavigationModule;
import tj.somon.somontj.di.module.NavigationModule_ProvideNavigatorHolderFactory;
import tj.somon.somontj.di.module.NavigationModule_ProvideRouterFactory;
import tj.somon.somontj.di.module.NetworkModule;
import tj.somon.somontj.di.module.NetworkModule_GsonFactory;
import tj.somon.somontj.di.module.NetworkModule_HttpCacheFactory;
import tj.somon.somontj.di.module.NetworkModule_OkhttpClientFactory;
import tj.somon.somontj.di.module.ProvidersModule;
import tj.somon.somontj.di.module.ProvidersModule_DeviceIdProviderFactory;
import tj.somon.somontj.di.module.ProvidersModule_TokenProviderFactory;
import tj.somon.somontj.di.module.ProvidersModule_VigoSessionProviderFactory;
import tj.somon.somontj.di.my.advert.common.CommonAdComponent;
import tj.somon.somontj.di.my.advert.history.HistoryAdComponent;
import tj.somon.somontj.di.my.remove.RemoveActivityComponent;
import tj.somon.somontj.di.my.remove.RemoveComponent;
import tj.somon.somontj.di.payment.PaymentComponent;
import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl;
import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl_Factory;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository;
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor_Factory;
import tj.somon.somontj.domain.my.advert.repository.AdvertRepositoryImpl;
import tj.somon.somontj.domain.my.advert.repository.AdvertRepositoryImpl_Factory;
import tj.somon.somontj.domain.my.advert.repository.CloudinaryRepositoryImpl;
import tj.somon.somontj.domain.my.advert.repository.CloudinaryRepositoryImpl_Factory;
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepositoryImpl;
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepositoryImpl_Factory;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.payments.repository.RemotePaymentRepositoryImpl;
import tj.somon.somontj.domain.profile.ProfileInteractorImpl;
import tj.somon.somontj.domain.profile.ProfileInteractorImpl_Factory;
import tj.somon.somontj.domain.profile.ProfileRepositoryImpl;
import tj.somon.somontj.domain.profile.ProfileRepositoryImpl_Factory;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor_Factory;
import tj.somon.somontj.domain.settings.repository.SettingsRepositoryImpl;
import tj.somon.somontj.domain.settings.repository.SettingsRepositoryImpl_Factory;
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepositoryImpl;
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepositoryImpl_Factory;
import tj.somon.somontj.favorite.FavoritesUploadWorker;
import tj.somon.somontj.favorite.FavoritesUploadWorker_MembersInjector;
import tj.somon.somontj.favorite.SavedSearchWorker;
import tj.somon.somontj.favorite.SavedSearchWorker_MembersInjector;
import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor_Factory;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractorImpl;
import tj.somon.somontj.model.interactor.category.CategoryInteractorImpl_Factory;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor_Factory;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor_Factory;
import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.interactor.menu.MenuInteractor;
import tj.somon.somontj.model.interactor.translate.TranslateInteractor;
import tj.somon.somontj.model.repository.ClaimRepository;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.CommonRepository_Factory;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.repository.PermissionsRepository_Factory;
import tj.somon.somontj.model.repository.categories.CategoryDao;
import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.repository.categories.CategoryRepository_Factory;
import tj.somon.somontj.model.repository.categories.LiteCategoryDao;
import tj.somon.somontj.model.repository.categories.LocalLiteCategoryRepository;
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository;
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository_Factory;
import tj.somon.somontj.model.repository.categories.RemoteLiteCategoryRepository;
import tj.somon.somontj.model.repository.chat.ChatRepositoryImpl;
import tj.somon.somontj.model.repository.chat.ChatRepositoryImpl_Factory;
import tj.somon.somontj.model.repository.chat.remote.RemoteChatRepositoryImpl;
import tj.somon.somontj.model.repository.chat.remote.RemoteChatRepositoryImpl_Factory;
import tj.somon.somontj.model.repository.city.CityDao;
import tj.somon.somontj.model.repository.city.DistrictDao;
import tj.somon.somontj.model.repository.city.LocalCityRepositoryImpl;
import tj.somon.somontj.model.repository.city.LocalCityRepositoryImpl_Factory;
import tj.somon.somontj.model.repository.city.RemoteCityRepository;
import tj.somon.somontj.model.repository.city.RemoteCityRepository_Factory;
import tj.somon.somontj.model.repository.currency.CurrencyRepository;
import tj.somon.somontj.model.repository.currency.CurrencyRepository_Factory;
import tj.somon.somontj.model.repository.device.DeviceRepository;
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepositoryImpl;
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepositoryImpl_Factory;
import tj.somon.somontj.model.repository.favorite.remote.RemoteFavoriteRepositoryImpl;
import tj.somon.somontj.model.repository.litead.local.LocalLiteAdRepositoryImpl;
import tj.somon.somontj.model.repository.myads.MyAdsRepository;
import tj.somon.somontj.model.repository.translate.TranslateRepository;
import tj.somon.somontj.model.repository.translate.TranslateRepository_Factory;
import tj.somon.somontj.model.repository.viewed.LocalViewedRepositoryImpl;
import tj.somon.somontj.model.system.FileManager;
import tj.somon.somontj.model.system.FileManager_Factory;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.PrefManager_Factory;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.ResourceManager_Factory;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.model.system.message.SystemMessageNotifier_Factory;
import tj.somon.somontj.newproject.core.providers.SystemProviderImpl;
import tj.somon.somontj.newproject.network.api.StaticVersionApiService;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingFlowFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListFragment_MembersInjector;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListViewModel;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListViewModel_Factory;
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListViewModel_Factory_Impl;
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.BrochuresBottomSheetFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.BrochuresBottomSheetFragment_MembersInjector;
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.DeveloperContactsBottomSheetFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.DeveloperContactsBottomSheetFragment_MembersInjector;
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardFragment_MembersInjector;
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardViewModel;
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardViewModel_Factory;
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardViewModel_Factory_Impl;
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesFragment;
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesFragment_MembersInjector;
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesViewModel;
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesViewModel_Factory;
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesViewModel_Factory_Impl;
import tj.somon.somontj.newproject.repository.NewBuildingRepositoryImpl;
import tj.somon.somontj.newproject.repository.NewBuildingRepositoryImpl_Factory;
import tj.somon.somontj.newproject.repository.remote.RemoteNewBuildingRepositoryImpl;
import tj.somon.somontj.newproject.repository.remote.RemoteNewBuildingRepositoryImpl_Factory;
import tj.somon.somontj.presentation.AppLauncher;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.categoies.CategoryFlowLauncher;
import tj.somon.somontj.presentation.categoies.CategoryPresenter;
import tj.somon.somontj.presentation.categoies.select.SelectCategoryPresenter;
import tj.somon.somontj.presentation.categoies.select.SelectCategoryPresenter_MembersInjector;
import tj.somon.somontj.presentation.common.ViewModelFactory;
import tj.somon.somontj.presentation.common.ViewModelFactory_Factory;
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter;
import tj.somon.somontj.presentation.createadvert.di.CreateAdDependencies;
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd;
import tj.somon.somontj.presentation.createadvert.di.FeatureCreateAdModule;
import tj.somon.somontj.presentation.createadvert.di.FeatureCreateAdModule_ProvideCreateAdDependenciesFactory;
import tj.somon.somontj.presentation.createadvert.di.FeatureCreateAdModule_ProvideCreateAdFeatureFactory;
import tj.somon.somontj.presentation.favorites.list.FavoriteListPresenter;
import tj.somon.somontj.presentation.favorites.list.FavoriteListPresenter_MembersInjector;
import tj.somon.somontj.presentation.favorites.search.SearchPresenter;
import tj.somon.somontj.presentation.favorites.search.SearchPresenter_MembersInjector;
import tj.somon.somontj.presentation.launch.LaunchPresenter;
import tj.somon.somontj.presentation.launch.LaunchPresenter_MembersInjector;
import tj.somon.somontj.presentation.listing.author.AuthorFlowLauncher;
import tj.somon.somontj.presentation.listing.author.AuthorPresenter;
import tj.somon.somontj.presentation.listing.author.AuthorPresenter_MembersInjector;
import tj.somon.somontj.presentation.main.MainPresenter;
import tj.somon.somontj.presentation.main.MainPresenter_MembersInjector;
import tj.somon.somontj.presentation.menu.MenuPresenter;
import tj.somon.somontj.presentation.menu.MenuPresenter_MembersInjector;
import tj.somon.somontj.presentation.my.advert.delete.RemovePresenter;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;
import tj.somon.somontj.presentation.my.advert.history.AdHistoryView;
import tj.somon.somontj.presentation.my.advert.history.HistoryPresenter;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity_MembersInjector;
import tj.somon.somontj.presentation.pay.PublishAdvertFragment;
import tj.somon.somontj.presentation.pay.PublishAdvertFragment_MembersInjector;
import tj.somon.somontj.presentation.pay.PublishAdvertPresenter;
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment;
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment_MembersInjector;
import tj.somon.somontj.push.PushProcessorImpl;
import tj.somon.somontj.retrofit.ApiCurrencyService;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.AuthApiService;
import tj.somon.somontj.retrofit.CloudinaryApiService;
import tj.somon.somontj.retrofit.GlobalApiService;
import tj.somon.somontj.retrofit.MainScreenApiService;
import tj.somon.somontj.retrofit.PaymentApiService;
import tj.somon.somontj.retrofit.RetrofitClient;
import tj.somon.somontj.retrofit.RetrofitClient_Factory;
import tj.somon.somontj.retrofit.SurveyApiService;
import tj.somon.somontj.retrofit.TranslateApiService;
import tj.somon.somontj.statistic.AnalyticsTracker;
import tj.somon.somontj.statistic.AppsFlyerAnalytics;
import tj.somon.somontj.statistic.AppsFlyerAnalytics_Factory;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.statistic.EventTracker_Factory;
import tj.somon.somontj.statistic.FirebaseAnalytics;
import tj.somon.somontj.statistic.FirebaseAnalytics_Factory;
import tj.somon.somontj.statistic.InnerAnalytics;
import tj.somon.somontj.statistic.InnerAnalytics_Factory;
import tj.somon.somontj.statistic.YandexAnalytics;
import tj.somon.somontj.statistic.YandexAnalytics_Factory;
import tj.somon.somontj.ui.AdvertBaseActivity;
import tj.somon.somontj.ui.AdvertBaseActivity_MembersInjector;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.BaseActivity_MembersInjector;
import tj.somon.somontj.ui.EditAdImagesActivity;
import tj.somon.somontj.ui.EditAdImagesActivity_MembersInjector;
import tj.somon.somontj.ui.MapActivity;
import tj.somon.somontj.ui.MapActivity_MembersInjector;
import tj.somon.somontj.ui.categories.CategoriesFlowFragment;
import tj.somon.somontj.ui.categories.CategoriesFlowFragment_MembersInjector;
import tj.somon.somontj.ui.categories.CategoriesFragment;
import tj.somon.somontj.ui.categories.CategoriesFragment_MembersInjector;
import tj.somon.somontj.ui.categories.MainSearchFragment;
import tj.somon.somontj.ui.categories.MainSearchFragment_MembersInjector;
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity;
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity_MembersInjector;
import tj.somon.somontj.ui.categories.select.SelectCategoryFlowFragment;
import tj.somon.somontj.ui.categories.select.SelectCategoryFlowFragment_MembersInjector;
import tj.somon.somontj.ui.categories.viewmodel.MainSearchViewModel;
import tj.somon.somontj.ui.categories.viewmodel.MainSearchViewModel_Factory;
import tj.somon.somontj.ui.chat.AdminChatViewModel;
import tj.somon.somontj.ui.chat.AdminChatViewModel_Factory;
import tj.somon.somontj.ui.chat.AdminChatViewModel_Factory_Impl;
import tj.somon.somontj.ui.chat.AdminMessagesActivity;
import tj.somon.somontj.ui.chat.AdminMessagesActivity_MembersInjector;
import tj.somon.somontj.ui.chat.banned.BannedChatUsersActivity;
import tj.somon.somontj.ui.chat.banned.BannedChatUsersActivity_MembersInjector;
import tj.somon.somontj.ui.chat.common.ChatActionFactory;
import tj.somon.somontj.ui.chat.common.ChatMessageFactory;
import tj.somon.somontj.ui.chat.common.ChatMessageFactory_Factory;
import tj.somon.somontj.ui.chat.common.RoomItemFactory;
import tj.somon.somontj.ui.chat.common.RoomItemFactory_Factory;
import tj.somon.somontj.ui.chat.rooms.RoomFragment;
import tj.somon.somontj.ui.chat.rooms.RoomFragment_MembersInjector;
import tj.somon.somontj.ui.chat.rooms.RoomViewModel;
import tj.somon.somontj.ui.chat.rooms.RoomViewModel_Factory;
import tj.somon.somontj.ui.chat.rooms.RoomViewModel_Factory_Impl;
import tj.somon.somontj.ui.chat.translate.TranslateBottomSheetFragment;
import tj.somon.somontj.ui.chat.translate.TranslateBottomSheetFragment_MembersInjector;
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity;
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity_MembersInjector;
import tj.somon.somontj.ui.chat.user.ChatViewModel;
import tj.somon.somontj.ui.chat.user.ChatViewModel_Factory;
import tj.somon.somontj.ui.chat.user.ChatViewModel_Factory_Impl;
import tj.somon.somontj.ui.chat.user.complain.ComplainBottomSheetDialogFragment;
import tj.somon.somontj.ui.chat.user.complain.ComplainBottomSheetDialogFragment_MembersInjector;
import tj.somon.somontj.ui.chat.user.complain.ComplainViewModel;
import tj.somon.somontj.ui.chat.user.complain.ComplainViewModel_Factory;
import tj.somon.somontj.ui.chat.user.complain.ComplainViewModel_Factory_Impl;
import tj.somon.somontj.ui.city.ChoosePlaceActivity;
import tj.somon.somontj.ui.city.ChoosePlaceActivity_MembersInjector;
import tj.somon.somontj.ui.city.ChoosePlaceFragment;
import tj.somon.somontj.ui.city.ChoosePlaceFragment_MembersInjector;
import tj.somon.somontj.ui.detail.AdActivity;
import tj.somon.somontj.ui.detail.AdActivity_MembersInjector;
import tj.somon.somontj.ui.detail.VideoViewActivity;
import tj.somon.somontj.ui.detail.VideoViewActivity_MembersInjector;
import tj.somon.somontj.ui.detail.cv.CvMVP;
import tj.somon.somontj.ui.detail.cv.CvPresenter;
import tj.somon.somontj.ui.detail.cv.CvPresenter_MembersInjector;
import tj.somon.somontj.ui.detail.cv.SendCVActivity;
import tj.somon.somontj.ui.detail.cv.SendCVActivity_MembersInjector;
import tj.somon.somontj.ui.detail.viewmodel.TranslateViewModel;
import tj.somon.somontj.ui.detail.viewmodel.TranslateViewModel_Factory;
import tj.somon.somontj.ui.error.ErrorHandler;
import tj.somon.somontj.ui.favorites.FavoriteFlowFragment;
import tj.somon.somontj.ui.favorites.FavoriteFlowFragment_MembersInjector;
import tj.somon.somontj.ui.favorites.FavoriteTabFragment;
import tj.somon.somontj.ui.favorites.FavoriteTabFragment_MembersInjector;
import tj.somon.somontj.ui.favorites.search.SavedSearchFragment;
import tj.somon.somontj.ui.favorites.search.SavedSearchFragment_MembersInjector;
import tj.somon.somontj.ui.filter.FilterLocationActivity;
import tj.somon.somontj.ui.filter.FilterLocationActivity_MembersInjector;
import tj.somon.somontj.ui.filter.FiltersActivity;
import tj.somon.somontj.ui.filter.FiltersActivity_MembersInjector;
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity;
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity_MembersInjector;
import tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel;
import tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel_MembersInjector;
import tj.somon.somontj.ui.global.FlowFragment_MembersInjector;
import tj.somon.somontj.ui.launch.DebugFragment;
import tj.somon.somontj.ui.launch.DebugFragment_MembersInjector;
import tj.somon.somontj.ui.launch.SplashFragment;
import tj.somon.somontj.ui.launch.SplashFragment_MembersInjector;
import tj.somon.somontj.ui.listing.CategorySupportListingFragment_MembersInjector;
import tj.somon.somontj.ui.listing.LineListingFragment;
import tj.somon.somontj.ui.listing.ListingFragment;
import tj.somon.somontj.ui.listing.ListingFragment_MembersInjector;
import tj.somon.somontj.ui.listing.ListingPresenter;
import tj.somon.somontj.ui.listing.ListingPresenter_MembersInjector;
import tj.somon.somontj.ui.listing.author.AuthorActivity;
import tj.somon.somontj.ui.listing.author.AuthorActivity_MembersInjector;
import tj.somon.somontj.ui.listing.author.AuthorFlowFragment;
import tj.somon.somontj.ui.listing.author.AuthorFlowFragment_MembersInjector;
import tj.somon.somontj.ui.listing.modalviews.ChangeThemeBottomSheetFragment;
import tj.somon.somontj.ui.listing.modalviews.ChangeThemeBottomSheetFragment_MembersInjector;
import tj.somon.somontj.ui.login.ChangeNameDialogFragment;
import tj.somon.somontj.ui.login.ChangeNameDialogFragment_MembersInjector;
import tj.somon.somontj.ui.login.LogInActivity;
import tj.somon.somontj.ui.login.LogInActivity_MembersInjector;
import tj.somon.somontj.ui.login.LogInFragment;
import tj.somon.somontj.ui.login.LogInFragment_MembersInjector;
import tj.somon.somontj.ui.login.LogInVerifyFragment;
import tj.somon.somontj.ui.login.LogInVerifyFragment_MembersInjector;
import tj.somon.somontj.ui.login.PinCodeCreateCommonFragment;
import tj.somon.somontj.ui.login.PinCodeCreateCommonFragment_MembersInjector;
import tj.somon.somontj.ui.main.MainFlowFragment;
import tj.somon.somontj.ui.main.MainFlowFragment_MembersInjector;
import tj.somon.somontj.ui.menu.MenuFragment;
import tj.somon.somontj.ui.menu.MenuFragment_MembersInjector;
import tj.somon.somontj.ui.payment.NewPaymentActivity;
import tj.somon.somontj.ui.payment.NewPaymentActivity_MembersInjector;
import tj.somon.somontj.ui.payment.PaymentsFragment;
import tj.somon.somontj.ui.payment.PaymentsFragment_MembersInjector;
import tj.somon.somontj.ui.payment.instruction.QPayPaymentInstructionFragment;
import tj.somon.somontj.ui.payment.instruction.QPayPaymentInstructionFragment_MembersInjector;
import tj.somon.somontj.ui.payment.instruction.QPayPaymentInstructionPresenter;
import tj.somon.somontj.ui.payment.main.PaymentMainFragment;
import tj.somon.somontj.ui.payment.main.PaymentMainFragment_MembersInjector;
import tj.somon.somontj.ui.payment.main.PaymentMainPresenter;
import tj.somon.somontj.ui.payment.phone.PaymentCodeFragment;
import tj.somon.somontj.ui.payment.phone.PaymentCodeFragment_MembersInjector;
import tj.somon.somontj.ui.payment.phone.PaymentCodePresenter;
import tj.somon.somontj.ui.payment.phone.PaymentPhoneFragment;
import tj.somon.somontj.ui.payment.phone.PaymentPhoneFragment_MembersInjector;
import tj.somon.somontj.ui.payment.phone.PaymentPhonePresenter;
import tj.somon.somontj.ui.personal.PersonalAdListFragment;
import tj.somon.somontj.ui.personal.PersonalAdListFragment_MembersInjector;
import tj.somon.somontj.ui.personal.PersonalCabinetFragment;
import tj.somon.somontj.ui.personal.PersonalCabinetFragment_MembersInjector;
import tj.somon.somontj.ui.personal.deactivateadvert.repository.DeactivateAdvertRepositoryImpl;
import tj.somon.somontj.ui.personal.deactivateadvert.repository.DeactivateAdvertRepositoryImpl_Factory;
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertSheetFragment;
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertSheetFragment_MembersInjector;
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepSheetFragment;
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepSheetFragment_MembersInjector;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateAdvertViewModel;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateAdvertViewModel_Factory;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateAdvertViewModel_Factory_Impl;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateStepAdvertViewModel;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateStepAdvertViewModel_Factory;
import tj.somon.somontj.ui.personal.deactivateadvert.viewmodel.DeactivateStepAdvertViewModel_Factory_Impl;
import tj.somon.somontj.ui.personal.detail.AdHistoryFragment;
import tj.somon.somontj.ui.personal.detail.AdHistoryFragment_MembersInjector;
import tj.somon.somontj.ui.personal.detail.DetailFragment;
import tj.somon.somontj.ui.personal.detail.DetailFragment_MembersInjector;
import tj.somon.somontj.ui.personal.detail.GeneralAdDetailFragment;
import tj.somon.somontj.ui.personal.detail.GeneralAdDetailFragment_MembersInjector;
import tj.somon.somontj.ui.personal.detail.RemoveActivity;
import tj.somon.somontj.ui.personal.detail.RemoveActivity_MembersInjector;
import tj.somon.somontj.ui.personal.detail.RemoveFlowFragment;
import tj.somon.somontj.ui.personal.detail.RemoveFlowFragment_MembersInjector;
import tj.somon.somontj.ui.personal.detail.RemoveType;
import tj.somon.somontj.ui.settings.ProfileEditFragment;
import tj.somon.somontj.ui.settings.ProfileEditFragment_MembersInjector;
import tj.somon.somontj.ui.settings.ProfileFragment;
import tj.somon.somontj.ui.settings.ProfileFragment_MembersInjector;
import tj.somon.somontj.ui.settings.RemoveAccountActivity;
import tj.somon.somontj.ui.settings.RemoveAccountActivity_MembersInjector;
import tj.somon.somontj.ui.settings.RemoveAccountFragment;
import tj.somon.somontj.ui.settings.RemoveAccountFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneFragment;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneViewModel;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneViewModel_Factory_Impl;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneFragment;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneViewModel;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneViewModel_Factory_Impl;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeFragment;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeViewModel;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeViewModel_Factory_Impl;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationFragment;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationViewModel;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationViewModel_Factory_Impl;
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageFragment;
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageViewModel;
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageViewModel_Factory_Impl;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsFragment;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsFragment_MembersInjector;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsViewModel;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsViewModel_Factory;
import tj.somon.somontj.ui.settings.presentation.settings.SettingsViewModel_Factory_Impl;
import tj.somon.somontj.utils.ChatFactory;
import tj.somon.somontj.workers.CategoriesWorker;
import tj.somon.somontj.workers.CategoriesWorker_MembersInjector;
import tj.somon.somontj.workers.DeviceInfoUploadWorker;
import tj.somon.somontj.workers.DeviceInfoUploadWorker_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Self-reference handed to every child builder. Child components use it to read this component's
   * provider fields and call its private helper methods, which nested classes are allowed to
   * reach.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Kept after construction because categoryPresenter() and injectLineListingFragment call static
   * AppModule factory methods with it on every injection, rather than going through a stored
   * provider.
   */
  private final AppModule appModule;

  /**
   * Scoped in initialize through DoubleCheck, so AppModule supplies the Application once.
   * tokenProvider, vigoSessionProvider and the OkHttp client are all built from this one object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unscoped: each get() constructs a new PrefManager from the shared Context and Gson. The URL
   * providers, deviceIdProvider and many view-model factories read preferences through it, so they
   * do not share one PrefManager object with each other.
   */
  private Provider<PrefManager> prefManagerProvider;

  /**
   * Scoped. Its module method receives one PrefManager on first use, and the OkHttp client is
   * built with this same DeviceIdProvider instance.
   */
  private Provider<DeviceIdProvider> deviceIdProvider;

  /**
   * Unscoped. Each API service creates its own RetrofitClient when it is first requested, and all
   * of them wrap the single OkHttpClient and Gson. Ten services take this provider, so up to ten
   * RetrofitClient objects can exist at once.
   */
  private Provider<RetrofitClient> retrofitClientProvider;

  /**
   * Unscoped: every get() asks ApiServiceModule for the URL using a fresh PrefManager. The
   * services built from it are scoped, so the URL is read only when each service is first created.
   * Example: if the stored URL changes after provideApiServiceProvider has been resolved, the
   * cached ApiService keeps the old URL.
   */
  private Provider<String> getBaseUrlProvider;

  /**
   * Scoped main API service. The first get() resolves getBaseUrlProvider and a RetrofitClient;
   * after that, every repository, presenter and helper that asks receives that same service.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Scoped currency service. It is built against the URL from getCurrencyProvider, which takes no
   * PrefManager, rather than against the base URL.
   */
  private Provider<ApiCurrencyService> provideApiCurrencyServiceProvider;

  /**
   * Scoped, so setOfAnalyticsTracker() and setOfAnalyticsTrackerProvider share one InnerAnalytics.
   * That object keeps the SettingsRepositoryImpl that was created when it was first requested.
   */
  private Provider<InnerAnalytics> innerAnalyticsProvider;

  /**
   * Unlike the other three trackers, this one is not scoped. Each call, and therefore each
   * EventTracker built by eventTracker(), gets a new AppsFlyerAnalytics.
   */
  private AppsFlyerAnalytics appsFlyerAnalytics() {
    return new AppsFlyerAnalytics(contextProvider.get());
  }

  /**
   * Builds the tracker set that eventTracker() uses. Guava's ImmutableSet.of keeps insertion
   * order, so iteration visits the three scoped trackers first and then the new
   * appsFlyerAnalytics(). It throws NullPointerException if any provider returns null.
   */
  private Set<AnalyticsTracker> setOfAnalyticsTracker() {
    return ImmutableSet.<AnalyticsTracker>of(firebaseAnalyticsProvider.get(), yandexAnalyticsProvider.get(), innerAnalyticsProvider.get(), appsFlyerAnalytics());
  }

  /**
   * Each call makes a new remote category repository over the scoped main API service and the
   * shared schedulers. categoryInteractorImpl() and deepLinkProcessorImpl() each get their own.
   */
  private RemoteCategoryRepository remoteCategoryRepository() {
    return new RemoteCategoryRepository(provideApiServiceProvider.get(), provideSchedulerProvider.get());
  }

  private CategoryRepository categoryRepository() {
    return new CategoryRepository(provideSchedulerProvider.get(), provideCategoryDaoProvider.get());
  }

  private ResourceManager resourceManager() {
    return new ResourceManager(contextProvider.get());
  }

  private PrefManager prefManager() {
    return new PrefManager(contextProvider.get(), gsonProvider.get());
  }

  /**
   * Builds a complete, unshared category interactor. Each call creates new remote and local
   * category repositories, a ResourceManager and a PrefManager, while reusing the scoped API
   * service, category DAO and schedulers. Screens that receive it do not share category state
   * through this object.
   */
  private CategoryInteractorImpl categoryInteractorImpl() {
    return new CategoryInteractorImpl(remoteCategoryRepository(), categoryRepository(), resourceManager(), prefManager(), provideSchedulerProvider.get());
  }

  /**
   * Each call returns a new EventTracker, not a shared one. Tracing one call:
   * setOfAnalyticsTracker() makes one AppsFlyerAnalytics, and categoryInteractorImpl() makes five
   * objects (two repositories, a ResourceManager, a PrefManager and the interactor). Adding the
   * tracker itself gives seven new objects per call, while the other three trackers are reused.
   */
  private EventTracker eventTracker() {
    return new EventTracker(setOfAnalyticsTracker(), categoryInteractorImpl(), provideSchedulerProvider.get());
  }

  private ProfileRepositoryImpl profileRepositoryImpl() {
    return new ProfileRepositoryImpl(provideApiServiceProvider.get(), provideAuthApiServiceProvider.get(), provideGlobalServiceProvider.get());
  }

  /**
   * Unscoped like the other helpers. ProfileRepositoryImpl sits on three scoped services: the main
   * and auth services use the base URL, and the global service uses the server URL.
   */
  private ProfileInteractorImpl profileInteractorImpl() {
    return new ProfileInteractorImpl(profileRepositoryImpl(), prefManager(), provideSchedulerProvider.get());
  }

  private RemoteSettingsRepositoryImpl remoteSettingsRepositoryImpl() {
    return new RemoteSettingsRepositoryImpl(provideApiServiceProvider.get(), provideApiCurrencyServiceProvider.get(), contextProvider.get());
  }

  /**
   * Combines a new PrefManager with a new RemoteSettingsRepositoryImpl. AppActivity receives only
   * the remote part, while ProfileEditFragment receives this combined repository.
   */
  private SettingsRepositoryImpl settingsRepositoryImpl() {
    return new SettingsRepositoryImpl(prefManager(), remoteSettingsRepositoryImpl(), provideSchedulerProvider.get());
  }

  private SettingsInteractor settingsInteractor() {
    return new SettingsInteractor(settingsRepositoryImpl(), provideSchedulerProvider.get());
  }

  /**
   * Each call wraps the scoped city and district DAOs in a new repository. Remote advert calls and
   * cityInteractor() therefore read the same tables through different repository objects.
   */
  private LocalCityRepositoryImpl localCityRepositoryImpl() {
    return new LocalCityRepositoryImpl(provideCityDaoProvider.get(), provideDistrictDaoProvider.get());
  }

  /**
   * The remote advert repository receives its own LocalCityRepositoryImpl built in the same call,
   * alongside the scoped main API service.
   */
  private RemoteAdvertRepositoryImpl remoteAdvertRepositoryImpl() {
    return new RemoteAdvertRepositoryImpl(provideApiServiceProvider.get(), localCityRepositoryImpl());
  }

  private CloudinaryRepositoryImpl cloudinaryRepositoryImpl() {
    return new CloudinaryRepositoryImpl(provideCloudinaryApiServiceProvider.get());
  }

  /**
   * Uses new AdvertRepositoryImpl() directly, matching the argument-free
   * AdvertRepositoryImpl_Factory used for advertInteractorProvider. The remote and cloudinary
   * repositories are new on each call but wrap scoped services.
   */
  private AdvertInteractor advertInteractor() {
    return new AdvertInteractor(remoteAdvertRepositoryImpl(), new AdvertRepositoryImpl(), cloudinaryRepositoryImpl(), provideSchedulerProvider.get());
  }

  private RemoteCityRepository remoteCityRepository() {
    return new RemoteCityRepository(provideApiServiceProvider.get());
  }

  /**
   * Combines the local city repository over the DAOs with the remote one over the main API
   * service, plus a new PrefManager and the shared schedulers.
   */
  private CityInteractor cityInteractor() {
    return new CityInteractor(localCityRepositoryImpl(), remoteCityRepository(), prefManager(), provideSchedulerProvider.get());
  }

  private LocalLiteCategoryRepository localLiteCategoryRepository() {
    return new LocalLiteCategoryRepository(provideLiteCategoryDaoProvider.get());
  }

  /**
   * Reads lite categories through the scoped MainScreenApiService, which shares the base URL with
   * the main service but is a separate service object.
   */
  private RemoteLiteCategoryRepository remoteLiteCategoryRepository() {
    return new RemoteLiteCategoryRepository(provideStartApiServiceProvider.get());
  }

  /**
   * Receives the scoped RoomAppDatabase itself rather than a DAO. liteAdInteractor() also passes
   * the same database again as a separate argument.
   */
  private LocalLiteAdRepositoryImpl localLiteAdRepositoryImpl() {
    return new LocalLiteAdRepositoryImpl(getProvider.get());
  }

  /**
   * Owns an EventTracker separate from the one that liteAdInteractor() passes directly.
   */
  private LocalFavoriteRepositoryImpl localFavoriteRepositoryImpl() {
    return new LocalFavoriteRepositoryImpl(eventTracker());
  }

  /**
   * The costliest helper: nine arguments, two of them from eventTracker() calls (one inside
   * localFavoriteRepositoryImpl()). One call therefore creates two independent EventTrackers, each
   * with its own category interactor. AdActivity, ListingPresenter, AuthorPresenter,
   * FavoriteListPresenter, MenuFragment, FavoritesUploadWorker and categoryPresenter() each get a
   * fresh one.
   */
  private LiteAdInteractor liteAdInteractor() {
    return new LiteAdInteractor(localLiteCategoryRepository(), remoteLiteCategoryRepository(), localLiteAdRepositoryImpl(), localFavoriteRepositoryImpl(), new LocalViewedRepositoryImpl(), eventTracker(), prefManager(), getProvider.get(), provideSchedulerProvider.get());
  }

  /**
   * Takes both the main and the payment API services. The payment service uses the URL from
   * getPaymentBaseUrlProvider, which also reads preferences.
   */
  private CommonRepository commonRepository() {
    return new CommonRepository(provideApiServiceProvider.get(), providePaymentApiServiceProvider.get());
  }

  private ClaimRepository claimRepository() {
    return new ClaimRepository(provideApiServiceProvider.get());
  }

  private RemoteSearchRepository remoteSearchRepository() {
    return new RemoteSearchRepository(provideApiServiceProvider.get());
  }

  /**
   * Pairs a new ResourceManager with a new EventTracker on every call. The login, pin-code,
   * profile, profile-edit and menu screens each get their own handler.
   */
  private ErrorHandler errorHandler() {
    return new ErrorHandler(resourceManager(), eventTracker());
  }

  /**
   * The Router and SystemMessageNotifier are scoped, so the launcher drives the same router that
   * flow fragments and activities receive. Its ResourceManager and PrefManager are new per call.
   */
  private AppLauncher appLauncher() {
    return new AppLauncher(provideRouterProvider.get(), systemMessageNotifierProvider.get(), resourceManager(), prefManager());
  }

  /**
   * Push and deep-link processors share the scoped Router and schedulers, but each gets its own
   * new repositories built over the main and payment services.
   */
  private PushProcessorImpl pushProcessorImpl() {
    return new PushProcessorImpl(provideRouterProvider.get(), provideSchedulerProvider.get(), prefManager(), remoteSearchRepository(), commonRepository());
  }

  private DeepLinkProcessorImpl deepLinkProcessorImpl() {
    return new DeepLinkProcessorImpl(provideRouterProvider.get(), provideSchedulerProvider.get(), commonRepository(), remoteCategoryRepository());
  }

  /**
   * The Context and ApiService are shared, while the PrefManager here is new. deviceInteractor()
   * passes another, separate PrefManager beside this repository.
   */
  private DeviceRepository deviceRepository() {
    return new DeviceRepository(contextProvider.get(), provideApiServiceProvider.get(), prefManager());
  }

  /**
   * Used by SplashFragment, LaunchPresenter, MenuFragment and two workers. Each of them gets a new
   * interactor and repository pair.
   */
  private DeviceInteractor deviceInteractor() {
    return new DeviceInteractor(provideSchedulerProvider.get(), deviceRepository(), prefManager());
  }

  private CategoryFlowLauncher categoryFlowLauncher() {
    return new CategoryFlowLauncher(provideRouterProvider.get());
  }

  private ChatFactory chatFactory() {
    return new ChatFactory(prefManager());
  }

  private AuthorFlowLauncher authorFlowLauncher() {
    return new AuthorFlowLauncher(provideRouterProvider.get());
  }

  private RemotePaymentRepositoryImpl remotePaymentRepositoryImpl() {
    return new RemotePaymentRepositoryImpl(providePaymentApiServiceProvider.get());
  }

  /**
   * Payment work goes through the payment service with its own URL. Each call builds a new remote
   * payment repository and interactor.
   */
  private PaymentInteractor paymentInteractor() {
    return new PaymentInteractor(remotePaymentRepositoryImpl(), provideSchedulerProvider.get());
  }

  private CurrencyRepository currencyRepository() {
    return new CurrencyRepository(provideApiCurrencyServiceProvider.get());
  }

  /**
   * Currency data comes through the scoped currency service, while the PrefManager passed here is
   * new on each call.
   */
  private CurrencyInteractor currencyInteractor() {
    return new CurrencyInteractor(provideSchedulerProvider.get(), currencyRepository(), prefManager());
  }

  /**
   * Saved-search work uses the main API service through RemoteSearchRepository and reports through
   * its own new EventTracker.
   */
  private SavedSearchInteractor savedSearchInteractor() {
    return new SavedSearchInteractor(remoteSearchRepository(), eventTracker());
  }

  private FileManager fileManager() {
    return new FileManager(contextProvider.get());
  }

  private TranslateRepository translateRepository() {
    // Needs both the translate and main API services, plus a FileManager and a ResourceManager
    // built from the same Context that is also passed in directly.
    return new TranslateRepository(provideSchedulerProvider.get(), provideTranslateApiServiceProvider.get(), provideApiServiceProvider.get(), resourceManager(), fileManager(), contextProvider.get());
  }

  private TranslateInteractor translateInteractor() {
    return new TranslateInteractor(translateRepository());
  }

  private PermissionsRepository permissionsRepository() {
    return new PermissionsRepository(provideApiServiceProvider.get());
  }

  private MyAdsRepository myAdsRepository() {
    return new MyAdsRepository(provideSchedulerProvider.get(), provideApiServiceProvider.get());
  }

  /**
   * MenuPresenter receives this interactor. Each call builds a new MyAdsRepository over the main
   * API service and the schedulers.
   */
  private MenuInteractor menuInteractor() {
    return new MenuInteractor(prefManager(), myAdsRepository());
  }

  private RemoteFavoriteRepositoryImpl remoteFavoriteRepositoryImpl() {
    return new RemoteFavoriteRepositoryImpl(provideApiServiceProvider.get());
  }

  /**
   * Eleven dependencies. Of these, only adsInteractorProvider, systemMessageNotifierProvider and
   * the schedulers are shared singletons. Resources are fetched straight from the static AppModule
   * resourceProvider method on each call.
   */
  private CategoryPresenter categoryPresenter() {
    return new CategoryPresenter(liteAdInteractor(), adsInteractorProvider.get(), settingsInteractor(), currencyInteractor(), categoryInteractorImpl(), cityInteractor(), eventTracker(), systemMessageNotifierProvider.get(), provideSchedulerProvider.get(), prefManager(), AppModule_ResourceProviderFactory.resourceProvider(appModule));
  }

  /**
   * Each call wraps the shared Context in a new SystemProviderImpl. Both new-building bottom
   * sheets get their own.
   */
  private SystemProviderImpl systemProviderImpl() {
    return new SystemProviderImpl(contextProvider.get());
  }

  /**
   * Scoped tracker shared between setOfAnalyticsTracker() and setOfAnalyticsTrackerProvider, as is
   * yandexAnalyticsProvider below.
   */
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<YandexAnalytics> yandexAnalyticsProvider;

  /**
   * Scoped Context from AppModule. PrefManager, ResourceManager, FileManager, AppsFlyerAnalytics,
   * SystemProviderImpl and the database all build on this one object.
   */
  private Provider<Context> contextProvider;

  /**
   * Scoped Gson, used both by every PrefManager and by every RetrofitClient.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Unscoped and, unlike the base URL, takes no PrefManager. It is read once, when the global
   * service is first created.
   */
  private Provider<String> getServerUrlProvider;

  private Provider<String> getCurrencyProvider;

  /**
   * Unscoped. Only settingsRepositoryImplProvider consumes it, so each SettingsRepositoryImpl from
   * that provider gets its own remote repository.
   */
  private Provider<RemoteSettingsRepositoryImpl> remoteSettingsRepositoryImplProvider;

  /**
   * Scoped SchedulersProvider. Every interactor, repository, view-model factory and screen here
   * uses this one instance.
   */
  private Provider<SchedulersProvider> provideSchedulerProvider;

  /**
   * Unscoped, and passed through raw Provider casts to factories typed on an interface. Each get()
   * builds a new repository, so the settings, language, notification, phone and delete-code view
   * models do not share state through it.
   */
  private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  /**
   * Scoped RoomAppDatabase. The four DAO providers and the lite-ad repository all read from this
   * single database object.
   */
  private Provider<RoomAppDatabase> getProvider;

  private Provider<AuthApiService> provideAuthApiServiceProvider;

  private Provider<GlobalApiService> provideGlobalServiceProvider;

  private Provider<CategoryDao> provideCategoryDaoProvider;

  private Provider<CityDao> provideCityDaoProvider;

  private Provider<DistrictDao> provideDistrictDaoProvider;

  private Provider<String> getSurveyUrlProvider;

  private Provider<CloudinaryApiService> provideCloudinaryApiServiceProvider;

  private Provider<LocalCityRepositoryImpl> localCityRepositoryImplProvider;

  private Provider<RemoteAdvertRepositoryImpl> remoteAdvertRepositoryImplProvider;

  private Provider<CloudinaryRepositoryImpl> cloudinaryRepositoryImplProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<MainSearchViewModel> mainSearchViewModelProvider;

  private Provider<TranslateApiService> provideTranslateApiServiceProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  private Provider<FileManager> fileManagerProvider;

  private Provider<TranslateRepository> translateRepositoryProvider;

  private Provider<TranslateViewModel> translateViewModelProvider;

  /**
   * Holds providers, not view models. Only MainSearchViewModel.class and TranslateViewModel.class
   * are keys, and neither value provider is scoped, so each get() on a value creates a new view
   * model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so every Lazy handed out through DoubleCheck.lazy resolves to the same
   * ViewModelFactory.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<LiteCategoryDao> provideLiteCategoryDaoProvider;

  private Provider<MainScreenApiService> provideStartApiServiceProvider;

  private Provider<ChatMessageFactory> chatMessageFactoryProvider;

  private Provider<RemoteChatRepositoryImpl> remoteChatRepositoryImplProvider;

  private Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

  /**
   * Kept as the concrete ChatViewModel_Factory because ChatViewModel_Factory_Impl.create takes
   * that type. Screens only ever see factoryProvider.
   */
  private ChatViewModel_Factory chatViewModelProvider;

  /**
   * factoryProvider and factoryProvider2 through factoryProvider15 each pair with the *_Factory
   * field of the same view model. These are what screens receive through their injectFactory
   * calls.
   */
  private Provider<ChatViewModel.Factory> factoryProvider;

  private Provider<RoomItemFactory> roomItemFactoryProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<PermissionsRepository> permissionsRepositoryProvider;

  private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<ProfileInteractorImpl> profileInteractorImplProvider;

  private RoomViewModel_Factory roomViewModelProvider;

  private Provider<RoomViewModel.Factory> factoryProvider2;

  private AdminChatViewModel_Factory adminChatViewModelProvider;

  private Provider<AdminChatViewModel.Factory> factoryProvider3;

  /**
   * Scoped Router shared by AppLauncher, the push and deep-link processors, flow fragments,
   * several activities and PublishAdvertPresenter.
   */
  private Provider<Router> provideRouterProvider;

  /**
   * Scoped NavigatorHolder. AppActivity, the other activities that take a holder, and every
   * ui.global FlowFragment subclass receive this same holder.
   */
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  /**
   * Scoped notifier, so AppActivity, MainFlowFragment and the selection screens publish to and
   * observe one object.
   */
  private Provider<SystemMessageNotifier> systemMessageNotifierProvider;

  private Provider<PaymentApiService> providePaymentApiServiceProvider;

  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<RemoteCityRepository> remoteCityRepositoryProvider;

  private Provider<CityInteractor> cityInteractorProvider;

  private Provider<ContentResolver> contentResolverProvider;

  /**
   * Scoped bundle for the create-advert feature, made from fourteen providers. The module is asked
   * for it once, on first request.
   */
  private Provider<CreateAdDependencies> provideCreateAdDependenciesProvider;

  /**
   * Unscoped: each get() asks FeatureCreateAdModule for the feature API, passing the one shared
   * dependencies object. MainFlowFragment and PersonalAdListFragment receive this provider itself,
   * not a resolved value.
   */
  private Provider<FeatureApiCreateAd> provideCreateAdFeatureProvider;

  private Provider<RemoteLiteAdsRepositoryImpl> remoteLiteAdsRepositoryImplProvider;

  private Provider<LocalFavoriteRepositoryImpl> localFavoriteRepositoryImplProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<CategoryInteractorImpl> categoryInteractorImplProvider;

  /**
   * Scoped, so filters, listings, CategoryPresenter and the ads screens share one AdsInteractor
   * and whatever state it keeps.
   */
  private Provider<AdsInteractor> adsInteractorProvider;

  private Provider<String> getPaymentBaseUrlProvider;

  private Provider<SurveyApiService> provideSurveyApiServiceProvider;

  private Provider<DeactivateAdvertRepositoryImpl> deactivateAdvertRepositoryImplProvider;

  private Provider<SettingsViewModel.Factory> factoryProvider4;

  private Provider<SelectLanguageViewModel.Factory> factoryProvider5;

  private Provider<NotificationViewModel.Factory> factoryProvider6;

  private Provider<AddNewPhoneViewModel.Factory> factoryProvider7;

  private Provider<VerifyPhoneViewModel.Factory> factoryProvider8;

  private Provider<VerifyDeleteCodeViewModel.Factory> factoryProvider9;

  private Provider<DeactivateAdvertViewModel.Factory> factoryProvider10;

  private Provider<DeactivateStepAdvertViewModel.Factory> factoryProvider11;

  private Provider<ComplainViewModel.Factory> factoryProvider12;

  /**
   * Scoped OkHttp cache, built from a FileManager that is created once, on first use.
   */
  private Provider<Cache> httpCacheProvider;

  private Provider<String> getWithoutVersionUrlProvider;

  /**
   * Scoped OkHttpClient. Every RetrofitClient wraps this one client, so all ten API services go
   * through the same client.
   */
  private Provider<OkHttpClient> okhttpClientProvider;

  /**
   * Unscoped: each get() calls AppModule for Resources. It feeds only the two scoped chat item
   * factories, so in practice it is read once for each of them.
   */
  private Provider<Resources> resourceProvider;

  private Provider<StaticVersionApiService> provideStaticVersionApiServiceProvider;

  private Provider<RemoteNewBuildingRepositoryImpl> remoteNewBuildingRepositoryImplProvider;

  private Provider<NewBuildingRepositoryImpl> newBuildingRepositoryImplProvider;

  /**
   * The three new-building _Factory fields serve as inputs to their _Factory_Impl wrappers in
   * initialize2.
   */
  private NewBuildingListViewModel_Factory newBuildingListViewModelProvider;

  private NewBuildingCardViewModel_Factory newBuildingCardViewModelProvider;

  private NewBuildingFeaturesViewModel_Factory newBuildingFeaturesViewModelProvider;

  private Provider<NewBuildingListViewModel.Factory> factoryProvider13;

  private Provider<NewBuildingCardViewModel.Factory> factoryProvider14;

  private Provider<NewBuildingFeaturesViewModel.Factory> factoryProvider15;

  /**
   * Scoped LocalCiceroneHolder, shared by every GeneralAdDetailFragment and RemoveFlowFragment
   * that the child components inject.
   */
  private Provider<LocalCiceroneHolder> provideLocalNavigationHolderProvider;

  /**
   * Scoped. The OkHttp client and DocsVerificationSheetFragment receive the same TokenProvider.
   */
  private Provider<TokenProvider> tokenProvider;

  /**
   * Scoped session provider, built from the Application and passed only into the OkHttp client.
   */
  private Provider<VigoSessionProvider> vigoSessionProvider;

  private SelectLanguageViewModel_Factory selectLanguageViewModelProvider;

  private SettingsViewModel_Factory settingsViewModelProvider;

  private NotificationViewModel_Factory notificationViewModelProvider;

  private AddNewPhoneViewModel_Factory addNewPhoneViewModelProvider;

  private VerifyPhoneViewModel_Factory verifyPhoneViewModelProvider;

  private VerifyDeleteCodeViewModel_Factory verifyDeleteCodeViewModelProvider;

  private DeactivateAdvertViewModel_Factory deactivateAdvertViewModelProvider;

  private DeactivateStepAdvertViewModel_Factory deactivateStepAdvertViewModelProvider;

  private ComplainViewModel_Factory complainViewModelProvider;

  /**
   * Unscoped, so each set produced by setOfAnalyticsTrackerProvider contains a new
   * AppsFlyerAnalytics, while the other three members repeat.
   */
  private Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  /**
   * Multibound set of four trackers. It is unscoped, so each get() builds a new set by calling the
   * four providers in the order they were added.
   */
  private Provider<Set<AnalyticsTracker>> setOfAnalyticsTrackerProvider;

  private Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider;

  /**
   * Unscoped, and passed only into other factories: view models, the create-ad dependencies and
   * the local favourite repository. Injected screens use eventTracker() instead.
   */
  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Stores AppModule and runs both initialization passes. Every provider field is set before the
   * constructor returns, so no inject method or helper can run against a half-built graph.
   */
  private DaggerAppComponent(
      NetworkModule networkModuleParam,
      NavigationModule navigationModuleParam,
      LocalNavigationModule localNavigationModuleParam,
      AppModule appModuleParam,
      FeatureCreateAdModule featureCreateAdModuleParam,
      ProvidersModule providersModuleParam,
      DatabaseModule databaseModuleParam,
      ApiServiceModule apiServiceModuleParam) {
    this.appModule = appModuleParam;
    // initialize must run first. initialize2 reads prefManagerProvider, retrofitClientProvider,
    // provideSchedulerProvider and resourceManagerProvider, which only initialize assigns, so
    // swapping the calls would pass null fields into the new-building factories.
    initialize(networkModuleParam, navigationModuleParam, localNavigationModuleParam, appModuleParam, featureCreateAdModuleParam, providersModuleParam, databaseModuleParam, apiServiceModuleParam);
    initialize2(networkModuleParam, navigationModuleParam, localNavigationModuleParam, appModuleParam, featureCreateAdModuleParam, providersModuleParam, databaseModuleParam, apiServiceModuleParam);
  }

  /**
   * Fills provider fields in dependency order. Each factory captures the provider objects it
   * receives at that moment, so a field must be assigned before any line that passes it on; moving
   * a line above its inputs would capture null. The raw (Provider) casts adapt
   * implementation-typed providers to parameters declared with other types, which is why unchecked
   * warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final NavigationModule navigationModuleParam,
      final LocalNavigationModule localNavigationModuleParam, final AppModule appModuleParam,
      final FeatureCreateAdModule featureCreateAdModuleParam,
      final ProvidersModule providersModuleParam, final DatabaseModule databaseModuleParam,
      final ApiServiceModule apiServiceModuleParam) {
    // DoubleCheck.provider wraps a factory so that the first get() creates the object and every
    // later get() returns it. Factories left unwrapped create a new object on every get().
    this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalytics_Factory.create());
    this.yandexAnalyticsProvider = DoubleCheck.provider(YandexAnalytics_Factory.create());
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(appModuleParam));
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(networkModuleParam));
    // Must follow contextProvider and gsonProvider, because the factory captures both of them
    // here.
    this.prefManagerProvider = PrefManager_Factory.create(contextProvider, gsonProvider);
    this.getBaseUrlProvider = ApiServiceModule_GetBaseUrlFactory.create(apiServiceModuleParam, prefManagerProvider);
    this.applicationProvider = DoubleCheck.provider(AppModule_ApplicationFactory.create(appModuleParam));
    this.fileManagerProvider = FileManager_Factory.create(contextProvider);
    // The cache's FileManager is created once, when the cache is first built. It is a different
    // object from the FileManagers that translateRepositoryProvider makes on each get().
    this.httpCacheProvider = DoubleCheck.provider(NetworkModule_HttpCacheFactory.create(networkModuleParam, fileManagerProvider));
    this.tokenProvider = DoubleCheck.provider(ProvidersModule_TokenProviderFactory.create(providersModuleParam, applicationProvider));
    this.deviceIdProvider = DoubleCheck.provider(ProvidersModule_DeviceIdProviderFactory.create(providersModuleParam, prefManagerProvider));
    this.vigoSessionProvider = DoubleCheck.provider(ProvidersModule_VigoSessionProviderFactory.create(providersModuleParam, applicationProvider));
    // All five inputs must already be assigned. This client is the shared root of every
    // RetrofitClient created below.
    this.okhttpClientProvider = DoubleCheck.provider(NetworkModule_OkhttpClientFactory.create(networkModuleParam, applicationProvider, httpCacheProvider, tokenProvider, deviceIdProvider, vigoSessionProvider));
    // Unscoped, so each scoped service below that takes it triggers exactly one RetrofitClient
    // construction, on its own first get().
    this.retrofitClientProvider = RetrofitClient_Factory.create(okhttpClientProvider, gsonProvider);
    this.provideApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideApiServiceFactory.create(apiServiceModuleParam, getBaseUrlProvider, retrofitClientProvider));
    this.getCurrencyProvider = ApiServiceModule_GetCurrencyFactory.create(apiServiceModuleParam);
    this.provideApiCurrencyServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideApiCurrencyServiceFactory.create(apiServiceModuleParam, getCurrencyProvider, retrofitClientProvider));
    this.remoteSettingsRepositoryImplProvider = RemoteSettingsRepositoryImpl_Factory.create(provideApiServiceProvider, provideApiCurrencyServiceProvider, contextProvider);
    this.provideSchedulerProvider = DoubleCheck.provider(AppModule_ProvideSchedulerFactory.create(appModuleParam));
    // remoteSettingsRepositoryImplProvider is cast to a raw Provider because the factory parameter
    // is declared with another type. The objects supplied at runtime are unchanged.
    this.settingsRepositoryImplProvider = SettingsRepositoryImpl_Factory.create(prefManagerProvider, (Provider) remoteSettingsRepositoryImplProvider, provideSchedulerProvider);
    // The scoped InnerAnalytics captures one settings repository, built from the unscoped provider
    // at first use. It has to come after settingsRepositoryImplProvider for that reason.
    this.innerAnalyticsProvider = DoubleCheck.provider(InnerAnalytics_Factory.create(provideApiServiceProvider, (Provider) settingsRepositoryImplProvider, provideSchedulerProvider));
    // The database is built from the scoped Context. The DAO providers that follow all wrap it and
    // are scoped themselves.
    this.getProvider = DoubleCheck.provider(DatabaseModule_GetFactory.create(databaseModuleParam, contextProvider));
    this.provideCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideCategoryDaoFactory.create(databaseModuleParam, getProvider));
    // The auth, cloudinary, translate and start services reuse getBaseUrlProvider. Each one
    // resolves the base URL at its own first creation, not all at the same moment.
    this.provideAuthApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideAuthApiServiceFactory.create(apiServiceModuleParam, getBaseUrlProvider, retrofitClientProvider));
    this.getServerUrlProvider = ApiServiceModule_GetServerUrlFactory.create(apiServiceModuleParam);
    // The global service is the only one that uses the server URL.
    this.provideGlobalServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideGlobalServiceFactory.create(apiServiceModuleParam, getServerUrlProvider, retrofitClientProvider));
    this.provideCityDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideCityDaoFactory.create(databaseModuleParam, getProvider));
    this.provideDistrictDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideDistrictDaoFactory.create(databaseModuleParam, getProvider));
    this.provideCloudinaryApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCloudinaryApiServiceFactory.create(apiServiceModuleParam, getBaseUrlProvider, retrofitClientProvider));
    this.localCityRepositoryImplProvider = LocalCityRepositoryImpl_Factory.create(provideCityDaoProvider, provideDistrictDaoProvider);
    this.remoteAdvertRepositoryImplProvider = RemoteAdvertRepositoryImpl_Factory.create(provideApiServiceProvider, (Provider) localCityRepositoryImplProvider);
    this.cloudinaryRepositoryImplProvider = CloudinaryRepositoryImpl_Factory.create(provideCloudinaryApiServiceProvider);
    // AdvertRepositoryImpl_Factory.create() takes no inputs and is created inline, so it is not
    // stored in a field.
    this.advertInteractorProvider = AdvertInteractor_Factory.create((Provider) remoteAdvertRepositoryImplProvider, (Provider) AdvertRepositoryImpl_Factory.create(), (Provider) cloudinaryRepositoryImplProvider, provideSchedulerProvider);
    this.mainSearchViewModelProvider = MainSearchViewModel_Factory.create(advertInteractorProvider);
    this.provideTranslateApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideTranslateApiServiceFactory.create(apiServiceModuleParam, getBaseUrlProvider, retrofitClientProvider));
    this.resourceManagerProvider = ResourceManager_Factory.create(contextProvider);
    this.translateRepositoryProvider = TranslateRepository_Factory.create(provideSchedulerProvider, provideTranslateApiServiceProvider, provideApiServiceProvider, resourceManagerProvider, fileManagerProvider, contextProvider);
    this.appsFlyerAnalyticsProvider = AppsFlyerAnalytics_Factory.create(contextProvider);
    // builder(4, 0) sizes the set for four individual providers and no collection providers. The
    // order of the addProvider calls is the order in which get() calls them.
    this.setOfAnalyticsTrackerProvider = SetFactory.<AnalyticsTracker>builder(4, 0).addProvider(firebaseAnalyticsProvider).addProvider(yandexAnalyticsProvider).addProvider(innerAnalyticsProvider).addProvider(appsFlyerAnalyticsProvider).build();
    this.remoteCategoryRepositoryProvider = RemoteCategoryRepository_Factory.create(provideApiServiceProvider, provideSchedulerProvider);
    this.categoryRepositoryProvider = CategoryRepository_Factory.create(provideSchedulerProvider, provideCategoryDaoProvider);
    this.categoryInteractorImplProvider = CategoryInteractorImpl_Factory.create(remoteCategoryRepositoryProvider, categoryRepositoryProvider, resourceManagerProvider, prefManagerProvider, provideSchedulerProvider);
    // Needs setOfAnalyticsTrackerProvider and categoryInteractorImplProvider, both assigned just
    // above. The tracker set is rebuilt on each get().
    this.eventTrackerProvider = EventTracker_Factory.create(setOfAnalyticsTrackerProvider, (Provider) categoryInteractorImplProvider, provideSchedulerProvider);
    this.translateViewModelProvider = TranslateViewModel_Factory.create(translateRepositoryProvider, (Provider) settingsRepositoryImplProvider, provideSchedulerProvider, resourceManagerProvider, eventTrackerProvider);
    // The map holds providers, so a lookup does not create a view model until its value's get() is
    // called. A new view model must be registered here for this map to include it.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MainSearchViewModel.class, (Provider) mainSearchViewModelProvider).put(TranslateViewModel.class, (Provider) translateViewModelProvider).build();
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    this.provideLiteCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideLiteCategoryDaoFactory.create(databaseModuleParam, getProvider));
    this.provideStartApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideStartApiServiceFactory.create(apiServiceModuleParam, getBaseUrlProvider, retrofitClientProvider));
    this.getPaymentBaseUrlProvider = ApiServiceModule_GetPaymentBaseUrlFactory.create(apiServiceModuleParam, prefManagerProvider);
    // The payment service uses its own URL, derived through a PrefManager.
    // commonRepositoryProvider, assigned later, depends on it.
    this.providePaymentApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvidePaymentApiServiceFactory.create(apiServiceModuleParam, getPaymentBaseUrlProvider, retrofitClientProvider));
    this.resourceProvider = AppModule_ResourceProviderFactory.create(appModuleParam);
    // Scoped, so resourceProvider is consulted only once for this factory. roomItemFactoryProvider
    // follows the same pattern.
    this.chatMessageFactoryProvider = DoubleCheck.provider(ChatMessageFactory_Factory.create(resourceProvider));
    this.remoteChatRepositoryImplProvider = RemoteChatRepositoryImpl_Factory.create(provideApiServiceProvider);
    this.chatRepositoryImplProvider = ChatRepositoryImpl_Factory.create(provideSchedulerProvider, (Provider) remoteChatRepositoryImplProvider);
    // Takes seven providers. The category repository, settings repository and event tracker
    // providers are not scoped, unlike the chat message factory and schedulers.
    this.chatViewModelProvider = ChatViewModel_Factory.create(prefManagerProvider, chatMessageFactoryProvider, (Provider) chatRepositoryImplProvider, categoryRepositoryProvider, (Provider) settingsRepositoryImplProvider, eventTrackerProvider, provideSchedulerProvider);
    // Wraps the view-model factory into the provider of ChatViewModel.Factory that
    // ChatMessagesActivity receives. The same pattern repeats for factoryProvider2 through
    // factoryProvider15.
    this.factoryProvider = ChatViewModel_Factory_Impl.create(chatViewModelProvider);
    this.roomItemFactoryProvider = DoubleCheck.provider(RoomItemFactory_Factory.create(resourceProvider));
    this.commonRepositoryProvider = CommonRepository_Factory.create(provideApiServiceProvider, providePaymentApiServiceProvider);
    this.permissionsRepositoryProvider = PermissionsRepository_Factory.create(provideApiServiceProvider);
    this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(provideApiServiceProvider, provideAuthApiServiceProvider, provideGlobalServiceProvider);
    this.profileInteractorImplProvider = ProfileInteractorImpl_Factory.create((Provider) profileRepositoryImplProvider, prefManagerProvider, provideSchedulerProvider);
    // Needs profileInteractorImplProvider and permissionsRepositoryProvider, both assigned just
    // above. Moving this line earlier would capture null.
    this.roomViewModelProvider = RoomViewModel_Factory.create(roomItemFactoryProvider, commonRepositoryProvider, permissionsRepositoryProvider, (Provider) profileInteractorImplProvider, resourceManagerProvider, provideSchedulerProvider);
    this.factoryProvider2 = RoomViewModel_Factory_Impl.create(roomViewModelProvider);
    this.adminChatViewModelProvider = AdminChatViewModel_Factory.create(prefManagerProvider, chatMessageFactoryProvider, (Provider) settingsRepositoryImplProvider, provideSchedulerProvider);
    this.factoryProvider3 = AdminChatViewModel_Factory_Impl.create(adminChatViewModelProvider);
    // The Router and the NavigatorHolder come from separate NavigationModule methods, and each is
    // scoped on its own.
    this.provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
    this.systemMessageNotifierProvider = DoubleCheck.provider(SystemMessageNotifier_Factory.create());
    this.currencyRepositoryProvider = CurrencyRepository_Factory.create(provideApiCurrencyServiceProvider);
    this.currencyInteractorProvider = CurrencyInteractor_Factory.create(provideSchedulerProvider, currencyRepositoryProvider, prefManagerProvider);
    this.settingsInteractorProvider = SettingsInteractor_Factory.create((Provider) settingsRepositoryImplProvider, provideSchedulerProvider);
    this.remoteCityRepositoryProvider = RemoteCityRepository_Factory.create(provideApiServiceProvider);
    this.cityInteractorProvider = CityInteractor_Factory.create((Provider) localCityRepositoryImplProvider, remoteCityRepositoryProvider, prefManagerProvider, provideSchedulerProvider);
    this.contentResolverProvider = DoubleCheck.provider(AppModule_ContentResolverFactory.create(appModuleParam, contextProvider));
    // Scoped: the module builds the create-ad dependencies once from fourteen providers, including
    // the shared Router, NavigatorHolder and ContentResolver.
    this.provideCreateAdDependenciesProvider = DoubleCheck.provider(FeatureCreateAdModule_ProvideCreateAdDependenciesFactory.create(featureCreateAdModuleParam, (Provider) profileInteractorImplProvider, currencyInteractorProvider, (Provider) categoryInteractorImplProvider, settingsInteractorProvider, advertInteractorProvider, cityInteractorProvider, permissionsRepositoryProvider, provideSchedulerProvider, resourceManagerProvider, contentResolverProvider, provideRouterProvider, provideNavigatorHolderProvider, commonRepositoryProvider, eventTrackerProvider));
    this.provideCreateAdFeatureProvider = FeatureCreateAdModule_ProvideCreateAdFeatureFactory.create(featureCreateAdModuleParam, provideCreateAdDependenciesProvider);
    this.remoteLiteAdsRepositoryImplProvider = RemoteLiteAdsRepositoryImpl_Factory.create(provideApiServiceProvider);
    this.localFavoriteRepositoryImplProvider = LocalFavoriteRepositoryImpl_Factory.create(eventTrackerProvider);
    // Must follow localFavoriteRepositoryImplProvider and categoryRepositoryProvider. Scoping here
    // is what makes one AdsInteractor app-wide.
    this.adsInteractorProvider = DoubleCheck.provider(AdsInteractor_Factory.create(remoteLiteAdsRepositoryImplProvider, (Provider) localFavoriteRepositoryImplProvider, categoryRepositoryProvider, provideSchedulerProvider));
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(settingsInteractorProvider, (Provider) settingsRepositoryImplProvider, (Provider) profileInteractorImplProvider, prefManagerProvider);
    this.factoryProvider4 = SettingsViewModel_Factory_Impl.create(settingsViewModelProvider);
    this.selectLanguageViewModelProvider = SelectLanguageViewModel_Factory.create(prefManagerProvider, settingsInteractorProvider);
    this.factoryProvider5 = SelectLanguageViewModel_Factory_Impl.create(selectLanguageViewModelProvider);
    this.notificationViewModelProvider = NotificationViewModel_Factory.create((Provider) settingsRepositoryImplProvider);
    this.factoryProvider6 = NotificationViewModel_Factory_Impl.create(notificationViewModelProvider);
    this.addNewPhoneViewModelProvider = AddNewPhoneViewModel_Factory.create((Provider) settingsRepositoryImplProvider);
    this.factoryProvider7 = AddNewPhoneViewModel_Factory_Impl.create(addNewPhoneViewModelProvider);
    this.verifyPhoneViewModelProvider = VerifyPhoneViewModel_Factory.create((Provider) settingsRepositoryImplProvider);
    this.factoryProvider8 = VerifyPhoneViewModel_Factory_Impl.create(verifyPhoneViewModelProvider);
    this.verifyDeleteCodeViewModelProvider = VerifyDeleteCodeViewModel_Factory.create((Provider) settingsRepositoryImplProvider);
    this.factoryProvider9 = VerifyDeleteCodeViewModel_Factory_Impl.create(verifyDeleteCodeViewModelProvider);
    this.deactivateAdvertViewModelProvider = DeactivateAdvertViewModel_Factory.create(advertInteractorProvider);
    this.factoryProvider10 = DeactivateAdvertViewModel_Factory_Impl.create(deactivateAdvertViewModelProvider);
    this.getSurveyUrlProvider = ApiServiceModule_GetSurveyUrlFactory.create(apiServiceModuleParam);
    // The survey service uses a URL provider assigned on the line just above. The
    // deactivate-advert repository and the step view model below build on it.
    this.provideSurveyApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideSurveyApiServiceFactory.create(apiServiceModuleParam, getSurveyUrlProvider, retrofitClientProvider));
    this.deactivateAdvertRepositoryImplProvider = DeactivateAdvertRepositoryImpl_Factory.create(provideSurveyApiServiceProvider, provideSchedulerProvider);
    this.deactivateStepAdvertViewModelProvider = DeactivateStepAdvertViewModel_Factory.create((Provider) deactivateAdvertRepositoryImplProvider);
    this.factoryProvider11 = DeactivateStepAdvertViewModel_Factory_Impl.create(deactivateStepAdvertViewModelProvider);
    // ComplainViewModel reuses the chat repository provider created during the chat setup above.
    this.complainViewModelProvider = ComplainViewModel_Factory.create((Provider) chatRepositoryImplProvider, resourceManagerProvider);
    this.factoryProvider12 = ComplainViewModel_Factory_Impl.create(complainViewModelProvider);
  }

  /**
   * Second pass, covering the static-version API, the new-building screens and local navigation.
   * It depends on providers from initialize and must run after it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final NetworkModule networkModuleParam,
      final NavigationModule navigationModuleParam,
      final LocalNavigationModule localNavigationModuleParam, final AppModule appModuleParam,
      final FeatureCreateAdModule featureCreateAdModuleParam,
      final ProvidersModule providersModuleParam, final DatabaseModule databaseModuleParam,
      final ApiServiceModule apiServiceModuleParam) {
    // Like the base URL, it is derived through a fresh PrefManager and read once, when the
    // static-version service is first created.
    this.getWithoutVersionUrlProvider = ApiServiceModule_GetWithoutVersionUrlFactory.create(apiServiceModuleParam, prefManagerProvider);
    this.provideStaticVersionApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideStaticVersionApiServiceFactory.create(apiServiceModuleParam, getWithoutVersionUrlProvider, retrofitClientProvider));
    this.remoteNewBuildingRepositoryImplProvider = RemoteNewBuildingRepositoryImpl_Factory.create(provideStaticVersionApiServiceProvider);
    // The repository is unscoped, so each new-building view model gets its own
    // NewBuildingRepositoryImpl over the one shared static-version service.
    this.newBuildingRepositoryImplProvider = NewBuildingRepositoryImpl_Factory.create((Provider) remoteNewBuildingRepositoryImplProvider, provideSchedulerProvider);
    this.newBuildingListViewModelProvider = NewBuildingListViewModel_Factory.create((Provider) newBuildingRepositoryImplProvider, resourceManagerProvider);
    this.factoryProvider13 = NewBuildingListViewModel_Factory_Impl.create(newBuildingListViewModelProvider);
    this.newBuildingCardViewModelProvider = NewBuildingCardViewModel_Factory.create((Provider) newBuildingRepositoryImplProvider, resourceManagerProvider);
    this.factoryProvider14 = NewBuildingCardViewModel_Factory_Impl.create(newBuildingCardViewModelProvider);
    // This factory is created with no inputs, unlike the list and card factories above.
    this.newBuildingFeaturesViewModelProvider = NewBuildingFeaturesViewModel_Factory.create();
    this.factoryProvider15 = NewBuildingFeaturesViewModel_Factory_Impl.create(newBuildingFeaturesViewModelProvider);
    // Scoped at application level, so every child component that uses the local navigation holder
    // gets the same one.
    this.provideLocalNavigationHolderProvider = DoubleCheck.provider(LocalNavigationModule_ProvideLocalNavigationHolderFactory.create(localNavigationModuleParam));
  }

  /**
   * Entry point. Callers must set appModule before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each builder method here returns a new builder bound to this component. Children built from it
   * share this component's scoped instances.
   */
  @Override
  public CVComponent.Builder cvComponentBuilder() {
    return new CVComponentBuilder(appComponent);
  }

  @Override
  public CommonAdComponent.Builder commonAdComponentBuilder() {
    return new CommonAdComponentBuilder(appComponent);
  }

  @Override
  public HistoryAdComponent.Builder historyAdComponentBuilder() {
    return new HistoryAdComponentBuilder(appComponent);
  }

  @Override
  public AdComponent.Builder adComponentBuilder() {
    return new AdComponentBuilder(appComponent);
  }

  @Override
  public PaymentComponent.Builder paymentComponentBuilder() {
    return new PaymentComponentBuilder(appComponent);
  }

  @Override
  public RemoveComponent.Builder removeComponentBuilder() {
    return new RemoveComponentBuilder(appComponent);
  }

  @Override
  public RemoveActivityComponent.Builder removeActivityComponentBuilder() {
    return new RemoveActivityComponentBuilder(appComponent);
  }

  /**
   * This override, like every public inject method here, forwards to the matching private injectX
   * helper and discards the instance that helper returns.
   */
  @Override
  public void inject(FreeRiseAdActivity freeRiseAdActivity) {
    injectFreeRiseAdActivity(freeRiseAdActivity);
  }

  @Override
  public void inject(ChatMessagesActivity chatMessagesActivity) {
    injectChatMessagesActivity(chatMessagesActivity);
  }

  @Override
  public void inject(RoomFragment roomFragment) {
    injectRoomFragment(roomFragment);
  }

  @Override
  public void inject(ChangeNameDialogFragment changeNameDialogFragment) {
    injectChangeNameDialogFragment(changeNameDialogFragment);
  }

  @Override
  public void inject(PushListenerService pushListenerService) {
    injectPushListenerService(pushListenerService);
  }

  @Override
  public void inject(AdminMessagesActivity adminMessagesActivity) {
    injectAdminMessagesActivity(adminMessagesActivity);
  }

  @Override
  public void inject(CvPresenter cvPresenter) {
    injectCvPresenter(cvPresenter);
  }

  @Override
  public void inject(LogInVerifyFragment logInVerifyFragment) {
    injectLogInVerifyFragment(logInVerifyFragment);
  }

  @Override
  public void inject(LogInActivity logInActivity) {
    injectLogInActivity(logInActivity);
  }

  @Override
  public void inject(LogInFragment logInFragment) {
    injectLogInFragment(logInFragment);
  }

  @Override
  public void inject(PublishAdvertActivity publishAdvertActivity) {
    injectPublishAdvertActivity(publishAdvertActivity);
  }

  @Override
  public void inject(AppActivity appActivity) {
    injectAppActivity(appActivity);
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    injectSplashFragment(splashFragment);
  }

  @Override
  public void inject(SelectCategoryActivity selectCategoryActivity) {
    injectSelectCategoryActivity(selectCategoryActivity);
  }

  @Override
  public void inject(NewBuildingFlowFragment newBuildingFlowFragment) {
  }

  @Override
  public void inject(CategoriesFlowFragment categoriesFlowFragment) {
    injectCategoriesFlowFragment(categoriesFlowFragment);
  }

  @Override
  public void inject(SelectCategoryFlowFragment selectCategoryFlowFragment) {
    injectSelectCategoryFlowFragment(selectCategoryFlowFragment);
  }

  @Override
  public void inject(FavoriteFlowFragment favoriteFlowFragment) {
    injectFavoriteFlowFragment(favoriteFlowFragment);
  }

  @Override
  public void inject(FavoriteTabFragment favoriteTabFragment) {
    injectFavoriteTabFragment(favoriteTabFragment);
  }

  @Override
  public void inject(DebugFragment debugFragment) {
    injectDebugFragment(debugFragment);
  }

  @Override
  public void inject(MainFlowFragment mainFlowFragment) {
    injectMainFlowFragment(mainFlowFragment);
  }

  @Override
  public void inject(AuthorFlowFragment authorFlowFragment) {
    injectAuthorFlowFragment(authorFlowFragment);
  }

  @Override
  public void inject(AuthorActivity authorActivity) {
    injectAuthorActivity(authorActivity);
  }

  @Override
  public void inject(FiltersActivity filtersActivity) {
    injectFiltersActivity(filtersActivity);
  }

  @Override
  public void inject(PaidRiseAdvertActivity paidRiseAdvertActivity) {
    injectPaidRiseAdvertActivity(paidRiseAdvertActivity);
  }

  @Override
  public void inject(ListingPresenter listingPresenter) {
    injectListingPresenter(listingPresenter);
  }

  @Override
  public void inject(AuthorPresenter authorPresenter) {
    injectAuthorPresenter(authorPresenter);
  }

  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void inject(SelectCategoryPresenter selectCategoryPresenter) {
    injectSelectCategoryPresenter(selectCategoryPresenter);
  }

  @Override
  public void inject(MenuPresenter menuPresenter) {
    injectMenuPresenter(menuPresenter);
  }

  @Override
  public void inject(LaunchPresenter launchPresenter) {
    injectLaunchPresenter(launchPresenter);
  }

  @Override
  public void inject(SearchPresenter searchPresenter) {
    injectSearchPresenter(searchPresenter);
  }

  @Override
  public void inject(FavoriteListPresenter favoriteListPresenter) {
    injectFavoriteListPresenter(favoriteListPresenter);
  }

  @Override
  public void inject(EditAdActivity editAdActivity) {
    injectEditAdActivity(editAdActivity);
  }

  @Override
  public void inject(EditAdImagesActivity editAdImagesActivity) {
    injectEditAdImagesActivity(editAdImagesActivity);
  }

  @Override
  public void inject(ListingFragment listingFragment) {
    injectListingFragment(listingFragment);
  }

  @Override
  public void inject(DeviceInfoUploadWorker deviceInfoUploadWorker) {
    injectDeviceInfoUploadWorker(deviceInfoUploadWorker);
  }

  @Override
  public void inject(CategoriesWorker categoriesWorker) {
    injectCategoriesWorker(categoriesWorker);
  }

  @Override
  public void inject(FavoritesUploadWorker favoritesUploadWorker) {
    injectFavoritesUploadWorker(favoritesUploadWorker);
  }

  @Override
  public void inject(PinCodeCreateCommonFragment pinCodeCreateCommonFragment) {
    injectPinCodeCreateCommonFragment(pinCodeCreateCommonFragment);
  }

  @Override
  public void inject(ChoosePlaceActivity choosePlaceActivity) {
    injectChoosePlaceActivity(choosePlaceActivity);
  }

  @Override
  public void inject(RemoveAccountActivity removeAccountActivity) {
    injectRemoveAccountActivity(removeAccountActivity);
  }

  @Override
  public void inject(LineListingFragment lineListingFragment) {
    injectLineListingFragment(lineListingFragment);
  }

  @Override
  public void inject(PushTokenUploadWorker pushTokenUploadWorker) {
    injectPushTokenUploadWorker(pushTokenUploadWorker);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    injectCategoriesFragment(categoriesFragment);
  }

  @Override
  public void inject(MainSearchFragment mainSearchFragment) {
    injectMainSearchFragment(mainSearchFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(RemoveAccountFragment removeAccountFragment) {
    injectRemoveAccountFragment(removeAccountFragment);
  }

  @Override
  public void inject(FilterLocationActivity filterLocationActivity) {
    injectFilterLocationActivity(filterLocationActivity);
  }

  @Override
  public void inject(PersonalAdListFragment personalAdListFragment) {
    injectPersonalAdListFragment(personalAdListFragment);
  }

  @Override
  public void inject(AdvertBaseActivity advertBaseActivity) {
    injectAdvertBaseActivity(advertBaseActivity);
  }

  @Override
  public void inject(BannedChatUsersActivity bannedChatUsersActivity) {
    injectBannedChatUsersActivity(bannedChatUsersActivity);
  }

  @Override
  public void inject(PersonalCabinetFragment personalCabinetFragment) {
    injectPersonalCabinetFragment(personalCabinetFragment);
  }

  @Override
  public void inject(SavedSearchWorker savedSearchWorker) {
    injectSavedSearchWorker(savedSearchWorker);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  @Override
  public void inject(VideoViewActivity videoViewActivity) {
    injectVideoViewActivity(videoViewActivity);
  }

  @Override
  public void inject(SavedSearchFragment savedSearchFragment) {
    injectSavedSearchFragment(savedSearchFragment);
  }

  @Override
  public void inject(NewPaymentActivity newPaymentActivity) {
    injectNewPaymentActivity(newPaymentActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(GeoPointMapActivity geoPointMapActivity) {
    injectGeoPointMapActivity(geoPointMapActivity);
  }

  @Override
  public void inject(TranslateBottomSheetFragment translateBottomSheetFragment) {
    injectTranslateBottomSheetFragment(translateBottomSheetFragment);
  }

  @Override
  public void inject(ProfileEditFragment profileEditFragment) {
    injectProfileEditFragment(profileEditFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SelectLanguageFragment selectLanguageFragment) {
    injectSelectLanguageFragment(selectLanguageFragment);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    injectNotificationFragment(notificationFragment);
  }

  @Override
  public void inject(AddNewPhoneFragment addNewPhoneFragment) {
    injectAddNewPhoneFragment(addNewPhoneFragment);
  }

  @Override
  public void inject(VerifyPhoneFragment verifyPhoneFragment) {
    injectVerifyPhoneFragment(verifyPhoneFragment);
  }

  @Override
  public void inject(VerifyDeleteCodeFragment verifyDeleteCodeFragment) {
    injectVerifyDeleteCodeFragment(verifyDeleteCodeFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(ChoosePlaceFragment choosePlaceFragment) {
    injectChoosePlaceFragment(choosePlaceFragment);
  }

  @Override
  public void inject(DocsVerificationSheetFragment docsVerificationSheetFragment) {
    injectDocsVerificationSheetFragment(docsVerificationSheetFragment);
  }

  @Override
  public void inject(DeactivateAdvertSheetFragment deactivateAdvertSheetFragment) {
    injectDeactivateAdvertSheetFragment(deactivateAdvertSheetFragment);
  }

  @Override
  public void inject(DeactivateStepSheetFragment deactivateStepSheetFragment) {
    injectDeactivateStepSheetFragment(deactivateStepSheetFragment);
  }

  @Override
  public void inject(ComplainBottomSheetDialogFragment complainBottomSheetDialogFragment) {
    injectComplainBottomSheetDialogFragment(complainBottomSheetDialogFragment);
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    injectDetailFragment(detailFragment);
  }

  @Override
  public void inject(NewBuildingListFragment newBuildingListFragment) {
    injectNewBuildingListFragment(newBuildingListFragment);
  }

  @Override
  public void inject(NewBuildingCardFragment newBuildingCardFragment) {
    injectNewBuildingCardFragment(newBuildingCardFragment);
  }

  @Override
  public void inject(NewBuildingFeaturesFragment newBuildingFeaturesFragment) {
    injectNewBuildingFeaturesFragment(newBuildingFeaturesFragment);
  }

  @Override
  public void inject(BrochuresBottomSheetFragment brochuresBottomSheetFragment) {
    injectBrochuresBottomSheetFragment(brochuresBottomSheetFragment);
  }

  @Override
  public void inject(DeveloperContactsBottomSheetFragment developerContactsBottomSheetFragment) {
    injectDeveloperContactsBottomSheetFragment(developerContactsBottomSheetFragment);
  }

  @Override
  public void inject(ChangeThemeBottomSheetFragment changeThemeBottomSheetFragment) {
    injectChangeThemeBottomSheetFragment(changeThemeBottomSheetFragment);
  }

  @Override
  public void inject(GeoPointViewModel geoPointViewModel) {
    injectGeoPointViewModel(geoPointViewModel);
  }

  /**
   * Supertype first: BaseActivity's event tracker is set, then FreeRiseAdActivity's own fields.
   * eventTracker() is called twice, so the two tracker fields hold different EventTracker objects,
   * each with its own category interactor.
   */
  private FreeRiseAdActivity injectFreeRiseAdActivity(FreeRiseAdActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    FreeRiseAdActivity_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    FreeRiseAdActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    FreeRiseAdActivity_MembersInjector.injectAdvertInteractor(instance, advertInteractor());
    FreeRiseAdActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    FreeRiseAdActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * ChatActionFactory has no dependencies and is constructed directly, new on each injection. The
   * view-model factory comes from factoryProvider.
   */
  private ChatMessagesActivity injectChatMessagesActivity(ChatMessagesActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    ChatMessagesActivity_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    ChatMessagesActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    ChatMessagesActivity_MembersInjector.injectPrefManager(instance, prefManager());
    ChatMessagesActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    ChatMessagesActivity_MembersInjector.injectChatActionFactory(instance, new ChatActionFactory());
    ChatMessagesActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    return instance;
  }

  /**
   * Gets the RoomViewModel factory from factoryProvider2, plus its own new common repository and
   * event tracker.
   */
  private RoomFragment injectRoomFragment(RoomFragment instance) {
    RoomFragment_MembersInjector.injectCommonRepository(instance, commonRepository());
    RoomFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    RoomFragment_MembersInjector.injectChatActionFactory(instance, new ChatActionFactory());
    RoomFragment_MembersInjector.injectFactory(instance, factoryProvider2.get());
    return instance;
  }

  private ChangeNameDialogFragment injectChangeNameDialogFragment(
      ChangeNameDialogFragment instance) {
    ChangeNameDialogFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    ChangeNameDialogFragment_MembersInjector.injectCommonRepository(instance, commonRepository());
    ChangeNameDialogFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * A service is injected with the same helpers as a screen, so each inject call gives the push
   * service unshared profile and search objects.
   */
  private PushListenerService injectPushListenerService(PushListenerService instance) {
    PushListenerService_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    PushListenerService_MembersInjector.injectRemoteSearchRepository(instance, remoteSearchRepository());
    PushListenerService_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Reads the AdminChatViewModel factory from factoryProvider3. The BaseActivity and own tracker
   * fields receive two separate trackers.
   */
  private AdminMessagesActivity injectAdminMessagesActivity(AdminMessagesActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    AdminMessagesActivity_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    AdminMessagesActivity_MembersInjector.injectRemoteSearchRepository(instance, remoteSearchRepository());
    AdminMessagesActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    AdminMessagesActivity_MembersInjector.injectPrefManager(instance, prefManager());
    AdminMessagesActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    AdminMessagesActivity_MembersInjector.injectFactory(instance, factoryProvider3.get());
    return instance;
  }

  /**
   * Fills an existing presenter's fields, so the presenter must already be constructed when inject
   * is called.
   */
  private CvPresenter injectCvPresenter(CvPresenter instance) {
    CvPresenter_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    CvPresenter_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Both the error handler and the event tracker build their own EventTracker, so this fragment
   * ends up holding two.
   */
  private LogInVerifyFragment injectLogInVerifyFragment(LogInVerifyFragment instance) {
    LogInVerifyFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    LogInVerifyFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    LogInVerifyFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private LogInActivity injectLogInActivity(LogInActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    LogInActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    return instance;
  }

  private LogInFragment injectLogInFragment(LogInFragment instance) {
    LogInFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    LogInFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    LogInFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    LogInFragment_MembersInjector.injectPrefManager(instance, prefManager());
    return instance;
  }

  /**
   * The Router and NavigatorHolder are the scoped pair, so this activity navigates on the same
   * router as the rest of the app.
   */
  private PublishAdvertActivity injectPublishAdvertActivity(PublishAdvertActivity instance) {
    PublishAdvertActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    PublishAdvertActivity_MembersInjector.injectNavigationHolder(instance, provideNavigatorHolderProvider.get());
    return instance;
  }

  /**
   * Nine fields. AppActivity receives the remote settings repository directly, while
   * settingsInteractor() wraps its own combined repository, so the two are separate objects.
   */
  private AppActivity injectAppActivity(AppActivity instance) {
    AppActivity_MembersInjector.injectNavigationHolder(instance, provideNavigatorHolderProvider.get());
    AppActivity_MembersInjector.injectAppLauncher(instance, appLauncher());
    AppActivity_MembersInjector.injectSystemMessageNotifier(instance, systemMessageNotifierProvider.get());
    AppActivity_MembersInjector.injectPrefManager(instance, prefManager());
    AppActivity_MembersInjector.injectPushProcessor(instance, pushProcessorImpl());
    AppActivity_MembersInjector.injectDeepLinkProcessor(instance, deepLinkProcessorImpl());
    AppActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    AppActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    AppActivity_MembersInjector.injectSettingsRepository(instance, remoteSettingsRepositoryImpl());
    return instance;
  }

  /**
   * Gets the shared Router but a new DeviceInteractor, whose PrefManagers differ from the
   * PrefManager injected beside it.
   */
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    SplashFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    SplashFragment_MembersInjector.injectPrefManager(instance, prefManager());
    SplashFragment_MembersInjector.injectDeviceInteractor(instance, deviceInteractor());
    return instance;
  }

  private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    SelectCategoryActivity_MembersInjector.injectNavigationHolder(instance, provideNavigatorHolderProvider.get());
    SelectCategoryActivity_MembersInjector.injectCategoryFlowLauncher(instance, categoryFlowLauncher());
    SelectCategoryActivity_MembersInjector.injectSystemMessageNotifier(instance, systemMessageNotifierProvider.get());
    return instance;
  }

  /**
   * The holder is injected through the ui.global FlowFragment injector before the subclass's
   * router. The same two singletons go to every flow fragment injected here.
   */
  private CategoriesFlowFragment injectCategoriesFlowFragment(
      CategoriesFlowFragment instance) {
    FlowFragment_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    CategoriesFlowFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private SelectCategoryFlowFragment injectSelectCategoryFlowFragment(
      SelectCategoryFlowFragment instance) {
    FlowFragment_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    SelectCategoryFlowFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private FavoriteFlowFragment injectFavoriteFlowFragment(FavoriteFlowFragment instance) {
    FlowFragment_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    FavoriteFlowFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private FavoriteTabFragment injectFavoriteTabFragment(FavoriteTabFragment instance) {
    FavoriteTabFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private DebugFragment injectDebugFragment(DebugFragment instance) {
    DebugFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    DebugFragment_MembersInjector.injectPrefManager(instance, prefManager());
    DebugFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    return instance;
  }

  /**
   * Passes provideCreateAdFeatureProvider itself, so each get() the fragment makes asks the module
   * again, while the shared dependencies behind it stay the same.
   */
  private MainFlowFragment injectMainFlowFragment(MainFlowFragment instance) {
    MainFlowFragment_MembersInjector.injectPrefManager(instance, prefManager());
    MainFlowFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    MainFlowFragment_MembersInjector.injectSystemMessageNotifier(instance, systemMessageNotifierProvider.get());
    MainFlowFragment_MembersInjector.injectCommonRepository(instance, commonRepository());
    MainFlowFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    MainFlowFragment_MembersInjector.injectChatFactory(instance, chatFactory());
    MainFlowFragment_MembersInjector.injectFeatureApiCreateAd(instance, provideCreateAdFeatureProvider);
    return instance;
  }

  private AuthorFlowFragment injectAuthorFlowFragment(AuthorFlowFragment instance) {
    FlowFragment_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    AuthorFlowFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private AuthorActivity injectAuthorActivity(AuthorActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    AuthorActivity_MembersInjector.injectAuthorFlowLauncher(instance, authorFlowLauncher());
    AuthorActivity_MembersInjector.injectNavigationHolder(instance, provideNavigatorHolderProvider.get());
    AuthorActivity_MembersInjector.injectSystemMessageNotifier(instance, systemMessageNotifierProvider.get());
    return instance;
  }

  /**
   * adsInteractorProvider is the scoped one, so this activity holds the same AdsInteractor that
   * listings and CategoryPresenter receive. Every other interactor here is new.
   */
  private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    FiltersActivity_MembersInjector.injectCategoryInteractor(instance, categoryInteractorImpl());
    FiltersActivity_MembersInjector.injectCityInteractor(instance, cityInteractor());
    FiltersActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    FiltersActivity_MembersInjector.injectAdsInteractor(instance, adsInteractorProvider.get());
    FiltersActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    FiltersActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Three levels of injection, in order: BaseActivity, AdvertBaseActivity, then
   * PaidRiseAdvertActivity's own seven fields.
   */
  private PaidRiseAdvertActivity injectPaidRiseAdvertActivity(PaidRiseAdvertActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    AdvertBaseActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    PaidRiseAdvertActivity_MembersInjector.injectMProfileInteractor(instance, profileInteractorImpl());
    PaidRiseAdvertActivity_MembersInjector.injectPaymentInteractor(instance, paymentInteractor());
    PaidRiseAdvertActivity_MembersInjector.injectMCategoryInteractor(instance, categoryInteractorImpl());
    PaidRiseAdvertActivity_MembersInjector.injectMCurrencyInteractor(instance, currencyInteractor());
    PaidRiseAdvertActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    PaidRiseAdvertActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    PaidRiseAdvertActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Trace of EventTrackers created by this injection: one in savedSearchInteractor(), two in
   * liteAdInteractor() and one direct, four in total.
   */
  private ListingPresenter injectListingPresenter(ListingPresenter instance) {
    ListingPresenter_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    ListingPresenter_MembersInjector.injectMCategoryInteractor(instance, categoryInteractorImpl());
    ListingPresenter_MembersInjector.injectAdvertInteractor(instance, advertInteractor());
    ListingPresenter_MembersInjector.injectAdsInteractor(instance, adsInteractorProvider.get());
    ListingPresenter_MembersInjector.injectLiteAdInteractor(instance, liteAdInteractor());
    ListingPresenter_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ListingPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    ListingPresenter_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Also receives the scoped ApiService and Context directly, the same objects the helpers use.
   */
  private AuthorPresenter injectAuthorPresenter(AuthorPresenter instance) {
    AuthorPresenter_MembersInjector.injectMCategoryInteractor(instance, categoryInteractorImpl());
    AuthorPresenter_MembersInjector.injectAdvertInteractor(instance, advertInteractor());
    AuthorPresenter_MembersInjector.injectLiteAdInteractor(instance, liteAdInteractor());
    AuthorPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    AuthorPresenter_MembersInjector.injectAContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * All four interactors are new, but each one ends up using the shared schedulers and its own
   * repositories.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    MainPresenter_MembersInjector.injectCurrencyInteractor(instance, currencyInteractor());
    MainPresenter_MembersInjector.injectCityInteractor(instance, cityInteractor());
    MainPresenter_MembersInjector.injectTranslateInteractor(instance, translateInteractor());
    return instance;
  }

  /**
   * Among the six fields, only the schedulers and the SystemMessageNotifier are shared.
   */
  private SelectCategoryPresenter injectSelectCategoryPresenter(SelectCategoryPresenter instance) {
    SelectCategoryPresenter_MembersInjector.injectCategoryInteractor(instance, categoryInteractorImpl());
    SelectCategoryPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    SelectCategoryPresenter_MembersInjector.injectResources(instance, resourceManager());
    SelectCategoryPresenter_MembersInjector.injectSystemMessageNotifier(instance, systemMessageNotifierProvider.get());
    SelectCategoryPresenter_MembersInjector.injectPermissionsRepository(instance, permissionsRepository());
    SelectCategoryPresenter_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    return instance;
  }

  private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
    MenuPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    MenuPresenter_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    MenuPresenter_MembersInjector.injectMenuInteractor(instance, menuInteractor());
    return instance;
  }

  private LaunchPresenter injectLaunchPresenter(LaunchPresenter instance) {
    LaunchPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    LaunchPresenter_MembersInjector.injectDeviceInteractor(instance, deviceInteractor());
    LaunchPresenter_MembersInjector.injectResourceManager(instance, resourceManager());
    return instance;
  }

  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    SearchPresenter_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    SearchPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SearchPresenter_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    return instance;
  }

  /**
   * The context and API service are shared. The category interactor, lite-ad interactor and
   * tracker are all new.
   */
  private FavoriteListPresenter injectFavoriteListPresenter(FavoriteListPresenter instance) {
    FavoriteListPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FavoriteListPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    FavoriteListPresenter_MembersInjector.injectACategoryInteractor(instance, categoryInteractorImpl());
    FavoriteListPresenter_MembersInjector.injectLiteAdInteractor(instance, liteAdInteractor());
    FavoriteListPresenter_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Nine fields after BaseActivity's tracker. The base and own tracker calls give this activity
   * two separate EventTrackers.
   */
  private EditAdActivity injectEditAdActivity(EditAdActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    EditAdActivity_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    EditAdActivity_MembersInjector.injectMCategoryInteractor(instance, categoryInteractorImpl());
    EditAdActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    EditAdActivity_MembersInjector.injectAdvertInteractor(instance, advertInteractor());
    EditAdActivity_MembersInjector.injectCityInteractor(instance, cityInteractor());
    EditAdActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    EditAdActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    EditAdActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private EditAdImagesActivity injectEditAdImagesActivity(EditAdImagesActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    EditAdImagesActivity_MembersInjector.injectAdvertInteractor(instance, advertInteractor());
    EditAdImagesActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    EditAdImagesActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    return instance;
  }

  private ListingFragment injectListingFragment(ListingFragment instance) {
    ListingFragment_MembersInjector.injectCategoryInteractor(instance, categoryInteractorImpl());
    ListingFragment_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    ListingFragment_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ListingFragment_MembersInjector.injectProfiInteractor(instance, profileInteractorImpl());
    ListingFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    ListingFragment_MembersInjector.injectPrefManager(instance, prefManager());
    ListingFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Worker injection builds a new DeviceInteractor for each worker instance.
   */
  private DeviceInfoUploadWorker injectDeviceInfoUploadWorker(DeviceInfoUploadWorker instance) {
    DeviceInfoUploadWorker_MembersInjector.injectDeviceInteractor(instance, deviceInteractor());
    return instance;
  }

  private CategoriesWorker injectCategoriesWorker(CategoriesWorker instance) {
    CategoriesWorker_MembersInjector.injectCategoryInteractor(instance, categoryInteractorImpl());
    return instance;
  }

  /**
   * Pairs a new lite-ad interactor with a new remote favourite repository over the main API
   * service.
   */
  private FavoritesUploadWorker injectFavoritesUploadWorker(FavoritesUploadWorker instance) {
    FavoritesUploadWorker_MembersInjector.injectLiteAdInteractor(instance, liteAdInteractor());
    FavoritesUploadWorker_MembersInjector.injectRemoteFavoriteRepository(instance, remoteFavoriteRepositoryImpl());
    return instance;
  }

  private PinCodeCreateCommonFragment injectPinCodeCreateCommonFragment(
      PinCodeCreateCommonFragment instance) {
    PinCodeCreateCommonFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    PinCodeCreateCommonFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    return instance;
  }

  private ChoosePlaceActivity injectChoosePlaceActivity(ChoosePlaceActivity instance) {
    ChoosePlaceActivity_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ChoosePlaceActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    ChoosePlaceActivity_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    return instance;
  }

  private RemoveAccountActivity injectRemoveAccountActivity(RemoveAccountActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    RemoveAccountActivity_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    RemoveAccountActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * LineListingFragment's listed members all come from its supertype, set through
   * CategorySupportListingFragment_MembersInjector. The ad queue is obtained by calling AppModule
   * directly on each injection.
   */
  private LineListingFragment injectLineListingFragment(LineListingFragment instance) {
    CategorySupportListingFragment_MembersInjector.injectYandexAdManager(instance, AppModule_ProvideYandexAdQueueFactory.provideYandexAdQueue(appModule));
    CategorySupportListingFragment_MembersInjector.injectAdsInteractor(instance, adsInteractorProvider.get());
    CategorySupportListingFragment_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    CategorySupportListingFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * The worker's PrefManager and the one inside its DeviceInteractor are separate objects.
   */
  private PushTokenUploadWorker injectPushTokenUploadWorker(PushTokenUploadWorker instance) {
    PushTokenUploadWorker_MembersInjector.injectPrefManager(instance, prefManager());
    PushTokenUploadWorker_MembersInjector.injectDeviceInteractor(instance, deviceInteractor());
    return instance;
  }

  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    // viewModelFactoryProvider is already a DoubleCheck, so the Lazy handed over resolves to the
    // one shared ViewModelFactory the first time the fragment calls get().
    CategoriesFragment_MembersInjector.injectFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
    // A new CategoryPresenter for each injection, built by categoryPresenter().
    CategoriesFragment_MembersInjector.injectIgnoredPresenter(instance, categoryPresenter());
    CategoriesFragment_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    CategoriesFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private MainSearchFragment injectMainSearchFragment(MainSearchFragment instance) {
    // Same lazy shared factory as CategoriesFragment, so both screens look up view models in the
    // same two-entry map.
    MainSearchFragment_MembersInjector.injectFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
    MainSearchFragment_MembersInjector.injectPrefManager(instance, prefManager());
    MainSearchFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    MainSearchFragment_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    ProfileFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    ProfileFragment_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ProfileFragment_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    ProfileFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    ProfileFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private RemoveAccountFragment injectRemoveAccountFragment(RemoveAccountFragment instance) {
    RemoveAccountFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    RemoveAccountFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private FilterLocationActivity injectFilterLocationActivity(FilterLocationActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    FilterLocationActivity_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    FilterLocationActivity_MembersInjector.injectAdsInteractor(instance, adsInteractorProvider.get());
    FilterLocationActivity_MembersInjector.injectCityInteractor(instance, cityInteractor());
    return instance;
  }

  private PersonalAdListFragment injectPersonalAdListFragment(
      PersonalAdListFragment instance) {
    // Receives the feature provider, not its value, as MainFlowFragment does.
    PersonalAdListFragment_MembersInjector.injectFeatureCreateAdApi(instance, provideCreateAdFeatureProvider);
    PersonalAdListFragment_MembersInjector.injectCommonRepository(instance, commonRepository());
    return instance;
  }

  private AdvertBaseActivity injectAdvertBaseActivity(AdvertBaseActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    AdvertBaseActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    return instance;
  }

  private BannedChatUsersActivity injectBannedChatUsersActivity(
      BannedChatUsersActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    BannedChatUsersActivity_MembersInjector.injectCommonRepository(instance, commonRepository());
    return instance;
  }

  private PersonalCabinetFragment injectPersonalCabinetFragment(
      PersonalCabinetFragment instance) {
    PersonalCabinetFragment_MembersInjector.injectCommonRepository(instance, commonRepository());
    PersonalCabinetFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private SavedSearchWorker injectSavedSearchWorker(SavedSearchWorker instance) {
    SavedSearchWorker_MembersInjector.injectSavedSearchInteractor(instance, savedSearchInteractor());
    return instance;
  }

  /**
   * MapActivity receives two separate EventTrackers, one for the BaseActivity field and one for
   * its own.
   */
  private MapActivity injectMapActivity(MapActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    MapActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private VideoViewActivity injectVideoViewActivity(VideoViewActivity instance) {
    VideoViewActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private SavedSearchFragment injectSavedSearchFragment(SavedSearchFragment instance) {
    SavedSearchFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private NewPaymentActivity injectNewPaymentActivity(NewPaymentActivity instance) {
    NewPaymentActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    NewPaymentActivity_MembersInjector.injectNavigationHolder(instance, provideNavigatorHolderProvider.get());
    NewPaymentActivity_MembersInjector.injectPrefManager(instance, prefManager());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  private GeoPointMapActivity injectGeoPointMapActivity(GeoPointMapActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTracker());
    GeoPointMapActivity_MembersInjector.injectCityInteractor(instance, cityInteractor());
    return instance;
  }

  private TranslateBottomSheetFragment injectTranslateBottomSheetFragment(
      TranslateBottomSheetFragment instance) {
    // Gets both the lazy shared view-model factory, whose map includes TranslateViewModel, and a
    // separate new TranslateRepository.
    TranslateBottomSheetFragment_MembersInjector.injectFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
    TranslateBottomSheetFragment_MembersInjector.injectTranslateRepository(instance, translateRepository());
    return instance;
  }

  /**
   * Receives settingsRepositoryImpl() and settingsInteractor(), each backed by its own
   * SettingsRepositoryImpl.
   */
  private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment instance) {
    ProfileEditFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    ProfileEditFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    ProfileEditFragment_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ProfileEditFragment_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    ProfileEditFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryImpl());
    ProfileEditFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    ProfileEditFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * The settings, language, notification, add-phone, verify-phone and delete-code fragments take
   * their factories from factoryProvider4 through factoryProvider9, in that order.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    SettingsFragment_MembersInjector.injectPrefManager(instance, prefManager());
    SettingsFragment_MembersInjector.injectFactory(instance, factoryProvider4.get());
    return instance;
  }

  private SelectLanguageFragment injectSelectLanguageFragment(
      SelectLanguageFragment instance) {
    SelectLanguageFragment_MembersInjector.injectFactory(instance, factoryProvider5.get());
    return instance;
  }

  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    NotificationFragment_MembersInjector.injectFactory(instance, factoryProvider6.get());
    return instance;
  }

  private AddNewPhoneFragment injectAddNewPhoneFragment(AddNewPhoneFragment instance) {
    AddNewPhoneFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    AddNewPhoneFragment_MembersInjector.injectFactory(instance, factoryProvider7.get());
    return instance;
  }

  private VerifyPhoneFragment injectVerifyPhoneFragment(VerifyPhoneFragment instance) {
    VerifyPhoneFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    VerifyPhoneFragment_MembersInjector.injectFactory(instance, factoryProvider8.get());
    return instance;
  }

  private VerifyDeleteCodeFragment injectVerifyDeleteCodeFragment(
      VerifyDeleteCodeFragment instance) {
    VerifyDeleteCodeFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    VerifyDeleteCodeFragment_MembersInjector.injectFactory(instance, factoryProvider9.get());
    return instance;
  }

  /**
   * Seven fields. liteAdInteractor(), errorHandler() and the direct tracker call together create
   * four EventTrackers.
   */
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    MenuFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    MenuFragment_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    MenuFragment_MembersInjector.injectDeviceInteractor(instance, deviceInteractor());
    MenuFragment_MembersInjector.injectLiteAdInteractor(instance, liteAdInteractor());
    MenuFragment_MembersInjector.injectPrefManager(instance, prefManager());
    MenuFragment_MembersInjector.injectEventTracker(instance, eventTracker());
    MenuFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
    return instance;
  }

  private ChoosePlaceFragment injectChoosePlaceFragment(ChoosePlaceFragment instance) {
    ChoosePlaceFragment_MembersInjector.injectCityInteractor(instance, cityInteractor());
    ChoosePlaceFragment_MembersInjector.injectSettingsInteractor(instance, settingsInteractor());
    ChoosePlaceFragment_MembersInjector.injectSchedulers(instance, provideSchedulerProvider.get());
    return instance;
  }

  private DocsVerificationSheetFragment injectDocsVerificationSheetFragment(
      DocsVerificationSheetFragment instance) {
    // The same scoped TokenProvider that the OkHttp client was built with.
    DocsVerificationSheetFragment_MembersInjector.injectTokenProvider(instance, tokenProvider.get());
    return instance;
  }

  private DeactivateAdvertSheetFragment injectDeactivateAdvertSheetFragment(
      DeactivateAdvertSheetFragment instance) {
    // The deactivate sheets take factoryProvider10 and factoryProvider11. The step view model
    // behind the second one works over the survey service.
    DeactivateAdvertSheetFragment_MembersInjector.injectFactory(instance, factoryProvider10.get());
    return instance;
  }

  private DeactivateStepSheetFragment injectDeactivateStepSheetFragment(
      DeactivateStepSheetFragment instance) {
    DeactivateStepSheetFragment_MembersInjector.injectFactory(instance, factoryProvider11.get());
    return instance;
  }

  private ComplainBottomSheetDialogFragment injectComplainBottomSheetDialogFragment(
      ComplainBottomSheetDialogFragment instance) {
    ComplainBottomSheetDialogFragment_MembersInjector.injectFactory(instance, factoryProvider12.get());
    return instance;
  }

  private DetailFragment injectDetailFragment(DetailFragment instance) {
    DetailFragment_MembersInjector.injectProfileInteractor(instance, profileInteractorImpl());
    return instance;
  }

  private NewBuildingListFragment injectNewBuildingListFragment(
      NewBuildingListFragment instance) {
    // The new-building screens take factoryProvider13, 14 and 15, all assigned in initialize2.
    NewBuildingListFragment_MembersInjector.injectFactory(instance, factoryProvider13.get());
    return instance;
  }

  private NewBuildingCardFragment injectNewBuildingCardFragment(
      NewBuildingCardFragment instance) {
    NewBuildingCardFragment_MembersInjector.injectFactory(instance, factoryProvider14.get());
    return instance;
  }

  private NewBuildingFeaturesFragment injectNewBuildingFeaturesFragment(
      NewBuildingFeaturesFragment instance) {
    NewBuildingFeaturesFragment_MembersInjector.injectFactory(instance, factoryProvider15.get());
    return instance;
  }

  private BrochuresBottomSheetFragment injectBrochuresBottomSheetFragment(
      BrochuresBottomSheetFragment instance) {
    // Each bottom sheet gets a new SystemProviderImpl over the shared Context.
    BrochuresBottomSheetFragment_MembersInjector.injectSystemProvider(instance, systemProviderImpl());
    return instance;
  }

  private DeveloperContactsBottomSheetFragment injectDeveloperContactsBottomSheetFragment(
      DeveloperContactsBottomSheetFragment instance) {
    DeveloperContactsBottomSheetFragment_MembersInjector.injectSystemProvider(instance, systemProviderImpl());
    return instance;
  }

  private ChangeThemeBottomSheetFragment injectChangeThemeBottomSheetFragment(
      ChangeThemeBottomSheetFragment instance) {
    // The theme sheet gets its own new PrefManager.
    ChangeThemeBottomSheetFragment_MembersInjector.injectPrefManager(instance, prefManager());
    return instance;
  }

  /**
   * GeoPointViewModel is filled by field injection. Only the city interactor is set.
   */
  private GeoPointViewModel injectGeoPointViewModel(GeoPointViewModel instance) {
    GeoPointViewModel_MembersInjector.injectCityInteractor(instance, cityInteractor());
    return instance;
  }

  /**
   * Collects modules before build(). Only appModule has a setter, so the other seven fields start
   * null and build() fills them with default instances.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private NavigationModule navigationModule;

    private LocalNavigationModule localNavigationModule;

    private AppModule appModule;

    private FeatureCreateAdModule featureCreateAdModule;

    private ProvidersModule providersModule;

    private DatabaseModule databaseModule;

    private ApiServiceModule apiServiceModule;

    private Builder() {
    }

    /**
     * Null is rejected right away with NullPointerException, instead of later at build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Completes the module set and constructs the component. Calling build() twice on one Builder
     * reuses the default modules created by the first call, so both components share those module
     * objects while each keeps its own scoped providers.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (localNavigationModule == null) {
        this.localNavigationModule = new LocalNavigationModule();
      }
      // Throws IllegalStateException if appModule(...) was never called, because AppModule gets no
      // default here.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (featureCreateAdModule == null) {
        this.featureCreateAdModule = new FeatureCreateAdModule();
      }
      if (providersModule == null) {
        this.providersModule = new ProvidersModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      return new DaggerAppComponent(networkModule, navigationModule, localNavigationModule, appModule, featureCreateAdModule, providersModule, databaseModule, apiServiceModule);
    }
  }

  /**
   * Builder for the CV child component. cvModule(...) is required, and the result draws on this
   * component's Context and CommonRepository providers.
   */
  private static final class CVComponentBuilder implements CVComponent.Builder {
    private final DaggerAppComponent appComponent;

    private CVModule cVModule;

    private CVComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CVComponentBuilder cvModule(CVModule cvModule) {
      // A null module is rejected immediately with NullPointerException.
      this.cVModule = Preconditions.checkNotNull(cvModule);
      return this;
    }

    @Override
    public CVComponent build() {
      // Throws IllegalStateException when cvModule was never set.
      Preconditions.checkBuilderRequirement(cVModule, CVModule.class);
      return new CVComponentImpl(appComponent, cVModule);
    }
  }

  /**
   * Child component whose two scoped providers last as long as this object: one CvMVP.Model and
   * one CvPresenter per CVComponentImpl.
   */
  private static final class CVComponentImpl implements CVComponent {
    private final DaggerAppComponent appComponent;

    private final CVComponentImpl cVComponentImpl = this;

    private Provider<CvMVP.Model> getModelProvider;

    private Provider<CvPresenter> providePresenterProvider;

    private CVComponentImpl(DaggerAppComponent appComponent, CVModule cVModuleParam) {
      this.appComponent = appComponent;
      initialize(cVModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CVModule cVModuleParam) {
      // Uses the parent's scoped Context and unscoped CommonRepository provider. Because this
      // provider is scoped, CVModule is asked for the model only once, on its first get().
      this.getModelProvider = DoubleCheck.provider(CVModule_GetModelFactory.create(cVModuleParam, appComponent.contextProvider, appComponent.commonRepositoryProvider));
      // The presenter is built from that cached model, so repeated injections through this
      // component share one presenter; a new CVComponent yields a new one.
      this.providePresenterProvider = DoubleCheck.provider(CVModule_ProvidePresenterFactory.create(cVModuleParam, getModelProvider));
    }

    @Override
    public void inject(SendCVActivity activity) {
      injectSendCVActivity(activity);
    }

    /**
     * Two eventTracker() calls fill the BaseActivity and SendCVActivity fields with separate
     * trackers, while the presenter comes from the scoped provider.
     */
    private SendCVActivity injectSendCVActivity(SendCVActivity instance) {
      BaseActivity_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      SendCVActivity_MembersInjector.injectMCvPresenter(instance, providePresenterProvider.get());
      SendCVActivity_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      return instance;
    }
  }

  /**
   * Collects the four runtime values the ad-detail child needs. All four must be set before
   * build().
   */
  private static final class CommonAdComponentBuilder implements CommonAdComponent.Builder {
    private final DaggerAppComponent appComponent;

    private GeneralAdDetailView view;

    private Integer advertId;

    private LifecycleOwner owner;

    private Boolean history;

    private CommonAdComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonAdComponentBuilder view(GeneralAdDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CommonAdComponentBuilder advertId(int advertId) {
      // The int is boxed before the null check, so this call cannot fail. The field stays null
      // only if advertId(...) is never called, which build() then reports.
      this.advertId = Preconditions.checkNotNull(advertId);
      return this;
    }

    @Override
    public CommonAdComponentBuilder owner(LifecycleOwner lifecycleOwner) {
      this.owner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public CommonAdComponentBuilder history(boolean history) {
      // Same boxing as advertId: a primitive boolean can never be null here.
      this.history = Preconditions.checkNotNull(history);
      return this;
    }

    @Override
    public CommonAdComponent build() {
      // The checks run in the order view, advertId, owner, history. The first value still missing
      // throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, GeneralAdDetailView.class);
      Preconditions.checkBuilderRequirement(advertId, Integer.class);
      Preconditions.checkBuilderRequirement(owner, LifecycleOwner.class);
      Preconditions.checkBuilderRequirement(history, Boolean.class);
      return new CommonAdComponentImpl(appComponent, view, advertId, owner, history);
    }
  }

  /**
   * Child component for the general ad-detail screen. Its stored view, advert id and history flag
   * feed the presenter each time a fragment is injected.
   */
  private static final class CommonAdComponentImpl implements CommonAdComponent {
    private final GeneralAdDetailView view;

    private final Integer advertId;

    private final DaggerAppComponent appComponent;

    private final CommonAdComponentImpl commonAdComponentImpl = this;

    private CommonAdComponentImpl(DaggerAppComponent appComponent, GeneralAdDetailView viewParam,
        Integer advertIdParam, LifecycleOwner ownerParam, Boolean historyParam) {
      this.appComponent = appComponent;
      this.view = viewParam;
      this.advertId = advertIdParam;
      this.history = historyParam;
    }

    /**
     * Each call creates a new presenter from five parent helpers plus the stored view, advertId
     * and history values.
     */
    private CommonAdDetailPresenter commonAdDetailPresenter() {
      return new CommonAdDetailPresenter(appComponent.advertInteractor(), view, appComponent.paymentInteractor(), appComponent.profileInteractorImpl(), appComponent.settingsInteractor(), appComponent.categoryInteractorImpl(), advertId, history);
    }

    private final Boolean history;

    @Override
    public void inject(GeneralAdDetailFragment aAdDetailFragment) {
      injectGeneralAdDetailFragment(aAdDetailFragment);
    }

    private GeneralAdDetailFragment injectGeneralAdDetailFragment(
        GeneralAdDetailFragment instance) {
      GeneralAdDetailFragment_MembersInjector.injectMPresenter(instance, commonAdDetailPresenter());
      // The LocalCiceroneHolder is the application-scoped one, so every detail fragment shares it.
      GeneralAdDetailFragment_MembersInjector.injectCiceroneHolder(instance, appComponent.provideLocalNavigationHolderProvider.get());
      GeneralAdDetailFragment_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      return instance;
    }
  }

  /**
   * Requires view, advert, category and profile before build(). Each setter throws
   * NullPointerException on null.
   */
  private static final class HistoryAdComponentBuilder implements HistoryAdComponent.Builder {
    private final DaggerAppComponent appComponent;

    private AdHistoryView view;

    private MyAdvert advert;

    private Category category;

    private Profile profile;

    private HistoryAdComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryAdComponentBuilder view(AdHistoryView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HistoryAdComponentBuilder advert(MyAdvert advert) {
      this.advert = Preconditions.checkNotNull(advert);
      return this;
    }

    @Override
    public HistoryAdComponentBuilder category(Category category) {
      this.category = Preconditions.checkNotNull(category);
      return this;
    }

    @Override
    public HistoryAdComponentBuilder profile(Profile profile) {
      this.profile = Preconditions.checkNotNull(profile);
      return this;
    }

    @Override
    public HistoryAdComponent build() {
      Preconditions.checkBuilderRequirement(view, AdHistoryView.class);
      Preconditions.checkBuilderRequirement(advert, MyAdvert.class);
      Preconditions.checkBuilderRequirement(category, Category.class);
      Preconditions.checkBuilderRequirement(profile, Profile.class);
      return new HistoryAdComponentImpl(appComponent, view, advert, category, profile);
    }
  }

  /**
   * Child component for the ad history screen. HistoryPresenter is built from the stored advert
   * and the parent's advertInteractor().
   */
  private static final class HistoryAdComponentImpl implements HistoryAdComponent {
    private final MyAdvert advert;

    private final DaggerAppComponent appComponent;

    private final HistoryAdComponentImpl historyAdComponentImpl = this;

    private HistoryAdComponentImpl(DaggerAppComponent appComponent, AdHistoryView viewParam,
        MyAdvert advertParam, Category categoryParam, Profile profileParam) {
      this.appComponent = appComponent;
      this.advert = advertParam;
    }

    private HistoryPresenter historyPresenter() {
      return new HistoryPresenter(appComponent.advertInteractor(), advert);
    }

    @Override
    public void inject(AdHistoryFragment aHistoryFragment) {
      injectAdHistoryFragment(aHistoryFragment);
    }

    private AdHistoryFragment injectAdHistoryFragment(AdHistoryFragment instance) {
      // A new HistoryPresenter on each injection, tied to the advert this component was built
      // with.
      AdHistoryFragment_MembersInjector.injectMHistoryPresenter(instance, historyPresenter());
      return instance;
    }
  }

  /**
   * Has no setters. Each build() yields a new AdComponentImpl with no scoped state, so separate
   * builds behave the same.
   */
  private static final class AdComponentBuilder implements AdComponent.Builder {
    private final DaggerAppComponent appComponent;

    private AdComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AdComponent build() {
      return new AdComponentImpl(appComponent);
    }
  }

  private static final class AdComponentImpl implements AdComponent {
    private final DaggerAppComponent appComponent;

    private final AdComponentImpl adComponentImpl = this;

    private AdComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AdActivity adActivity) {
      injectAdActivity(adActivity);
    }

    /**
     * Fourteen fields. Apart from the lazy shared ViewModelFactory and the schedulers, each is
     * new, including two direct EventTrackers and two more inside liteAdInteractor().
     */
    private AdActivity injectAdActivity(AdActivity instance) {
      BaseActivity_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      AdActivity_MembersInjector.injectFactory(instance, DoubleCheck.lazy((Provider) appComponent.viewModelFactoryProvider));
      AdActivity_MembersInjector.injectMAdvertInteractor(instance, appComponent.advertInteractor());
      AdActivity_MembersInjector.injectCategoryRepository(instance, appComponent.categoryRepository());
      AdActivity_MembersInjector.injectProfileInteractor(instance, appComponent.profileInteractorImpl());
      AdActivity_MembersInjector.injectCategoryInteractor(instance, appComponent.categoryInteractorImpl());
      AdActivity_MembersInjector.injectSettingsInteractor(instance, appComponent.settingsInteractor());
      AdActivity_MembersInjector.injectCityInteractor(instance, appComponent.cityInteractor());
      AdActivity_MembersInjector.injectLiteAdInteractor(instance, appComponent.liteAdInteractor());
      AdActivity_MembersInjector.injectCommonRepository(instance, appComponent.commonRepository());
      AdActivity_MembersInjector.injectPrefManager(instance, appComponent.prefManager());
      AdActivity_MembersInjector.injectSchedulers(instance, appComponent.provideSchedulerProvider.get());
      AdActivity_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      AdActivity_MembersInjector.injectClaimRepository(instance, appComponent.claimRepository());
      return instance;
    }
  }

  /**
   * Takes no inputs; each build() returns a new PaymentComponentImpl.
   */
  private static final class PaymentComponentBuilder implements PaymentComponent.Builder {
    private final DaggerAppComponent appComponent;

    private PaymentComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaymentComponent build() {
      return new PaymentComponentImpl(appComponent);
    }
  }

  /**
   * Child component for the payment screens. Presenters are created per injection from parent
   * helpers, and the component holds no state of its own.
   */
  private static final class PaymentComponentImpl implements PaymentComponent {
    private final DaggerAppComponent appComponent;

    private final PaymentComponentImpl paymentComponentImpl = this;

    private PaymentComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Eight inputs, six of them new objects. The schedulers are shared, and the event tracker is
     * new on every call.
     */
    private PaymentMainPresenter paymentMainPresenter() {
      return new PaymentMainPresenter(appComponent.categoryInteractorImpl(), appComponent.advertInteractor(), appComponent.settingsInteractor(), appComponent.paymentInteractor(), appComponent.profileInteractorImpl(), appComponent.currencyInteractor(), appComponent.provideSchedulerProvider.get(), appComponent.eventTracker());
    }

    private PaymentPhonePresenter paymentPhonePresenter() {
      return new PaymentPhonePresenter(appComponent.prefManager(), appComponent.paymentInteractor(), appComponent.settingsInteractor());
    }

    private PaymentCodePresenter paymentCodePresenter() {
      return new PaymentCodePresenter(appComponent.profileInteractorImpl(), appComponent.currencyInteractor(), appComponent.paymentInteractor(), appComponent.provideSchedulerProvider.get(), appComponent.eventTracker());
    }

    private QPayPaymentInstructionPresenter qPayPaymentInstructionPresenter() {
      return new QPayPaymentInstructionPresenter(appComponent.paymentInteractor());
    }

    /**
     * Nine inputs, including the shared Router, so the publish flow navigates on the application
     * router.
     */
    private PublishAdvertPresenter publishAdvertPresenter() {
      return new PublishAdvertPresenter(appComponent.cityInteractor(), appComponent.categoryInteractorImpl(), appComponent.advertInteractor(), appComponent.currencyInteractor(), appComponent.paymentInteractor(), appComponent.profileInteractorImpl(), appComponent.provideRouterProvider.get(), appComponent.provideSchedulerProvider.get(), appComponent.eventTracker());
    }

    @Override
    public void inject(PaymentMainFragment paymentMainFragment) {
      injectPaymentMainFragment(paymentMainFragment);
    }

    @Override
    public void inject(PaymentPhoneFragment paymentPhoneFragment) {
      injectPaymentPhoneFragment(paymentPhoneFragment);
    }

    @Override
    public void inject(PaymentCodeFragment paymentCodeFragment) {
      injectPaymentCodeFragment(paymentCodeFragment);
    }

    @Override
    public void inject(QPayPaymentInstructionFragment qPayPaymentInstructionFragment) {
      injectQPayPaymentInstructionFragment(qPayPaymentInstructionFragment);
    }

    @Override
    public void inject(PublishAdvertFragment publishAdvertFragment) {
      injectPublishAdvertFragment(publishAdvertFragment);
    }

    @Override
    public void inject(PaymentsFragment paymentsFragment) {
      injectPaymentsFragment(paymentsFragment);
    }

    /**
     * Delegates to the parent, so NewPaymentActivity gets the same fields whether it is injected
     * through this child or through the app component.
     */
    @Override
    public void inject(NewPaymentActivity newPaymentActivity) {
      appComponent.injectNewPaymentActivity(newPaymentActivity);
    }

    private PaymentMainFragment injectPaymentMainFragment(PaymentMainFragment instance) {
      // Each payment fragment gets a fresh presenter from the matching helper above.
      PaymentMainFragment_MembersInjector.injectIgnorePresenter(instance, paymentMainPresenter());
      PaymentMainFragment_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      return instance;
    }

    private PaymentPhoneFragment injectPaymentPhoneFragment(PaymentPhoneFragment instance) {
      PaymentPhoneFragment_MembersInjector.injectIgnorePresenter(instance, paymentPhonePresenter());
      return instance;
    }

    private PaymentCodeFragment injectPaymentCodeFragment(PaymentCodeFragment instance) {
      PaymentCodeFragment_MembersInjector.injectIgnorePresenter(instance, paymentCodePresenter());
      return instance;
    }

    private QPayPaymentInstructionFragment injectQPayPaymentInstructionFragment(
        QPayPaymentInstructionFragment instance) {
      QPayPaymentInstructionFragment_MembersInjector.injectIgnoredPresenter(instance, qPayPaymentInstructionPresenter());
      return instance;
    }

    private PublishAdvertFragment injectPublishAdvertFragment(PublishAdvertFragment instance) {
      PublishAdvertFragment_MembersInjector.injectIgnoredPresenter(instance, publishAdvertPresenter());
      return instance;
    }

    private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
      PaymentsFragment_MembersInjector.injectCommonRepository(instance, appComponent.commonRepository());
      PaymentsFragment_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      return instance;
    }
  }

  /**
   * Needs an ad id and a RemoveType. adId(int) boxes its argument, so only a missing call leaves
   * that field null.
   */
  private static final class RemoveComponentBuilder implements RemoveComponent.Builder {
    private final DaggerAppComponent appComponent;

    private Integer adId;

    private RemoveType typeRemove;

    private RemoveComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoveComponentBuilder adId(int adId) {
      this.adId = Preconditions.checkNotNull(adId);
      return this;
    }

    @Override
    public RemoveComponentBuilder typeRemove(RemoveType typeRemove) {
      this.typeRemove = Preconditions.checkNotNull(typeRemove);
      return this;
    }

    @Override
    public RemoveComponent build() {
      Preconditions.checkBuilderRequirement(adId, Integer.class);
      Preconditions.checkBuilderRequirement(typeRemove, RemoveType.class);
      return new RemoveComponentImpl(appComponent, adId, typeRemove);
    }
  }

  /**
   * Child component for the remove flow. It stores the id and type so each injection can build a
   * presenter bound to them.
   */
  private static final class RemoveComponentImpl implements RemoveComponent {
    private final Integer adId;

    private final DaggerAppComponent appComponent;

    private final RemoveComponentImpl removeComponentImpl = this;

    private final RemoveType typeRemove;

    private RemoveComponentImpl(DaggerAppComponent appComponent, Integer adIdParam,
        RemoveType typeRemoveParam) {
      this.appComponent = appComponent;
      this.adId = adIdParam;
      this.typeRemove = typeRemoveParam;
    }

    /**
     * A new RemovePresenter on each injection, bound to the stored id and type.
     */
    private RemovePresenter removePresenter() {
      return new RemovePresenter(adId, typeRemove, appComponent.advertInteractor());
    }

    @Override
    public void inject(RemoveFlowFragment aRemoveFlowFragment) {
      injectRemoveFlowFragment(aRemoveFlowFragment);
    }

    private RemoveFlowFragment injectRemoveFlowFragment(RemoveFlowFragment instance) {
      // Uses the FlowFragment injector from ui.common, not ui.global, and passes it the
      // application-scoped LocalCiceroneHolder instead of the global NavigatorHolder.
      tj.somon.somontj.ui.common.FlowFragment_MembersInjector.injectMNavigatorHolder(instance, appComponent.provideLocalNavigationHolderProvider.get());
      RemoveFlowFragment_MembersInjector.injectMRemovePresenter(instance, removePresenter());
      return instance;
    }
  }

  /**
   * Same inputs and checks as RemoveComponentBuilder, but it produces the activity-level child
   * component.
   */
  private static final class RemoveActivityComponentBuilder implements RemoveActivityComponent.Builder {
    private final DaggerAppComponent appComponent;

    private Integer adId;

    private RemoveType typeRemove;

    private RemoveActivityComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoveActivityComponentBuilder adId(int adId) {
      this.adId = Preconditions.checkNotNull(adId);
      return this;
    }

    @Override
    public RemoveActivityComponentBuilder typeRemove(RemoveType typeRemove) {
      this.typeRemove = Preconditions.checkNotNull(typeRemove);
      return this;
    }

    @Override
    public RemoveActivityComponent build() {
      Preconditions.checkBuilderRequirement(adId, Integer.class);
      Preconditions.checkBuilderRequirement(typeRemove, RemoveType.class);
      return new RemoveActivityComponentImpl(appComponent, adId, typeRemove);
    }
  }

  private static final class RemoveActivityComponentImpl implements RemoveActivityComponent {
    private final Integer adId;

    private final DaggerAppComponent appComponent;

    private final RemoveActivityComponentImpl removeActivityComponentImpl = this;

    private final RemoveType typeRemove;

    private RemoveActivityComponentImpl(DaggerAppComponent appComponent, Integer adIdParam,
        RemoveType typeRemoveParam) {
      this.appComponent = appComponent;
      this.adId = adIdParam;
      this.typeRemove = typeRemoveParam;
    }

    @Override
    public void inject(RemoveActivity aRemoveActivity) {
      injectRemoveActivity(aRemoveActivity);
    }

    private RemoveActivity injectRemoveActivity(RemoveActivity instance) {
      BaseActivity_MembersInjector.injectEventTracker(instance, appComponent.eventTracker());
      // The activity gets the global NavigatorHolder and Router, while RemoveFlowFragment uses the
      // local holder.
      RemoveActivity_MembersInjector.injectMNavigatorHolder(instance, appComponent.provideNavigatorHolderProvider.get());
      RemoveActivity_MembersInjector.injectMRouter(instance, appComponent.provideRouterProvider.get());
      return instance;
    }
  }
}
