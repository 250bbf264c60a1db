/*
 * Declares the app-wide Dagger graph, whose implementation Dagger generates from the eight listed
 * modules. Its methods come in two kinds. Inject methods fill the @Inject fields and methods of an
 * object that already exists. Builder accessors start subcomponents, which see every binding of
 * this graph plus their own. A caller needs the built component before any inject call or builder
 * request, and an injected object's members stay unset until its inject call returns.
 */
package tj.somon.somontj.di

import dagger.Component

import javax.inject.Singleton

import tj.somon.somontj.AppActivity
import tj.somon.somontj.EditAdActivity
import tj.somon.somontj.FreeRiseAdActivity
import tj.somon.somontj.PaidRiseAdvertActivity
import tj.somon.somontj.cloudMessaging.PushListenerService
import tj.somon.somontj.cloudMessaging.PushTokenUploadWorker
import tj.somon.somontj.di.advert.detail.AdComponent
import tj.somon.somontj.di.advert.detail.cv.CVComponent
import tj.somon.somontj.di.module.ApiServiceModule
import tj.somon.somontj.di.module.AppModule
import tj.somon.somontj.di.module.DatabaseModule
import tj.somon.somontj.di.module.LocalNavigationModule
import tj.somon.somontj.di.module.NavigationModule
import tj.somon.somontj.di.module.NetworkModule
import tj.somon.somontj.di.module.ProvidersModule
import tj.somon.somontj.di.my.advert.common.CommonAdComponent
import tj.somon.somontj.di.my.advert.history.HistoryAdComponent
import tj.somon.somontj.di.my.remove.RemoveActivityComponent
import tj.somon.somontj.di.my.remove.RemoveComponent
import tj.somon.somontj.di.payment.PaymentComponent
import tj.somon.somontj.favorite.FavoritesUploadWorker
import tj.somon.somontj.favorite.SavedSearchWorker
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingFlowFragment
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingListFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.BrochuresBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets.DeveloperContactsBottomSheetFragment
import tj.somon.somontj.newproject.presentation.newbuilding.card.NewBuildingCardFragment
import tj.somon.somontj.newproject.presentation.newbuilding.features.NewBuildingFeaturesFragment
import tj.somon.somontj.presentation.categoies.select.SelectCategoryPresenter
import tj.somon.somontj.presentation.createadvert.di.FeatureCreateAdModule
import tj.somon.somontj.presentation.favorites.list.FavoriteListPresenter
import tj.somon.somontj.presentation.favorites.search.SearchPresenter
import tj.somon.somontj.presentation.launch.LaunchPresenter
import tj.somon.somontj.presentation.listing.author.AuthorPresenter
import tj.somon.somontj.presentation.main.MainPresenter
import tj.somon.somontj.presentation.menu.MenuPresenter
import tj.somon.somontj.presentation.pay.PublishAdvertActivity
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment
import tj.somon.somontj.ui.AdvertBaseActivity
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.EditAdImagesActivity
import tj.somon.somontj.ui.MapActivity
import tj.somon.somontj.ui.categories.CategoriesFlowFragment
import tj.somon.somontj.ui.categories.CategoriesFragment
import tj.somon.somontj.ui.categories.MainSearchFragment
import tj.somon.somontj.ui.categories.select.SelectCategoryActivity
import tj.somon.somontj.ui.categories.select.SelectCategoryFlowFragment
import tj.somon.somontj.ui.chat.AdminMessagesActivity
import tj.somon.somontj.ui.chat.banned.BannedChatUsersActivity
import tj.somon.somontj.ui.chat.rooms.RoomFragment
import tj.somon.somontj.ui.chat.translate.TranslateBottomSheetFragment
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity
import tj.somon.somontj.ui.chat.user.complain.ComplainBottomSheetDialogFragment
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.ui.city.ChoosePlaceFragment
import tj.somon.somontj.ui.detail.VideoViewActivity
import tj.somon.somontj.ui.detail.cv.CvPresenter
import tj.somon.somontj.ui.favorites.FavoriteFlowFragment
import tj.somon.somontj.ui.favorites.FavoriteTabFragment
import tj.somon.somontj.ui.favorites.search.SavedSearchFragment
import tj.somon.somontj.ui.filter.FilterLocationActivity
import tj.somon.somontj.ui.filter.FiltersActivity
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity
import tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel
import tj.somon.somontj.ui.launch.DebugFragment
import tj.somon.somontj.ui.launch.SplashFragment
import tj.somon.somontj.ui.listing.LineListingFragment
import tj.somon.somontj.ui.listing.ListingFragment
import tj.somon.somontj.ui.listing.ListingPresenter
import tj.somon.somontj.ui.listing.author.AuthorActivity
import tj.somon.somontj.ui.listing.author.AuthorFlowFragment
import tj.somon.somontj.ui.listing.modalviews.ChangeThemeBottomSheetFragment
import tj.somon.somontj.ui.login.ChangeNameDialogFragment
import tj.somon.somontj.ui.login.LogInActivity
import tj.somon.somontj.ui.login.LogInFragment
import tj.somon.somontj.ui.login.LogInVerifyFragment
import tj.somon.somontj.ui.login.PinCodeCreateCommonFragment
import tj.somon.somontj.ui.main.MainFlowFragment
import tj.somon.somontj.ui.menu.MenuFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import tj.somon.somontj.ui.personal.PersonalAdListFragment
import tj.somon.somontj.ui.personal.PersonalCabinetFragment
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertSheetFragment
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepSheetFragment
import tj.somon.somontj.ui.personal.detail.DetailFragment
import tj.somon.somontj.ui.settings.ProfileEditFragment
import tj.somon.somontj.ui.settings.ProfileFragment
import tj.somon.somontj.ui.settings.RemoveAccountActivity
import tj.somon.somontj.ui.settings.RemoveAccountFragment
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneFragment
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneFragment
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeFragment
import tj.somon.somontj.ui.settings.presentation.notification.NotificationFragment
import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageFragment
import tj.somon.somontj.ui.settings.presentation.settings.SettingsFragment
import tj.somon.somontj.workers.CategoriesWorker
import tj.somon.somontj.workers.DeviceInfoUploadWorker

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        NavigationModule::class,
        LocalNavigationModule::class,
        AppModule::class,
        FeatureCreateAdModule::class,
        ProvidersModule::class,
        DatabaseModule::class,
        ApiServiceModule::class
    ]
)
interface AppComponent {

