/*
 * Declares wallet, tariff and payment-provider endpoints as Retrofit calls, resolved against the
 * base URL of the Retrofit instance that creates them. Some paths appear twice, once as a Call and
 * once as an RxJava Single, so callers can use either style. The QPay, JCC and Viva flows each
 * pair a create call with a check call that reports the payment's status.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.entity.TariffForSuccessResponse
import tj.somon.somontj.domain.remote.PayServiceModel
import tj.somon.somontj.model.BaseServerModel
import tj.somon.somontj.model.JccCheckPurchaseRequest
import tj.somon.somontj.model.JccPurchaseResponse
import tj.somon.somontj.model.PaymentPrice
import tj.somon.somontj.model.TopUpAmountRequest
import tj.somon.somontj.model.TopUpAmountResponse
import tj.somon.somontj.model.TopUpVerifyCodeRequest
import tj.somon.somontj.model.VivaCheckPurchaseRequest
import tj.somon.somontj.model.VivaCreatePurchaseRequest
import tj.somon.somontj.model.VivaPurchaseResponse
import tj.somon.somontj.retrofit.request.OrderTariff
import tj.somon.somontj.retrofit.request.PurchasePost
import tj.somon.somontj.retrofit.request.QPayRequest
import tj.somon.somontj.retrofit.response.OrderTariffResponse
import tj.somon.somontj.retrofit.response.QPayCheckPayResponse
import tj.somon.somontj.retrofit.response.QPayResponse
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionRequest

interface PaymentApiService {

    @POST("wallet-fill-up/google/")
    fun verifyPurchase(@Body request: PurchasePost): Call<ResponseBody>

    @POST("wallet-fill-up/google/")
    fun verifyPurchaseSingle(@Body request: PurchasePost): Single<ResponseBody>

    @GET("wallet-fill-up/google/")
    fun sku(): Call<List<String>>

    @GET("wallet-fill-up/google/")
    fun skuList(): Single<List<String>>

    @GET("transactions/")
    fun payments(): Call<ResponseBody>

    @GET("fill-up-sum/")
    fun serverPrices(): Single<List<PaymentPrice>>

    /**
     * orderSlug and paidServiceTariffs share the tariff/{slug}/{pk}/ path: the POST orders a
     * tariff and the GET lists the tariffs on offer.
     */
    @Headers("Content-Type: application/json")
    @POST("tariff/{slug}/{pk}/")
    fun orderSlug(@Path("slug") slug: String, @Path("pk") pk: Int,
                  @Body request: OrderTariff): Single<OrderTariffResponse>

    @GET("tariff/{slug}/{pk}/")
    fun paidServiceTariffs(@Path("slug") slug: String, @Path("pk") pk: Int): Single<List<TariffEntity>>

    @GET("tariffs-for-success/{slug}/{pk}/")
    fun tariffsForSuccess(@Path("slug") slug: String, @Path("pk") pk: Int): Single<TariffForSuccessResponse>

    @GET("service/")
    fun payServiceRx(): Single<List<PayServiceModel>>

    @Headers("Content-Type: application/json")
    @POST("wallet-fill-up/qpay/")
    fun getQPayBanksLinks(@Body webTransactionRequest: QPayRequest): Single<QPayResponse>

    /**
     * Uses GET on the same path that getQPayBanksLinks posts to, and sends the order id as the
     * order_id query parameter.
     */
    @GET("wallet-fill-up/qpay/")
    fun checkPaymentStatus(@Query("order_id") orderId: String): Single<QPayCheckPayResponse>

    /**
     * cancelPayment and transactionReject hit the same reject path, and this one returns a raw
     * Call.
     */
    @POST("transactions/reject/{pk}/")
    fun cancelPayment(@Path("pk") pk: Long): Call<ResponseBody>

    @POST("phone/amount/")
    fun topUpAmount(@Body request: TopUpAmountRequest): Single<TopUpAmountResponse>

    @POST("phone/verify/")
    fun topUpVerifyCode(@Body request: TopUpVerifyCodeRequest): Single<BaseServerModel>

    @GET("advert-discounts/{advert_id}/")
    fun getDiscount(@Path("advert_id") advertId: Int): Single<List<String>>

    /**
     * Posts to the same tariff path template as orderSlug but with a different body, and reads the
     * reply as a plain String.
     */
    @POST("tariff/{slug}/{advert}/")
    fun createQPayPendingTransaction(
        @Path("slug") slug: String,
        @Path("advert") advertId: Int,
        @Body body: QPayPendingTransactionRequest
    ): Single<String>

    /**
     * Asks for HTML and gets the raw body as a String through the scalars converter. Platform
     * defaults to "android", so callers may pass only the amount.
     */
    @GET("jcc/pay/")
    @Headers("Accept: text/html")
    fun createJccPurchase(
        @Query("amount") amount: Double,
        @Query("platform") platform: String = "android"
    ): Single<String>

    /**
     * The body defaults to a freshly built JccCheckPurchaseRequest, so the call can be made with
     * no arguments.
     */
    @POST("jcc/check/")
    fun checkJccPurchase(
        @Body request: JccCheckPurchaseRequest = JccCheckPurchaseRequest()
    ): Single<JccPurchaseResponse>

    /**
     * Create and check both return VivaPurchaseResponse, so one response type describes both the
     * started purchase and its status.
     */
    @POST("viva/pay/")
    fun createVivaPurchase(
        @Body request: VivaCreatePurchaseRequest
    ): Single<VivaPurchaseResponse>

    @POST("viva/check/")
    fun checkVivaPurchase(
        @Body request: VivaCheckPurchaseRequest
    ): Single<VivaPurchaseResponse>

    @POST("transactions/reject/{id}/")
    fun transactionReject(
        @Path("id") id: Long
    ): Single<Unit>
}
