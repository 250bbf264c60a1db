/*
 * Loads one of the user's adverts with its profile, category, place, discounts and tariff lists,
 * then shows a paid-publishing offer for each publish block the advert carries. loadContent chains
 * the requests, keeps each result in a field and then calls the bind functions, which read those
 * fields to fill the view and choose a default tariff per block. Later tariff changes, price
 * dialogs and publish clicks work from the same fields. Several click handlers read
 * screenOpenSource, so saveOpenSourceAndAnalyticsData must be called before them.
 */
package tj.somon.somontj.presentation.pay

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import timber.log.Timber
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.remote.WaitingTransactionPublish
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.advert.PublishBlock
import tj.somon.somontj.model.advert.PublishType
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.payment.BasePaymentPresenter

/**
 * Presenter for the publish screen; the payment, profile and analytics parts come from
 * BasePaymentPresenter through the interactors passed to it.
 */
@InjectViewState
class PublishAdvertPresenter @Inject constructor(
    private val cityInteractor: CityInteractor,
    private val categoryInteractor: CategoryInteractor,
    private val advertInteractor: AdvertInteractor,
    currencyInteractor: CurrencyInteractor,
    paymentInteractor: PaymentInteractor,
    profileInteractor: ProfileInteractor,
    private val router: Router,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BasePaymentPresenter<PublishAdvertView>(profileInteractor, currencyInteractor, paymentInteractor, schedulers, eventTracker) {

    /**
     * Filled by loadContent; each stays null until its step succeeds, so the bind functions and
     * handlers check for null first.
     */
    private var profile: Profile? = null
    private var advert: MyAdvert? = null
    private var tariffs: Tariffs? = null
    private var category: Category? = null

    private var city: City? = null
    private var districts: List<District>? = null

    /**
     * Tariff currently chosen in each block, set first from the default pick and then by the
     * matching tariffChanged method; the price dialogs use it to mark the current choice.
     */
    private var premiumPrice: TariffEntity? = null
    private var topPrice: TariffEntity? = null
    private var regularPrice: TariffEntity? = null

    /**
     * lateinit: reading it before saveOpenSourceAndAnalyticsData has run throws.
     */
    private lateinit var screenOpenSource: PublishScreenOpenSource
    private var paymentAnalyticsData: PaymentAnalyticsData? = null

    /**
     * Loads the data and binds the view, and can be called again, as transactionReject does, to
     * refresh the screen.
     */
    fun loadContent() {

        val single = profileInteractor.loadProfile()
            .doOnSuccess { profile = it }
            .flatMap {
                // advertId is not set in this class; the profile result is dropped here and only
                // kept through the doOnSuccess above.
                advertInteractor.getMyAd(advertId)
            }
            .doOnSuccess {
                advert = it
            }
            .flatMap {
                // All four requests must succeed for the chain to go on, but only the city pair is
                // passed along; breadcrumbs, discounts and category reach the view or fields
                // through their own doOnSuccess steps. Breadcrumb errors are replaced, so only a
                // city, district, discount or category failure ends the load.
                Single.zip(categoryBreadcrumbsSingle(it.category),
                    cityInfoSingle(it.cityId, it.cityDistricts),
                    getDiscount(it),
                    getCategorySingle(it.category),
                    Function4<String, Pair<City, List<District>>, List<String>, Category, Pair<City, List<District>>> { _, cityPair, _, _ ->
                        cityPair
                    })
            }
            .observeOn(schedulers.ui())
            .doOnSuccess { (city, districts) ->
                this.city = city
                // City and districts are stored on the ui scheduler before switching back to io
                // for the tariff requests.
                this.districts = districts
            }
            .observeOn(schedulers.io())
            .flatMap {
                // hasBlock reads the advert field, which the earlier doOnSuccess has set by the
                // time this flatMap runs.
                getTariffsSingle(hasBlock(PublishType.ADD))
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }

        // On success premiums, tops, regular and the free or continue blocks are bound in that
        // order; any error is only logged and the progress indicator is hidden by doFinally.
        connect(single
            .subscribeBy(onSuccess = {
                tariffs = it
                bindPremiums(it.premiums, it.premiumWaitingTransaction)
                bindTops(it.tops, it.topWaitingTransaction)
                bindRegular(it.payments)
                bindPublishBlock()
            }, onError = {
                Timber.e(it)
            }))
    }

    /**
     * Binds the regular paid block from the "add" tariff list and saves the picked tariff in
     * regularPrice.
     */
    private fun bindRegular(regularPriceList: List<TariffEntity>) {

        // The regular price is shown only when the advert has an ADD block, and hidden as well when
        // no tariff can be picked.
        if (hasBlock(PublishType.ADD)) {
            getDefaultTariff(regularPriceList)?.let { tariffEntity ->
                advert?.let {
                    viewState.bindRegularAdvert(
                        it,
                        city ?: City(),
                        districts ?: emptyList(),
                        category?.isJobRubric == true,
                        getBlock(PublishType.ADD)
                    )
                }

                regularPrice = tariffEntity
                viewState.setPaymentDefaultTariff(tariffEntity)
                viewState.bindRegularPublishBtn(tariffEntity.getPriceStr())

                profile?.let { profile ->
                    viewState.moneyEnoughToPayment(isMoneyEnough(profile, tariffEntity))
                }
            } ?: viewState.hideRegularPrice()
        } else viewState.hideRegularPrice()

    }

    /**
     * Same steps as bindRegular for the TOP block, adding the waiting transaction from the tops
     * request.
     */
    private fun bindTops(topPriceList: List<TariffEntity>, waitingTransactionPublish: WaitingTransactionPublish?) {

        if (hasBlock(PublishType.TOP)) {
            getDefaultTariff(topPriceList)?.let { tariffEntity ->
                viewState.bindTopPublishBtn(tariffEntity.getPriceStr())

                advert?.let {
                    viewState.bindTopAdvert(
                        it,
                        waitingTransactionPublish,
                        city ?: City(),
                        districts ?: emptyList(),
                        category?.isJobRubric == true,
                        getBlock(PublishType.TOP)
                    )
                }


                topPrice = tariffEntity
                viewState.setTopDefaultTariff(tariffEntity)

                profile?.let { profile ->
                    viewState.moneyEnoughToTop(isMoneyEnough(profile, tariffEntity))
                }
            } ?: viewState.hideTopBlock()
        } else viewState.hideTopBlock()
    }

    /**
     * Same steps as bindTops for the PREMIUM block and its waiting transaction.
     */
    private fun bindPremiums(premiumPriceList: List<TariffEntity>, waitingTransactionPublish: WaitingTransactionPublish?) {
        if (hasBlock(PublishType.PREMIUM)) {
            getDefaultTariff(premiumPriceList)?.let { tariffEntity ->
                viewState.bindPremiumPublishBtn(tariffEntity.getPriceStr())

                advert?.let {
                    viewState.bindPremiumAdvert(
                        it,
                        waitingTransactionPublish,
                        city ?: City(),
                        districts ?: emptyList(),
                        category?.isJobRubric == true,
                        getBlock(PublishType.PREMIUM)
                    )
                }

                premiumPrice = tariffEntity
                viewState.setPremiumDefaultTariff(tariffEntity)

                profile?.let { profile ->
                    viewState.moneyEnoughToPremium(isMoneyEnough(profile, tariffEntity))
                }
            } ?: viewState.hidePremiumBlock()
        } else viewState.hidePremiumBlock()
    }

    /**
     * False when the advert is not loaded or has no publish blocks.
     */
    private fun hasBlock(publishType: PublishType): Boolean = advert?.publishBlocks?.any { it.type() == publishType } ?: false

    /**
     * Returns the first block of the given type, or null; bindRegular, bindTops and bindPremiums
     * pass it to the view.
     */
    private fun getBlock(publishType: PublishType): PublishBlock? = advert?.publishBlocks?.firstOrNull { it.type() == publishType }

    /**
     * Handles the block types that carry no tariff; ADD, TOP and PREMIUM are bound by the three
     * functions above, so they fall through to Unit here. Each matching block is bound, so two
     * FREE blocks bind the free view twice.
     */
    private fun bindPublishBlock() {
        advert?.publishBlocks?.forEach { block ->
            when (block.type()) {
                PublishType.NO_CHANGE -> advert?.let { viewState.bindContinueBlock(it) }
                PublishType.FREE -> advert?.let {
                    viewState.bindFreeAdvert(
                        it,
                        city ?: City(),
                        districts ?: emptyList(),
                        category?.isJobRubric == true
                    )
                }
                else -> Unit
            }

        }
    }

    /**
     * Rejects the transaction and, on success, reloads the whole screen so the blocks show the new
     * state; errors are only logged.
     */
    fun transactionReject(transactionId: Long) {
        connect(paymentInteractor.transactionReject(transactionId).subscribeBy(onSuccess = {
            loadContent()
        }, onError = {
            Timber.e(it)
        }))
    }

    /**
     * A tariff flagged isDefault wins; otherwise the second tariff is taken when there are two or
     * more, else the only one. Example: [a, b, c] with no flag gives b, [a] gives a, [a, b, c]
     * with c flagged gives c, and an empty list gives null, so the caller hides its block.
     */
    private fun getDefaultTariff(list: List<TariffEntity>): TariffEntity? {
        val defaultTariff = if (list.isNotEmpty()) {
            if (list.size > 1) list[1] else list[0]
        } else {
            null
        }

        return list.firstOrNull { it.isDefault } ?: defaultTariff
    }

    /**
     * Returns null and shows nothing while the tariffs are not loaded.
     */
    fun premiumPriceClicked(): Unit? = tariffs?.let {
        viewState.showPremiumPriceDialog(it.premiums, premiumPrice)
    }

    /**
     * Pays with the stored premiumPrice; returns null without paying when no premium tariff has
     * been chosen.
     */
    fun btnPremiumPublishClicked(tariff: TariffEntity): Unit? = premiumPrice?.let { handlePayment(it, "premium_top") }

    /**
     * Called after the user picks from the premium dialog; updates the selection, the button price
     * and the balance check.
     */
    fun premiumTariffChanged(tariff: TariffEntity) {
        premiumPrice = tariff
        viewState.setPremiumDefaultTariff(tariff)
        viewState.bindPremiumPublishBtn(tariff.getPriceStr())

        profile?.let { profile ->
            viewState.moneyEnoughToPremium(isMoneyEnough(profile, tariff))
        }
    }

    /**
     * Pays for the given top tariff, passing the success and not-enough-money callbacks for the
     * "top" type.
     */
    fun btnTopPublishClicked(tariff: TariffEntity) {
        handlePayment(tariff, "top", { handlePaymentCallback("top") },
            { handleMoneyNotEnoughCallback("top") })
    }

    // Reading screenOpenSource fails if saveOpenSourceAndAnalyticsData has not been called yet
    private fun handleMoneyNotEnoughCallback(paymentType: String) {
        if (paymentType == "top") {
            screenOpenSource
        } else if (paymentType == "add") {
            screenOpenSource
        }
    }

    // Reading screenOpenSource fails if saveOpenSourceAndAnalyticsData has not been called yet
    private fun handlePaymentCallback(paymentType: String) {
        if (paymentType == "top") {
            screenOpenSource
        } else if (paymentType == "add") {
            screenOpenSource
        }
    }

    /**
     * Returns null while the tariffs are not loaded; otherwise opens the dialog with the current
     * top choice.
     */
    fun topPriceClicked(): Unit? = tariffs?.let {
        screenOpenSource
        viewState.showTopPriceDialog(it.tops, topPrice)
    }

    /**
     * Mirrors premiumTariffChanged for the top block.
     */
    fun topTariffChanged(tariff: TariffEntity) {
        topPrice = tariff
        viewState.setTopDefaultTariff(tariff)
        viewState.bindTopPublishBtn(tariff.getPriceStr())

        profile?.let { profile ->
            viewState.moneyEnoughToTop(isMoneyEnough(profile, tariff))
        }
    }

    /**
     * An advert in a free rubric skips payment and replaces this screen with the advert screen;
     * otherwise a null tariff does nothing and a non-null one is paid as "add".
     */
    fun btnRegularPublishClicked(tariffEntity: TariffEntity?) {
        if (advert?.isInFreeRubric == true) {
            advert?.let {
                router.replaceScreen(Screens.PersonalAdvert(it.id))
            }
        } else {

            tariffEntity?.let {
                handlePayment(tariffEntity, "add", { handlePaymentCallback("add") },
                    { handleMoneyNotEnoughCallback("add") })
            }
        }

    }

    /**
     * Opens the regular price dialog only after the tariffs have loaded.
     */
    fun regularPriceClicked() {
        screenOpenSource
        tariffs?.let {
            viewState.showPaymentPriceDialog(it.payments, regularPrice)
        }
    }

    /**
     * Mirrors premiumTariffChanged for the regular block.
     */
    fun regularTariffChanged(tariff: TariffEntity) {
        regularPrice = tariff
        viewState.setPaymentDefaultTariff(tariff)
        viewState.bindRegularPublishBtn(tariff.getPriceStr())

        profile?.let { profile ->
            viewState.moneyEnoughToPayment(isMoneyEnough(profile, tariff))
        }
    }

    /**
     * Unlike the free-rubric path, navigateTo keeps this screen on the back stack under the advert
     * screen.
     */
    fun btnPublishContinueClicked() {
        screenOpenSource
        advert?.let { router.navigateTo(Screens.PersonalAdvert(it.id)) }
    }

    /**
     * Requests the "add" tariffs only when the advert has an ADD block; otherwise payments stays
     * empty and bindRegular is not reached with tariffs anyway. Any failed request turns the whole
     * result into an empty Tariffs, so every list is empty, getDefaultTariff returns null and each
     * block is hidden.
     */
    private fun getTariffsSingle(hasBlockAdd: Boolean): Single<Tariffs> {
        return if (hasBlockAdd) {
            Single.zip(paymentInteractor.getTariffsForSuccess("premium_top", advertId),
                paymentInteractor.getTariffsForSuccess("top", advertId),
                paymentInteractor.getTariffsForSuccess("add", advertId),
                Function3<Pair<List<TariffEntity>, WaitingTransactionPublish?>,
                        Pair<List<TariffEntity>, WaitingTransactionPublish?>,
                        Pair<List<TariffEntity>, WaitingTransactionPublish?>,
                        Tariffs> { premium, top, payment ->
                    Tariffs().apply {
                        premiums = premium.first
                        tops = top.first
                        payments = payment.first
                        premiumWaitingTransaction = premium.second
                        topWaitingTransaction = top.second
                    }
                })
                .onErrorReturnItem(Tariffs())
        } else {
            Single.zip(paymentInteractor.getTariffsForSuccess("premium_top", advertId),
                paymentInteractor.getTariffsForSuccess("top", advertId),
                BiFunction<Pair<List<TariffEntity>, WaitingTransactionPublish?>, Pair<List<TariffEntity>, WaitingTransactionPublish?>, Tariffs> { premium, top ->
                    Tariffs().apply {
                        premiums = premium.first
                        tops = top.first
                        premiumWaitingTransaction = premium.second
                        topWaitingTransaction = top.second
                    }
                })
                .onErrorReturnItem(Tariffs())
        }
    }

    /**
     * Joins the parent category names with " ‣ ", so parents named A and B give "A ‣ B", and shows
     * it at once; on error an empty string is returned so the zip in loadContent can still
     * succeed.
     */
    private fun categoryBreadcrumbsSingle(categoryId: Int): Single<String> {
        return categoryInteractor.getParents(categoryId)
            .map { categories ->
                categories.joinToString(" ‣ ") { it.name }
            }
            .doOnSuccess { categoryBreadCrumbs ->
                viewState.bindBreadcrumbs(categoryBreadCrumbs)
            }
            .onErrorReturnItem("")
    }

    /**
     * Pairs the advert's city with its districts; if either request fails the pair fails, and so
     * does loadContent.
     */
    private fun cityInfoSingle(cityId: Int, districtIds: List<Int>): Single<Pair<City, List<District>>> {
        val cityOptional = cityInteractor.getCity(cityId).toSingle()
        val districts = cityInteractor.getDistricts(districtIds)
        return Single.zip(cityOptional, districts, BiFunction { optionalCity: City, districts: List<District> ->
            Pair(optionalCity, districts)
        })
    }

    /**
     * Stores the category as a side effect because the bind functions read its isJobRubric flag;
     * errors are logged and still passed on.
     */
    private fun getCategorySingle(category: Int) : Single<Category> {
        return categoryInteractor.getCategory(category).toSingle()
            .doOnSuccess {
                this.category = it
            }
            .doOnError {
                Timber.e("Error in get category single")
            }
    }

    /**
     * Shows the discounts together with a flag that is true when the list is not empty; errors are
     * passed on to the zip.
     */
    private fun getDiscount(advert: MyAdvert): Single<List<String>> {
        return paymentInteractor.getDiscount(advert.id).doOnSuccess { discounts ->
            viewState.bindDiscounts(discounts.isNotEmpty(), discounts)
        }
    }

    /**
     * Must run before any handler that reads screenOpenSource; the analytics data is only stored
     * here.
     */
    fun saveOpenSourceAndAnalyticsData(screenOpenSource: PublishScreenOpenSource,
                                       data: PaymentAnalyticsData) {
        this.screenOpenSource = screenOpenSource
        paymentAnalyticsData = data

        screenOpenSource.ordinal
    }

    /**
     * Holds the three tariff lists and two waiting transactions from getTariffsSingle. When the
     * requests succeed the waiting transactions are overwritten with the values returned, which
     * may be null; the fresh objects remain only in the empty fallback.
     */
    private inner class Tariffs {
        var premiums = listOf<TariffEntity>()
        var tops = listOf<TariffEntity>()
        var payments = listOf<TariffEntity>()
        var premiumWaitingTransaction: WaitingTransactionPublish? = WaitingTransactionPublish()
        var topWaitingTransaction: WaitingTransactionPublish? = WaitingTransactionPublish()
    }
}
