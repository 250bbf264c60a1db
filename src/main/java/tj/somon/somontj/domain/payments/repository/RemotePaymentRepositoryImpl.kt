/*
 * Wraps the payment API service in reactive calls for ordering tariffs, rejecting transactions,
 * listing paid services, and running the QPay, Viva, JCC, top-up and purchase-verification flows.
 * Most methods build a request object from plain arguments, pass it to the service and return its
 * Single unchanged. A few reduce a response to its success flag, or turn a list into a stream of
 * PayService values. No state is kept beyond the injected service, and only paidServiceService
 * sets a scheduler here.
 */
package tj.somon.somontj.domain.payments.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody
import tj.somon.somontj.domain.entity.PayService
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.entity.TariffForSuccessResponse
import tj.somon.somontj.model.BaseServerModel
import tj.somon.somontj.model.PaymentPrice
import tj.somon.somontj.model.TopUpAmountRequest
import tj.somon.somontj.model.TopUpAmountResponse
import tj.somon.somontj.model.TopUpVerifyCodeRequest
import tj.somon.somontj.model.VivaCheckPurchaseRequest
import tj.somon.somontj.model.VivaCreatePurchaseRequest
import tj.somon.somontj.model.VivaPurchaseResponse
import tj.somon.somontj.retrofit.PaymentApiService
import tj.somon.somontj.retrofit.request.OrderTariff
import tj.somon.somontj.retrofit.request.PurchasePost
import tj.somon.somontj.retrofit.request.QPayRequest
import tj.somon.somontj.retrofit.response.OrderTariffResponse
import tj.somon.somontj.retrofit.response.QPayResponse
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionRequest

class RemotePaymentRepositoryImpl @Inject constructor(
    private val paymentApiService: PaymentApiService
) : PaymentRepository {

    fun orderService(
        slug: String,
        type: Int,
        tariffId: Long,
    ): Single<OrderTariffResponse> {
        // Wraps the tariff id in an OrderTariff body, while slug and type go to the service
        // unchanged.
        return paymentApiService.orderSlug(slug, type, OrderTariff(tariffId))
    }

    fun transactionReject(id: Long): Single<Unit> {
        return paymentApiService.transactionReject(id)
    }

    fun paidServiceService(): Observable<PayService> {
        // Subscribes upstream on the io scheduler and turns the single list response into an
        // Observable. It emits each element as its own item, so an empty list completes with no
        // items. Each element is copied into a PayService keeping only id, name and slug.
        return paymentApiService.payServiceRx()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMapIterable { response -> response }
            .map { payServiceResponse ->
                PayService(
                    payServiceResponse.id,
                    payServiceResponse.name,
                    payServiceResponse.slug
                )
            }
    }

    fun getQPayBanksLinks(request: QPayRequest): Single<QPayResponse> {
        return paymentApiService.getQPayBanksLinks(request)
    }

    fun checkPaymentStatus(orderId: String): Single<Boolean> {
        // Reduces the status response to its success flag, and an error from the service still
        // ends the Single with that error.
        return paymentApiService.checkPaymentStatus(orderId).map { response ->
            response.success
        }
    }

    fun skuList(): Single<List<String>> {
        return paymentApiService.skuList()
    }

    fun createVivaPurchase(amount: Double): Single<VivaPurchaseResponse> {
        return paymentApiService.createVivaPurchase(VivaCreatePurchaseRequest(amount))
    }

    fun checkVivaPurchase(orderId: Int): Single<Boolean> {
        // Wraps the order id in a check request and keeps only the success flag.
        return paymentApiService.checkVivaPurchase(VivaCheckPurchaseRequest(orderId))
            .map { it.success }
    }

    fun createJccPurchase(amount: Double): Single<String> {
        // Passes the amount as a plain argument rather than in a request object.
        return paymentApiService.createJccPurchase(amount)
    }

    fun checkJccPurchase(): Single<Boolean> {
        // Takes no order id, unlike the Viva check, and keeps only the success flag.
        return paymentApiService.checkJccPurchase().map { it.success }
    }

    fun paymentServerPrices(): Single<List<PaymentPrice>> {
        return paymentApiService.serverPrices()
    }

    fun verifyPurchase(purchasePost: PurchasePost): Single<ResponseBody> {
        // Returns the raw response body, so callers read and close it themselves.
        return paymentApiService.verifyPurchaseSingle(purchasePost)
    }

    fun topUpAmount(amount: Double, phone: String): Single<TopUpAmountResponse> {
        // Sends amount and phone together in one request body.
        return paymentApiService.topUpAmount(TopUpAmountRequest(amount, phone))
    }

    fun topUpVerifyCode(
        transaction: String,
        phone: String,
        code: String
    ): Single<BaseServerModel> {
        // Builds the request with transaction, phone and code in that constructor order, and
        // returns the reply as a BaseServerModel.
        return paymentApiService.topUpVerifyCode(
            TopUpVerifyCodeRequest(transaction, phone, code)
        )
    }

    fun getTariffs(slug: String, type: Int): Single<List<TariffEntity>> {
        return paymentApiService.paidServiceTariffs(slug, type)
    }

    fun getTariffsForSuccess(
        slug: String,
        type: Int
    ): Single<TariffForSuccessResponse> {
        return paymentApiService.tariffsForSuccess(slug, type)
    }

    fun getDiscount(type: Int): Single<List<String>> {
        return paymentApiService.getDiscount(type)
    }

    fun createQPayPendingTransaction(
        slug: String,
        carId: Int,
        body: QPayPendingTransactionRequest
    ): Single<String> {
        // Passes slug and car id as separate arguments beside the prebuilt request body.
        return paymentApiService.createQPayPendingTransaction(
            slug,
            carId,
            body
        )
    }
}
