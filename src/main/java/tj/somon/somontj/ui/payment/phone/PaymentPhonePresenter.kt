package tj.somon.somontj.ui.payment.phone

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.presentation.global.BasePresenter

/**
 * Phone step of the mobile-balance top-up: the user's number is asked for (prefilled with the
 * number the user logged in with), the server is asked to charge the amount to it, and the code
 * step opens with the transaction it started.
 */
@InjectViewState
class PaymentPhonePresenter @Inject constructor(
    private val preference: PrefManager,
    private val paymentInteractor: PaymentInteractor,
    private val settingInteractor: SettingsInteractor
) : BasePresenter<PaymentPhoneView>() {

    private var advertId: Int = -1
    private var price: String = ""
    private var priceAmount: Double = 0.0
    private var tariff: TariffEntity? = null
    private var slug: String? = null
    private var phone: String = ""

    fun setAdvertId(advertId: Int) {
        this.advertId = advertId
    }

    fun setPrice(price: String) {
        this.price = price
    }

    fun setPriceAmount(priceAmount: Double) {
        this.priceAmount = priceAmount
    }

    fun setTariff(tariff: TariffEntity?) {
        this.tariff = tariff
    }

    fun setSlug(slug: String?) {
        this.slug = slug
    }

    /**
     * The description names the number the code goes to, so it follows every edit.
     */
    fun setPhone(phone: String) {
        this.phone = phone
        viewState.bindDescription(phone)
    }

    /**
     * The prefixes come first: the phone field reads its prefix from them. The number the user
     * logged in with is then shown without its prefix.
     */
    fun loadContent() {
        settingInteractor.settings()
            .subscribeOn(paymentInteractor.schedulers.io())
            .observeOn(paymentInteractor.schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { settings ->
                    val prefixes = settings.phonePrefixes?.toList().orEmpty()
                    if (prefixes.isEmpty()) {
                        viewState.showPhonesPrefixNoLoadMessage()
                        return@subscribeBy
                    }
                    viewState.bindPhonesPrefix(prefixes)
                    // Sign-in keeps the number with or without its '+' (by PIN code: digits only).
                    val loginPhone = preference.phone().orEmpty().filter { it.isDigit() }
                    if (loginPhone.isNotEmpty()) {
                        val prefix = prefixes.map { it.filter(Char::isDigit) }.firstOrNull { loginPhone.startsWith(it) }
                        viewState.bindPhone(if (prefix != null) loginPhone.removePrefix(prefix) else loginPhone)
                    }
                },
                onError = {
                    Timber.e(it)
                    viewState.showPhonesPrefixNoLoadMessage()
                }
            )
            .connect()
    }

    /**
     * A whole number (prefix and 9 digits, 13 characters) is required. The server then sends the
     * code to the phone and answers with the transaction the code confirms.
     */
    fun onNextActionClicked() {
        if (phone.length != PHONE_LENGTH) {
            viewState.showFieldError(Application.getInstance().getString(R.string.log_in_phone_invalid))
            return
        }
        val phone = phone
        paymentInteractor.topUpAmount(priceAmount, phone)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { response ->
                    val transaction = response.transaction
                    if (response.success && !transaction.isNullOrEmpty()) {
                        viewState.openCodePhone(
                            PaymentPhoneCodeData(advertId, phone, transaction, price, priceAmount, tariff, slug)
                        )
                    } else {
                        viewState.showError(R.string.payment_error)
                    }
                },
                onError = {
                    Timber.e(it)
                    viewState.showError(
                        if (ErrorHandling.isNetworkException(it)) R.string.server_connection_error else R.string.payment_error
                    )
                }
            )
            .connect()
    }

    private companion object {
        const val PHONE_LENGTH = 13
    }
}