    /**
     * New-building screens and their bottom sheets are listed here; each overload handles exactly
     * the type named, so a new screen in this flow needs a line of its own.
     */
    fun inject(target: NewBuildingListFragment)
    fun inject(target: BrochuresBottomSheetFragment)
    fun inject(target: DeveloperContactsBottomSheetFragment)
    fun inject(target: NewBuildingFlowFragment)
    fun inject(target: NewBuildingCardFragment)
    fun inject(target: NewBuildingFeaturesFragment)

    /**
     * Returns a fresh builder for a subcomponent. The built child reads all bindings of this graph
     * and holds its own scoped instances apart from other children.
     */
    fun cvComponentBuilder(): CVComponent.Builder

    fun inject(target: SplashFragment)
    fun inject(target: DebugFragment)

    fun inject(target: ListingPresenter)

    /**
     * Like the other builder accessors, each call gives a new builder, so two built AdComponent
     * instances do not share their scoped objects.
     */
    fun adComponentBuilder(): AdComponent.Builder
    fun inject(target: MainPresenter)

    fun inject(target: AppActivity)
    /**
     * PaymentComponent is reached only through its builder; bindings declared only in it are not
     * visible to the inject targets declared here.
     */
    fun paymentComponentBuilder(): PaymentComponent.Builder

    fun inject(target: LogInFragment)
    fun inject(target: VerifyDeleteCodeFragment)
    fun inject(target: VerifyPhoneFragment)
    fun inject(target: AddNewPhoneFragment)

    fun inject(target: RemoveAccountFragment)

    fun inject(target: RoomFragment)

    /**
     * There are two separate builders for the removal flow; each yields its own child graph, and
     * objects scoped in one are not shared with the other.
     */
    fun removeActivityComponentBuilder(): RemoveActivityComponent.Builder

    fun removeComponentBuilder(): RemoveComponent.Builder

