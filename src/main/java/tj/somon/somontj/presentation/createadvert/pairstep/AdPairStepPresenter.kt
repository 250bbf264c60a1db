/*
 * onAttach fills the Price holder from the draft and binds blocks, content and price state to the
 * view. It then starts two streams held by addToDisposable: one for the title limit, one for the
 * draft's category. Edits come from the fragment's text and attribute listeners. Server errors
 * return through handleErrors, and the view calls goToNextScreen only when its fields pass.
 * goToNextScreen then picks one of three routes: the plain next screen, the full category list, or
 * a suggestion lookup by title.
 */
package tj.somon.somontj.presentation.createadvert.pairstep

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import org.json.JSONObject
import timber.log.Timber
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker

/**
 * Step that edits title, description and price together. Each change is written to the draft in a
 * Realm transaction and mirrored in the Price the view shows. Jobs and services pick their
 * category after this step, by suggestion from the title.
 */
@InjectViewState
class AdPairStepPresenter @Inject constructor(
    profileInteractor: ProfileInteractor,
    categoryInteractor: CategoryInteractor,
    schedulers: SchedulersProvider,
    commonRepository: CommonRepository,
    eventTracker: EventTracker,
    private val adInteractor: AdvertInteractor,
    private val settingsInteractor: SettingsInteractor
) : BaseAdPresenter<AdPairStepContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdPairStepContract.Presenter {

    /**
     * One Price object for the screen's whole life. Its fields are changed in place, and it is the
     * instance passed to the view in bindContent.
     */
    private val price = Price()
    /**
     * Null until the category lookup finishes, or when the draft has none; unticking Free then
     * rebuilds the attributes without a category.
     */
    private var category: Category? = null
    /**
     * Set by the fragment from its arguments before onAttach; false sends jobs and services to the
     * title suggestion lookup.
     */
    private var isFromAllCategories = false

    fun setIsFromAllCategories(isFromAllCategories: Boolean) {
        this.isFromAllCategories = isFromAllCategories
    }

    override fun onAttach() {
        // Without a draft or a type, nothing is bound and no request starts.
        val draft = draftItem ?: return
        val adType = type ?: return
        price.setPrice(draft.price)
        price.isExchange = draft.isExchange
        price.isNegotiable = draft.isNegotiablePrice
        price.isFreeStuffRubric = draft.isFreeStuff
        viewState.bindScreenBlockByType(adType)
        viewState.bindContent(draft.title, draft.description, price)
        // A free draft starts with the price field disabled and emptied.
        viewState.disablePrice(draft.isFreeStuff)

        // A null limit from settings keeps the fragment's default of 70; errors are only logged.
        addToDisposable(
            settingsInteractor.settings()
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { settings -> settings.advertTitleMaxLength?.let { viewState.bindTitleMaxLength(it) } }
                )
        )
        // Jobs and services have no category yet when they come here from the rubric step.
        addToDisposable(
            profileSingle
                .observeOn(schedulers.ui())
                .doOnSuccess { profile = it }
                .flatMapMaybe { categoryInteractor.getCategory(draft.category) }
                .observeOn(schedulers.ui())
                .subscribe({ category ->
                    this.category = category
                    // Categories with an automatic title hide the title field.
                    viewState.bindTitleVisibility(!category.isAutoTitle)
                    viewState.bindPriceAttributes(getPriceAttributes(category, isJobStep))
                }, { Timber.e(it) }, {
                    // Completion without a value means no category was found. The title is then
                    // shown and the attributes are built without a category.
                    viewState.bindTitleVisibility(true)
                    viewState.bindPriceAttributes(getPriceAttributes(null, isJobStep))
                })
        )
    }

    fun onTitleChanged(title: String?) {
        val draft = draftItem ?: return
        // Writes the text as given, null or empty included, on every change.
        realm.executeTransaction { draft.title = title }
    }

    fun onDescriptionChanged(description: String?) {
        val draft = draftItem ?: return
        realm.executeTransaction { draft.description = description }
    }

    fun onPriceChanged(text: String?) {
        val draft = draftItem ?: return
        // Price holds the parsed value, the draft keeps the text as typed.
        price.setPrice(parsePrice(text))
        realm.executeTransaction { draft.price = text }
    }

    fun priceAttributeChanged(attribute: PriceAttributeType, checked: Boolean) {
        val draft = draftItem ?: return
        // All four cases write inside one transaction, and price mirrors the draft in memory.
        realm.executeTransaction {
            when (attribute) {
                is PriceAttributeType.Exchange -> {
                    price.isExchange = checked
                    draft.isExchange = checked
                }
                is PriceAttributeType.Negotiable -> {
                    price.isNegotiable = checked
                    draft.isNegotiablePrice = checked
                }
                is PriceAttributeType.Free -> {
                    price.isFreeStuffRubric = checked
                    draft.isFreeStuff = checked
                    // A free item has no price.
                    if (checked) draft.price = null
                }
                is PriceAttributeType.From -> {
                    price.fromPrice = checked
                    draft.isPriceFrom = checked
                }
            }
        }
        // Only Free changes the view. Checking it disables the price and switches to the free
        // attribute set. Unchecking restores the category's set.
        if (attribute is PriceAttributeType.Free) {
            viewState.disablePrice(checked)
            viewState.bindPriceAttributes(
                if (checked) getFreePriceAttributes(isJobStep) else getPriceAttributes(category, isJobStep)
            )
        }
    }

    fun handleErrors(errors: JSONObject) {
        val adType = type ?: return
        viewState.validateErrors(errors, adType)
    }

    /**
     * Called by the view once the fields it shows carry no server remark.
     */
    fun goToNextScreen() {
        val draft = draftItem ?: return
        val adType = type ?: return
        // Edit mode skips any category choice.
        if (isEditMode) {
            openNextScreen()
            return
        }
        // Jobs and services choose their category now: from the full list when the flow began
        // there, else by suggestion from the title.
        if (adType.slug == Slug.JOBS || adType.slug == Slug.SERVICES) {
            if (isFromAllCategories) {
                viewState.openNextScreenFromAllCategories(draft.id, adType)
            } else {
                // A null title is searched as an empty string.
                loadSuggestedCategoryByTitle(draft.title.orEmpty())
            }
        } else {
            openNextScreen()
        }
    }

    /**
     * An empty result or an error opens the full category list of the type.
     */
    private fun loadSuggestedCategoryByTitle(title: String) {
        val draft = draftItem ?: return
        val adType = type ?: return
        // Progress shows while the request runs and hides on success and error alike.
        addToDisposable(
            adInteractor.suggestedByText(title, adType.id)
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .doFinally { viewState.showLoadingProgress(false) }
                .subscribe({ suggestion ->
                    val rubrics = suggestion.suggestions
                    if (rubrics.isEmpty()) {
                        // The type's id doubles as the rubric id for the category screen.
                        viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
                    } else {
                        viewState.openSuggestedScreen(draft.id, adType, rubrics)
                    }
                }, {
                    Timber.e(it)
                    viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
                })
        )
    }
}
