/*
 * Shows the user's payment history as three pager pages built from one downloaded list, and lets
 * the user cancel a payment or open its advert. Each start reads the payments on an IO thread and
 * parses the results array into Payment objects with Gson. They are sorted by date and all three
 * pages are resubmitted. Cancelling asks for confirmation, calls the server and reloads on
 * success. Both requests show the progress bar while they run.
 */
package tj.somon.somontj.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.model.Payment
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.payment.adapter.PaymentsPage
import tj.somon.somontj.ui.payment.adapter.PaymentsPagerAdapter
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity

/**
 * The user's payment history in three tabs (all, payments, top-ups), newest first. A payment that
 * still waits can be cancelled; an advert's number opens that advert's page.
 */
class PaymentsFragment : BaseFragment() {

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var eventTracker: EventTracker

    private val gson = Gson()
    private val pagerAdapter = PaymentsPagerAdapter()
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The payment component is built anew on each onCreate, and injection happens before
        // super.onCreate.
        Application.instance.componentHolder.appComponent.paymentComponentBuilder().build().inject(this)
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires again each time the fragment is recreated.
        EventLogger.logEvent("MyPaymentsScreenView")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The pager copies the listeners into each page when it creates it, so they are set first.
        pagerAdapter.cancelPaymentListener = { confirmCancel(it) }
        pagerAdapter.openPaymentListener = { payment ->
            payment.advertId?.let { startActivity(PersonalAdvertActivity.getStartIntent(requireContext(), it)) }
        }
        pagerAdapter.reloadListener = { loadPayments() }

        val pager = view.findViewById<ViewPager2>(R.id.viewpager)
        pager.adapter = pagerAdapter
        // Three empty pages let the tabs and their titles exist before any data arrives.
        pagerAdapter.submitList(pages(emptyList()))
        // Titles are read from the adapter's current list. getOrNull gives a null title for a
        // position with no page.
        tabMediator = TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = pagerAdapter.currentList.getOrNull(position)?.title
        }.also { it.attach() }
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start, so a payment made meanwhile shows up.
        loadPayments()
    }

    override fun onDestroyView() {
        // The mediator ties together the pager and tab layout of the view being destroyed, so it
        // is detached and dropped here.
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    private fun loadPayments() {
        // fromCallable moves the blocking request onto the IO scheduler, so an HTTP failure or a
        // parse exception arrives in onError as a toast. doFinally hides the progress bar after
        // success, after an error and after disposal alike.
        Single.fromCallable { readPayments() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
            .subscribeBy(
                onSuccess = { pagerAdapter.submitList(pages(it)) },
                onError = {
                    Timber.e(it)
                    Toast.makeText(requireContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show()
                }
            )
            .disposeOnStop()
    }

    /**
     * The "results" array of the payments answer, newest first.
     */
    private fun readPayments(): List<Payment> {
        // execute is synchronous, so this method is called only from the IO scheduler in
        // loadPayments.
        val response = commonRepository.payments().execute()
        // Example: a 500 answer throws IOException("payments: HTTP 500"), which ends in the
        // connection-error toast.
        if (!response.isSuccessful) throw IOException("payments: HTTP " + response.code())
        // A null body becomes an empty string, which JSONObject rejects with a JSONException, and
        // that goes to onError as well.
        val body = response.body()?.string().orEmpty()
        val results = JSONObject(body).getJSONArray("results")
        // optJSONObject yields null for an entry that is not an object, and mapNotNull skips it.
        // Each remaining object is turned back into text so Gson can map it to Payment.
        return (0 until results.length())
            .mapNotNull { results.optJSONObject(it) }
            .map { gson.fromJson(it.toString(), Payment::class.java) }
            .sortedByDescending { it.date }
    }

    /**
     * A payment appears on the debit or credit page only when its transferType equals that tag;
     * any other type shows only under all. Example: debit, credit, debit gives pages of 3, 2 and
     * 1.
     */
    private fun pages(payments: List<Payment>): List<PaymentsPage> = listOf(
        PaymentsPage(TAG_ALL, getString(R.string.payments_all), payments),
        PaymentsPage(TAG_DEBIT, getString(R.string.payments_debit), payments.filter { it.transferType == TAG_DEBIT }),
        PaymentsPage(TAG_CREDIT, getString(R.string.payments_credit), payments.filter { it.transferType == TAG_CREDIT })
    )

    /**
     * Only the positive button cancels; the negative one has no listener and just dismisses the
     * dialog.
     */
    private fun confirmCancel(payment: Payment) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cancel_payment_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> cancelPayment(payment) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A cancelled payment reloads the list; a refusal shows the server's answer.
     */
    private fun cancelPayment(payment: Payment) {
        // The cancel request also runs on the IO scheduler; only exceptions reach onError, while
        // any HTTP answer reaches onSuccess.
        Single.fromCallable { commonRepository.cancelPayment(payment.pk.toLong()).execute() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
            .subscribeBy(
                onSuccess = { response ->
                    if (response.isSuccessful) {
                        // On success the whole list is reloaded, so the cancelled payment's new
                        // state comes from the server.
                        loadPayments()
                    } else {
                        // Reading the error body can itself fail. That failure, like an empty
                        // body, falls back to the generic cancel-error text.
                        val message = try {
                            response.errorBody()?.string()
                        } catch (e: IOException) {
                            null
                        }
                        Toast.makeText(
                            requireContext(),
                            if (message.isNullOrEmpty()) getString(R.string.payment_cancel_error) else message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                onError = {
                    Timber.e(it, "Payment cancelling failed")
                    Toast.makeText(requireContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show()
                }
            )
            .disposeOnStop()
    }

    private fun showProgress(show: Boolean) {
        // view is null once the view is destroyed, so a late doFinally does nothing.
        view?.findViewById<View>(R.id.pbLoading)?.isVisible = show
    }

    private companion object {
        // The tabs' tags are the transfer types their payments have (all: none).
        const val TAG_ALL = "all"
        const val TAG_DEBIT = "debit"
        const val TAG_CREDIT = "credit"
    }
}