    fun inject(target: SearchPresenter)

    fun inject(target: ProfileFragment)

    fun inject(target: LogInVerifyFragment)

    fun inject(target: AuthorPresenter)

    fun inject(target: PublishAdvertActivity)

    fun inject(target: CategoriesFragment)

    fun inject(target: PinCodeCreateCommonFragment)

    fun inject(target: ComplainBottomSheetDialogFragment)

    /**
     * Background workers get their fields through members injection, the same as screens, so any
     * dependency they need must be bound in the listed modules.
     */
    fun inject(target: PushTokenUploadWorker)

    fun inject(target: SelectLanguageFragment)

    fun inject(target: EditAdImagesActivity)

    fun inject(target: GeoPointMapActivity)

    /**
     * The view model takes its fields from this graph through members injection, the same as the
     * screens.
     */
    fun inject(target: GeoPointViewModel)

    fun inject(target: DeactivateStepSheetFragment)

    /**
     * AdvertBaseActivity and BaseActivity each have an overload, so a caller must use the one
     * matching its static type; the BaseActivity overload fills only members declared on
     * BaseActivity and its supertypes.
     */
    fun inject(target: AdvertBaseActivity)

    fun inject(target: DocsVerificationSheetFragment)

    fun inject(target: FavoriteFlowFragment)
    fun inject(target: FavoriteTabFragment)

    fun inject(target: SavedSearchWorker)
    fun inject(target: SavedSearchFragment)

    fun inject(target: DeactivateAdvertSheetFragment)

    fun inject(target: SelectCategoryPresenter)

    fun inject(target: BaseActivity)

    fun inject(target: LogInActivity)

    fun inject(target: SettingsFragment)

    fun inject(target: ProfileEditFragment)

    fun inject(target: RemoveAccountActivity)

    fun inject(target: AuthorActivity)

    /**
     * The messaging service is injected by members injection too, so any field it reads before
     * this call is still unset.
     */
    fun inject(target: PushListenerService)

    fun inject(target: DetailFragment)

    fun inject(target: CvPresenter)

    fun inject(target: VideoViewActivity)

    fun inject(target: FavoriteListPresenter)

    fun inject(target: AdminMessagesActivity)

    fun inject(target: TranslateBottomSheetFragment)

    fun inject(target: MenuFragment)

    fun inject(target: MenuPresenter)

    fun inject(target: ChoosePlaceFragment)

    fun inject(target: ChoosePlaceActivity)

    fun inject(target: SelectCategoryFlowFragment)

    fun inject(target: ListingFragment)
    fun inject(target: LineListingFragment)

    fun inject(target: ChangeNameDialogFragment)

    fun inject(target: ChangeThemeBottomSheetFragment)

    fun inject(target: AuthorFlowFragment)
    fun inject(target: EditAdActivity)

    fun inject(target: SelectCategoryActivity)
    fun inject(target: NewPaymentActivity)

    fun inject(target: PaidRiseAdvertActivity)
    fun inject(target: FreeRiseAdActivity)

    fun inject(target: ChatMessagesActivity)

    fun inject(target: PersonalAdListFragment)

    fun inject(target: CategoriesWorker)

    fun inject(target: LaunchPresenter)

    fun inject(target: MapActivity)

    /**
     * These are the builders for the two advert-history-related subcomponents; each built instance
     * keeps its own scoped objects apart from the other.
     */
    fun commonAdComponentBuilder(): CommonAdComponent.Builder

    fun historyAdComponentBuilder(): HistoryAdComponent.Builder

    fun inject(target: PersonalCabinetFragment)

    fun inject(target: FilterLocationActivity)

    fun inject(target: NotificationFragment)

    fun inject(target: FiltersActivity)

    fun inject(target: MainFlowFragment)

    fun inject(target: MainSearchFragment)

    fun inject(target: CategoriesFlowFragment)

    fun inject(target: BannedChatUsersActivity)

    fun inject(target: DeviceInfoUploadWorker)

    /**
     * This is the last of the worker overloads. A new target that has no overload here still
     * compiles when a supertype overload exists, and then its own injected members are left unset.
     */
    fun inject(target: FavoritesUploadWorker)
}
