/*
 * Builds the objects used by the advert-creation activity and its step fragments, using one
 * CreateAdDependencies instance. Builder takes the dependencies, the constructor stores them and
 * sets up the launcher provider, and each inject overload passes the screen to a private method.
 * That method writes the base-class fields first, then the screen's own router, tracker and
 * presenter. Every injected value is fetched from a dependencies method at the moment it is needed
 * and null-checked there. Only the flow launcher is kept, so one component hands out one launcher
 * while each injection gets a new presenter.
 */
package tj.somon.somontj.presentation.createadvert.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.CreateNewAdActivity;
import tj.somon.somontj.CreateNewAdActivity_MembersInjector;
import tj.somon.somontj.presentation.createadvert.FlowLauncherImpl_Factory;
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment;
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.base.BaseCategoryFragment;
import tj.somon.somontj.presentation.createadvert.base.BaseCategoryFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.category.AdCategoryFragment;
import tj.somon.somontj.presentation.createadvert.category.AdCategoryFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.category.AdCategoryPresenter;
import tj.somon.somontj.presentation.createadvert.category.subcategory.AdSubCategoryFragment;
import tj.somon.somontj.presentation.createadvert.category.subcategory.AdSubCategoryFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.category.subcategory.AdSubCategoryPresenter;
import tj.somon.somontj.presentation.createadvert.description.AdDescriptionFragment;
import tj.somon.somontj.presentation.createadvert.description.AdDescriptionFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.description.AdDescriptionPresenter;
import tj.somon.somontj.presentation.createadvert.finalstep.AdFinalStepFragment;
import tj.somon.somontj.presentation.createadvert.finalstep.AdFinalStepFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.finalstep.AdFinalStepPresenter;
import tj.somon.somontj.presentation.createadvert.floorplan.AdFloorPlanFragment;
import tj.somon.somontj.presentation.createadvert.floorplan.AdFloorPlanFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.floorplan.AdFloorPlanPresenter;
import tj.somon.somontj.presentation.createadvert.imei.AdImeiFragment;
import tj.somon.somontj.presentation.createadvert.imei.AdImeiFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.imei.AdImeiPresenter;
import tj.somon.somontj.presentation.createadvert.imei.ScannerFragment;
import tj.somon.somontj.presentation.createadvert.imei.ScannerFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.pairstep.AdPairStepFragment;
import tj.somon.somontj.presentation.createadvert.pairstep.AdPairStepFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.pairstep.AdPairStepPresenter;
import tj.somon.somontj.presentation.createadvert.photo.AdAddPhotoFragment;
import tj.somon.somontj.presentation.createadvert.photo.AdAddPhotoFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.photo.AdAddPhotoPresenter;
import tj.somon.somontj.presentation.createadvert.price.AdPriceFragment;
import tj.somon.somontj.presentation.createadvert.price.AdPriceFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.price.AdPricePresenter;
import tj.somon.somontj.presentation.createadvert.rubric.AdRubricFragment;
import tj.somon.somontj.presentation.createadvert.rubric.AdRubricFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.rubric.AdRubricPresenter;
import tj.somon.somontj.presentation.createadvert.suggest.AdSuggestFragment;
import tj.somon.somontj.presentation.createadvert.suggest.AdSuggestFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.suggest.AdSuggestPresenter;
import tj.somon.somontj.presentation.createadvert.video.AdVideoFragment;
import tj.somon.somontj.presentation.createadvert.video.AdVideoFragment_MembersInjector;
import tj.somon.somontj.presentation.createadvert.video.AdVideoPresenter;
import tj.somon.somontj.ui.BaseActivity_MembersInjector;

/**
 * Each object of this class wraps exactly one CreateAdDependencies. Creating a second component
 * from the same dependencies gives a second launcher, because the launcher is kept per component
 * and not shared between components.
 */
public final class DaggerCreateAdComponent implements CreateAdComponent {
  /**
   * Assigned once in initialize, which the constructor calls, so it is non-null before any public
   * method can run. It wraps the launcher factory so that the launcher is created on the first
   * get() and reused after that.
   */
  private Provider<CreateAdFlowLauncher> bindFlowStarterProvider;

  /**
   * The single source for every router, interactor, repository and tracker injected here.
   * Builder.build guarantees it is non-null, but the values its methods return are checked only
   * when they are used.
   */
  private final CreateAdDependencies createAdDependencies;

  private final DaggerCreateAdComponent createAdComponent = this;

  /**
   * Private, so the only way to get a component is through Builder.build, which has already
   * rejected a missing dependencies object.
   */
  private DaggerCreateAdComponent(CreateAdDependencies createAdDependencies) {

    this.createAdDependencies = createAdDependencies;
    // Must run after the field assignment, and before the object is handed out, so that launcher()
    // never sees a null provider.
    initialize(createAdDependencies);
  }

