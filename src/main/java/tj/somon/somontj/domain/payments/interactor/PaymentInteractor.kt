/*
 * Gives the presentation layer its payment operations: most methods forward to
 * RemotePaymentRepositoryImpl and wrap the result with applySchedulers from BaseInteractor, using
 * the injected SchedulersProvider. The calls cover QPay, Viva, JCC and top-up flows, store SKUs,
 * service orders, prices and tariffs. Only getMinTariff, getTariffsForSuccess and getPaidServices
 * reshape what the repository returns, and getPaidServices is the one method not wrapped in
 * applySchedulers.
 */
package tj.somon.somontj.domain.payments.interactor

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.ResponseBody
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.entity.PayService
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.payments.repository.RemotePaymentRepositoryImpl
import tj.somon.somontj.domain.remote.WaitingTransactionPublish
import tj.somon.somontj.model.BaseServerModel
import tj.somon.somontj.model.PaymentPrice
import tj.somon.somontj.model.TopUpAmountResponse
import tj.somon.somontj.model.VivaPurchaseResponse
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.request.PurchasePost
import tj.somon.somontj.retrofit.request.QPayRequest
import tj.somon.somontj.retrofit.response.OrderTariffResponse
import tj.somon.somontj.retrofit.response.QPayResponse
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionRequest

class PaymentInteractor @Inject constructor(
    private val repository: RemotePaymentRepositoryImpl,
    schedulers: SchedulersProvider,
) : BaseInteractor(schedulers) {

    fun transactionReject(transactionId: Long): Single<Unit> {
        return repository.transactionReject(transactionId)
            .applySchedulers()
    }

    fun getQPayBanksLinks(paymentId: Int): Single<QPayResponse> {
        return repository.getQPayBanksLinks(QPayRequest(paymentId))
            .applySchedulers()
    }

    fun createQPayPendingTransaction(
        slug: String,
        paymentId: Int,
        body: QPayPendingTransactionRequest
    ): Single<String> {
        return repository.createQPayPendingTransaction(slug, paymentId, body)
            .applySchedulers()
    }

    fun checkPaymentStatus(orderId: String): Single<Boolean> {
        return repository.checkPaymentStatus(orderId)
            .applySchedulers()
    }

    fun createVivaPurchase(amount: Double): Single<VivaPurchaseResponse> {
        return repository.createVivaPurchase(amount)
            .applySchedulers()
    }

    fun checkVivaPurchase(paymentId: Int): Single<Boolean> {
        return repository.checkVivaPurchase(paymentId)
            .applySchedulers()
    }

    /**
     * Makes the same repository call as checkVivaPurchase, with the same id and schedulers.
     */
    fun checkVivaPurchaseRepeat(paymentId: Int): Single<Boolean> {
        return repository.checkVivaPurchase(paymentId)
            .applySchedulers()
    }

    fun createJccPurchase(amount: Double): Single<String> {
        return repository.createJccPurchase(amount)
            .applySchedulers()
    }
    /**
     * Takes no arguments, unlike the Viva check, which needs a payment id.
     */
    fun checkJccPurchase(): Single<Boolean> {
        return repository.checkJccPurchase()
            .applySchedulers()
    }

    /**
     * Makes the same repository call as checkJccPurchase.
     */
    fun checkJccPurchaseRepeat(): Single<Boolean> {
        return repository.checkJccPurchase()
            .applySchedulers()
    }

    fun sku(): Single<List<String>> = repository.skuList()
        .applySchedulers()

    /**
     * The slug, tariff id and service id go unchanged to the repository order call.
     */
    fun orderService(slug: String, tariffId: Int, serviceId: Long): Single<OrderTariffResponse> =
        repository.orderService(slug, tariffId, serviceId)
            .applySchedulers()

    fun paymentServerPrices(): Single<List<PaymentPrice>> = repository.paymentServerPrices()
        .applySchedulers()

    /**
     * Emits the first service whose slug matches and then stops, or completes empty when none
     * matches; unlike the other methods, it is returned without applySchedulers.
     */
    fun getPaidServices(slug: String): Maybe<PayService> = repository.paidServiceService()
        .filter { it.slug == slug }
        .firstElement()

    fun verifyPurchase(purchasePost: PurchasePost): Single<ResponseBody> =
        repository.verifyPurchase(purchasePost)
            .applySchedulers()

    fun topUpAmount(amount: Double, phone: String): Single<TopUpAmountResponse> =
        repository.topUpAmount(amount, phone)
            .applySchedulers()

    fun topUpAmountVerifyCode(
        transactionCode: String,
        phone: String,
        code: String
    ): Single<BaseServerModel> =
        repository.topUpVerifyCode(transactionCode, phone, code)
            .applySchedulers()

    /**
     * The cheapest tariff of a paid service for the advert (a failed request is tried again up to
     * three times); empty when the service has no tariffs.
     */
    fun getMinTariff(slug: String, advertId: Int): Maybe<TariffEntity> =
        repository.getTariffs(slug, advertId)
            .toObservable()
            .retryWhen(MinTariffRetryHandler)
            .flatMapIterable(MinTariffListToIterable)
            .reduce { min, tariff -> if (tariff.priceBigDecimal < min.priceBigDecimal) tariff else min }
            .applySchedulers()

    /**
     * Makes the same repository call as getMinTariff, but passes a category id where that method
     * passes an advert id, and returns the whole list without retrying.
     */
    fun getTariffs(slug: String, categoryId: Int): Single<List<TariffEntity>> =
        repository.getTariffs(slug, categoryId)
            .applySchedulers()

    /**
     * The pair holds the converted tariffs and at most one waiting publish transaction.
     */
    fun getTariffsForSuccess(
        slug: String,
        categoryId: Int
    ): Single<Pair<List<TariffEntity>, WaitingTransactionPublish?>> =
        repository.getTariffsForSuccess(slug, categoryId)
            .map {
                // Copies each remote tariff field by field into a new TariffEntity; any
                // TariffEntity property not set here keeps its default value.
                val newResult = it.tariffs.map { tariff ->
                    TariffEntity().apply {
                        id = tariff.id
                        name = tariff.name
                        days = tariff.days
                        daysStr = tariff.daysStr
                        price = tariff.price
                        basePrice = tariff.basePrice
                        tariffBasePrice = tariff.tariffBasePrice
                        discount = tariff.discount
                        allDiscounts = tariff.allDiscounts
                        priceStr = tariff.priceStr
                        toPayStr = tariff.toPayStr
                        pricePerDayStr = tariff.pricePerDayStr
                        isDefault = tariff.isDefault
                        toPay = tariff.toPay
                    }
                }
                // Only the first waiting transaction is kept, so for an empty list the second
                // element of the pair is null.
                val waitingTransactionPublish = it.waitingTransactions.firstOrNull()
                newResult to waitingTransactionPublish
            }.applySchedulers()

    fun getDiscount(categoryId: Int): Single<List<String>> =
        repository.getDiscount(categoryId)
            .applySchedulers()
}
