package tj.somon.somontj.presentation.main

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.interactor.translate.TranslateInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.global.BasePresenter

/**
 * Presenter of the main screen. When the screen first shows, it refreshes the data every screen
 * shares: currency rates and the city list; the downloaded app texts each time it shows. A failed
 * refresh keeps the stored data.
 */
@InjectViewState
class MainPresenter() : BasePresenter<MainView>() {

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var currencyInteractor: CurrencyInteractor

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var translateInteractor: TranslateInteractor

    init {
        Application.getInstance().componentHolder.appComponent.inject(this)
    }

    /**
     * For callers that hold the dependencies already; the given ones replace the injected ones.
     */
    constructor(
        schedulers: SchedulersProvider,
        currencyInteractor: CurrencyInteractor,
        cityInteractor: CityInteractor,
        translateInteractor: TranslateInteractor
    ) : this() {
        this.schedulers = schedulers
        this.currencyInteractor = currencyInteractor
        this.cityInteractor = cityInteractor
        this.translateInteractor = translateInteractor
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh(currencyInteractor.updateCurrency(), "currency")
        refresh(cityInteractor.loadCities(), "cities")
    }

    /**
     * The app texts are refreshed each time the screen shows, also when a language change has
     * recreated it: the texts of the new language are fetched (each language's stay fresh a day).
     */
    override fun attachView(view: MainView?) {
        super.attachView(view)
        refresh(translateInteractor.loadTranslate(), "translations")
    }

    private fun refresh(update: Completable, what: String) {
        update
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.w(it, "Refreshing %s failed", what) })
            .connect()
    }
}
