/*
 * Declares the Dagger component for the advert-creation feature. It takes every outside object
 * through CreateAdDependencies, adds bindings from CreateAdModule, and fills the fields of the
 * activity and of each step fragment through its inject overloads. Because it extends
 * FeatureApiCreateAd, the same built object also serves as the feature's public API for code
 * outside the feature. Instances are built by initAndGet, and CreateAdComponentHolder keeps the
 * one in use.
 */
package tj.somon.somontj.presentation.createadvert.di

import dagger.Component
import tj.somon.somontj.CreateNewAdActivity
import tj.somon.somontj.di.PerFeature
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.base.BaseCategoryFragment
import tj.somon.somontj.presentation.createadvert.category.AdCategoryFragment
import tj.somon.somontj.presentation.createadvert.category.subcategory.AdSubCategoryFragment
import tj.somon.somontj.presentation.createadvert.description.AdDescriptionFragment
import tj.somon.somontj.presentation.createadvert.finalstep.AdFinalStepFragment
import tj.somon.somontj.presentation.createadvert.floorplan.AdFloorPlanFragment
import tj.somon.somontj.presentation.createadvert.imei.AdImeiFragment
import tj.somon.somontj.presentation.createadvert.imei.ScannerFragment
import tj.somon.somontj.presentation.createadvert.pairstep.AdPairStepFragment
import tj.somon.somontj.presentation.createadvert.photo.AdAddPhotoFragment
import tj.somon.somontj.presentation.createadvert.price.AdPriceFragment
import tj.somon.somontj.presentation.createadvert.rubric.AdRubricFragment
import tj.somon.somontj.presentation.createadvert.suggest.AdSuggestFragment
import tj.somon.somontj.presentation.createadvert.video.AdVideoFragment

/**
 * Dagger allows only scope annotations on a component, so PerFeature scopes the bindings marked
 * with it to one component instance. Those bindings live as long as the instance kept by
 * CreateAdComponentHolder.
 */
@PerFeature
@Component(
    modules = [CreateAdModule::class],
    dependencies = [CreateAdDependencies::class],
)
interface CreateAdComponent : FeatureApiCreateAd {

    fun inject(activity: CreateNewAdActivity)

    /**
     * Dagger picks an inject overload by the static argument type. A fragment passed as
     * BaseAdFragment therefore gets only the members declared on BaseAdFragment, not the fields of
     * its subclass.
     */
    fun inject(fragment: BaseAdFragment)

    fun inject(fragment: BaseCategoryFragment)

    fun inject(fragment: AdCategoryFragment)

    fun inject(fragment: AdSubCategoryFragment)

    fun inject(fragment: AdDescriptionFragment)

    fun inject(fragment: AdFinalStepFragment)

    fun inject(fragment: AdFloorPlanFragment)

    fun inject(fragment: AdImeiFragment)

    fun inject(fragment: ScannerFragment)

    fun inject(fragment: AdPairStepFragment)

    fun inject(fragment: AdAddPhotoFragment)

    fun inject(fragment: AdPriceFragment)

    fun inject(fragment: AdRubricFragment)

    fun inject(fragment: AdSuggestFragment)

    fun inject(fragment: AdVideoFragment)

    companion object {
        // Builds a fresh component on every call. The generated builder needs createAdDependencies
        // before build, and build throws if it was not set.
        fun initAndGet(dependencies: CreateAdDependencies): CreateAdComponent {
            return DaggerCreateAdComponent
                .builder()
                .createAdDependencies(dependencies)
                .build()
        }
    }
}