  /**
   * Callers chain builder().createAdDependencies(deps).build(). Skipping the middle call makes
   * build throw instead of returning a half-ready component.
   */
  public static DaggerCreateAdComponent.Builder builder() {
    return new DaggerCreateAdComponent.Builder();
  }

  /**
   * Returns a new presenter on every call. Each injection of AdCategoryFragment therefore asks the
   * dependencies for seven values and builds a fresh AdCategoryPresenter. Three injections mean
   * three presenters and three calls to resourceManager().
   */
  private AdCategoryPresenter adCategoryPresenter() {
    return new AdCategoryPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.permissionsRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * Takes the same seven dependencies, in the same order, as the category presenter. The two
   * fragments share BaseCategoryFragment, but each injection still builds its own
   * AdSubCategoryPresenter.
   */
  private AdSubCategoryPresenter adSubCategoryPresenter() {
    return new AdSubCategoryPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.permissionsRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * Needs eight dependencies. A null from any of them, for example commonRepository(), throws
   * NullPointerException here, before the photo fragment receives any presenter.
   */
  private AdAddPhotoPresenter adAddPhotoPresenter() {
    return new AdAddPhotoPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * Built again on each inject call with seven dependencies. The order of arguments follows the
   * presenter's constructor, not the order used by the other steps.
   */
  private AdPairStepPresenter adPairStepPresenter() {
    return new AdPairStepPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
  }

  /**
   * Takes only four dependencies and needs no resource manager or profile interactor, unlike most
   * of the other steps.
   */
  private AdDescriptionPresenter adDescriptionPresenter() {
    return new AdDescriptionPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * The smallest presenter apart from the IMEI one: three dependencies, each null-checked before
   * the constructor runs.
   */
  private AdSuggestPresenter adSuggestPresenter() {
    return new AdSuggestPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()));
  }

  /**
   * The only presenter here that receives cityInteractor(). All eight dependencies are checked, in
   * the order written, so the first null one decides which call throws.
   */
  private AdFinalStepPresenter adFinalStepPresenter() {
    return new AdFinalStepPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * The only presenter that receives currencyInteractor(). Like the others, it is new for every
   * injection of AdPriceFragment.
   */
  private AdPricePresenter adPricePresenter() {
    return new AdPricePresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.currencyInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * Takes six dependencies and no category interactor. The rubric fragment also gets its own event
   * tracker separately in injectAdRubricFragment.
   */
  private AdRubricPresenter adRubricPresenter() {
    return new AdRubricPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()));
  }

  /**
   * Six dependencies. A new presenter is built each time the floor plan fragment is injected.
   */
  private AdFloorPlanPresenter adFloorPlanPresenter() {
    return new AdFloorPlanPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * The only presenter given contentResolver(). With nine arguments it is the largest construction
   * in this class, and any null among them stops injection of AdVideoFragment.
   */
  private AdVideoPresenter adVideoPresenter() {
    return new AdVideoPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.contentResolver()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.resourceManager()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.advertInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.categoryInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.profileInteractor()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.schedulers()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * Needs only the common repository and the event tracker.
   */
  private AdImeiPresenter adImeiPresenter() {
    return new AdImeiPresenter(
        Preconditions.checkNotNullFromComponent(createAdDependencies.commonRepository()),
        Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
  }

  /**
   * The warnings are suppressed because the factory is passed as a raw Provider before being
   * stored as a Provider of CreateAdFlowLauncher.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final CreateAdDependencies createAdDependencies) {
    // DoubleCheck.provider makes the launcher lazy and single per component, with locking so that
    // concurrent first calls still produce one object.
    this.bindFlowStarterProvider =
        DoubleCheck.provider((Provider) FlowLauncherImpl_Factory.create());
  }

  /**
   * Calling this twice returns the same object both times. The factory runs once, on the first
   * call, not when the component is built.
   */
  @Override
  public CreateAdFlowLauncher launcher() {
    return bindFlowStarterProvider.get();
  }

  /**
   * Which overload runs depends on the static type at the call site. A fragment passed as
   * BaseCategoryFragment receives only the base fields, with no presenter.
   */
  @Override
  public void inject(AdCategoryFragment fragment) {
    injectAdCategoryFragment(fragment);
  }

  @Override
  public void inject(AdSubCategoryFragment fragment) {
    injectAdSubCategoryFragment(fragment);
  }

  /**
   * The scanner receives only a router, taken from the dependencies at this call.
   */
  @Override
  public void inject(ScannerFragment scannerFragment) {
    injectScannerFragment(scannerFragment);
  }

  /**
   * The activity's fields are filled from the same dependencies as the fragments. It gets no
   * presenter or launcher here.
   */
  @Override
  public void inject(CreateNewAdActivity activity) {
    injectCreateNewAdActivity(activity);
  }

  @Override
  public void inject(AdAddPhotoFragment fragment) {
    injectAdAddPhotoFragment(fragment);
  }

  @Override
  public void inject(AdPairStepFragment fragment) {
    injectAdPairStepFragment(fragment);
  }

  @Override
  public void inject(AdDescriptionFragment fragment) {
    injectAdDescriptionFragment(fragment);
  }

  @Override
  public void inject(AdSuggestFragment fragment) {
    injectAdSuggestFragment(fragment);
  }

  @Override
  public void inject(AdFinalStepFragment fragment) {
    injectAdFinalStepFragment(fragment);
  }

  @Override
  public void inject(AdPriceFragment fragment) {
    injectAdPriceFragment(fragment);
  }

  @Override
  public void inject(AdRubricFragment fragment) {
    injectAdRubricFragment(fragment);
  }

  @Override
  public void inject(AdFloorPlanFragment fragment) {
    injectAdFloorPlanFragment(fragment);
  }

  @Override
  public void inject(AdVideoFragment fragment) {
    injectAdVideoFragment(fragment);
  }

  @Override
  public void inject(AdImeiFragment fragment) {
    injectAdImeiFragment(fragment);
  }

  /**
   * Fills only the three BaseCategoryFragment fields. Use the subclass overloads when a presenter
   * is needed.
   */
  @Override
  public void inject(BaseCategoryFragment fragment) {
    injectBaseCategoryFragment(fragment);
  }

  /**
   * Fills only cityInteractor and settingsInteractor. Any step-specific router or presenter stays
   * unset if a step fragment reaches this overload.
   */
  @Override
  public void inject(BaseAdFragment fragment) {
    injectBaseAdFragment(fragment);
  }

  /**
   * Writes the three base-class fields before the presenter. A null router throws before anything
   * else is set, so a failed injection can leave the fragment partly filled. The returned instance
   * is the argument itself.
   */
  private AdCategoryFragment injectAdCategoryFragment(AdCategoryFragment instance) {
    BaseCategoryFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    BaseCategoryFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    BaseCategoryFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    // Builds a new presenter at this point, so the seven dependency lookups happen only after the
    // base fields are already assigned.
    AdCategoryFragment_MembersInjector.injectIgnorePresenter(instance, adCategoryPresenter());
    return instance;
  }

  /**
   * Same sequence as the category fragment: router, settings, tracker, then a new
   * AdSubCategoryPresenter.
   */
  private AdSubCategoryFragment injectAdSubCategoryFragment(AdSubCategoryFragment instance) {
    BaseCategoryFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    BaseCategoryFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    BaseCategoryFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    AdSubCategoryFragment_MembersInjector.injectIgnorePresenter(instance, adSubCategoryPresenter());
    return instance;
  }

  /**
   * A single field. A null router() result throws NullPointerException and leaves the fragment
   * unchanged.
   */
  private ScannerFragment injectScannerFragment(ScannerFragment instance) {
    ScannerFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * The BaseActivity field is set first, then the activity's own fields. eventTracker() is called
   * twice, once for each injector, and each result is checked on its own.
   */
  private CreateNewAdActivity injectCreateNewAdActivity(CreateNewAdActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    // The navigator holder and the router both come from the dependencies object, so the activity
    // shares them with the fragments only if the dependencies methods return the same objects.
    CreateNewAdActivity_MembersInjector.injectNavigatorHolder(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.navigatorHolder()));
    CreateNewAdActivity_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    CreateNewAdActivity_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    // A second, separate write of the tracker through the CreateNewAdActivity injector, after the
    // BaseActivity one above.
    CreateNewAdActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    return instance;
  }

  /**
   * Every BaseAdFragment step starts with the same two base fields, city interactor and settings
   * interactor, then adds its own fields.
   */
  private AdAddPhotoFragment injectAdAddPhotoFragment(AdAddPhotoFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    // The presenter is built before the router is looked up, so a null router throws only after a
    // new AdAddPhotoPresenter already exists.
    AdAddPhotoFragment_MembersInjector.injectIgnoredPresenter(instance, adAddPhotoPresenter());
    AdAddPhotoFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * Here the router is set before the presenter. The pair step fragment therefore already has its
   * router if building the presenter fails.
   */
  private AdPairStepFragment injectAdPairStepFragment(AdPairStepFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdPairStepFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    // Builds the pair-step presenter last, from seven fresh dependency lookups.
    AdPairStepFragment_MembersInjector.injectIgnoredPresenter(instance, adPairStepPresenter());
    return instance;
  }

  /**
   * Base fields, then presenter, then router, in the same order as the photo step.
   */
  private AdDescriptionFragment injectAdDescriptionFragment(AdDescriptionFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdDescriptionFragment_MembersInjector.injectIgnoredPresenter(instance, adDescriptionPresenter());
    AdDescriptionFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * The router comes before the presenter, as in the pair step. A failing dependency in
   * adSuggestPresenter leaves the router already assigned.
   */
  private AdSuggestFragment injectAdSuggestFragment(AdSuggestFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdSuggestFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    AdSuggestFragment_MembersInjector.injectIgnoredPresenter(instance, adSuggestPresenter());
    return instance;
  }

  /**
   * The final step receives a presenter that itself also holds a city interactor, separately from
   * the one written into the BaseAdFragment field.
   */
  private AdFinalStepFragment injectAdFinalStepFragment(AdFinalStepFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdFinalStepFragment_MembersInjector.injectIgnoredPresenter(instance, adFinalStepPresenter());
    AdFinalStepFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * The router is set before the presenter is built, so the price step's currency lookup happens
   * last.
   */
  private AdPriceFragment injectAdPriceFragment(AdPriceFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdPriceFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    AdPriceFragment_MembersInjector.injectIgnoredPresenter(instance, adPricePresenter());
    return instance;
  }

  /**
   * The only BaseAdFragment step that also gets its own event tracker, written after the presenter
   * and the router.
   */
  private AdRubricFragment injectAdRubricFragment(AdRubricFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdRubricFragment_MembersInjector.injectIgnoredPresenter(instance, adRubricPresenter());
    AdRubricFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    // The tracker is requested again here, separately from the one passed into the rubric
    // presenter's constructor.
    AdRubricFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    return instance;
  }

  /**
   * Base fields, presenter, then router, in the same order as the photo and description steps.
   */
  private AdFloorPlanFragment injectAdFloorPlanFragment(AdFloorPlanFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdFloorPlanFragment_MembersInjector.injectIgnoredPresenter(instance, adFloorPlanPresenter());
    AdFloorPlanFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * adVideoPresenter() runs before the router is looked up, so its nine dependency checks all pass
   * or fail before the router is assigned.
   */
  private AdVideoFragment injectAdVideoFragment(AdVideoFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdVideoFragment_MembersInjector.injectIgnoredPresenter(instance, adVideoPresenter());
    AdVideoFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * The presenter needs only two dependencies, so this method calls the dependencies object five
   * times in total.
   */
  private AdImeiFragment injectAdImeiFragment(AdImeiFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    AdImeiFragment_MembersInjector.injectIgnoredPresenter(instance, adImeiPresenter());
    AdImeiFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    return instance;
  }

  /**
   * Shared body for BaseCategoryFragment fields. The subclass methods above repeat these three
   * lines instead of calling this method.
   */
  private BaseCategoryFragment injectBaseCategoryFragment(BaseCategoryFragment instance) {
    BaseCategoryFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.router()));
    BaseCategoryFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    BaseCategoryFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.eventTracker()));
    return instance;
  }

  /**
   * Sets only the two fields shared by every step fragment. The step-specific methods write the
   * same two fields themselves.
   */
  private BaseAdFragment injectBaseAdFragment(BaseAdFragment instance) {
    BaseAdFragment_MembersInjector.injectCityInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.cityInteractor()));
    BaseAdFragment_MembersInjector.injectSettingsInteractor(instance, Preconditions.checkNotNullFromComponent(createAdDependencies.settingsInteractor()));
    return instance;
  }

  /**
   * Collects the single required input before a component can exist. Build can be called more than
   * once, and each call yields a separate component with its own launcher.
   */
  public static final class Builder {
    /**
     * Stays null until createAdDependencies is called; build checks it.
     */
    private CreateAdDependencies createAdDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a null can never reach build. A second
     * call replaces the earlier value.
     */
    public Builder createAdDependencies(CreateAdDependencies createAdDependencies) {
      this.createAdDependencies = Preconditions.checkNotNull(createAdDependencies);
      return this;
    }

    /**
     * The return type is the CreateAdComponent interface, so callers see only launcher() and the
     * inject overloads.
     */
    public CreateAdComponent build() {
      // Throws IllegalStateException naming CreateAdDependencies when the setter was never called.
      // This is the only way a missing input can appear, because the setter itself refuses null.
      Preconditions.checkBuilderRequirement(createAdDependencies, CreateAdDependencies.class);
      // Each call creates a new component. Two builds from one Builder share the dependencies
      // object but not the launcher.
      return new DaggerCreateAdComponent(createAdDependencies);
    }
  }
}
