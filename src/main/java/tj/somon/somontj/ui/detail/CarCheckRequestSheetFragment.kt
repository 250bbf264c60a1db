/*
 * A bottom sheet that prefills contacts from the cached profile on first creation and sends them
 * with the entered year through the host AdActivity's advert interactor. On success the returned
 * message shows as a toast and the sheet closes. On failure the HTTP error body is read as JSON:
 * errors of the four form fields go under those fields, and errors under any other key go to the
 * error text of the shared CarCheckViewModel, which the layout binds. Requests still pending are
 * cleared together with the view.
 */
package tj.somon.somontj.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentCarCheckSheetBinding
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.helper.CarCheckError
import tj.somon.somontj.helper.CarCheckErrorResponse
import tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel

/**
 * Orders a history check of the car of the advert page: the buyer's name, phone and e-mail (from
 * the profile when signed in) and the car's year go to the server, which answers with a message.
 * Field errors of a refused order show under their fields; other errors in the sheet.
 */
class CarCheckRequestSheetFragment : BottomSheetDialogFragment() {

    /**
     * Activity-scoped, so its error text is shared; this sheet resets it when its view is created.
     */
    private val carCheckViewModel: CarCheckViewModel by activityViewModels()

    private var binding: FragmentCarCheckSheetBinding? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCarCheckSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.carCheckViewModel = carCheckViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carCheckViewModel.error.value = ""
        val binding = binding ?: return
        // Only on first creation, so edits survive recreation.
        if (savedInstanceState == null) {
            ProfileCache.getInstance().profile?.let { profile ->
                binding.editName.setText(profile.name)
                binding.editPhone.setText(profile.phone)
                binding.editEmail.setText(profile.email)
            }
        }
        binding.btnSend.setOnClickListener { send() }
    }

    private fun send() {
        val binding = binding ?: return
        // The interactor lives on AdActivity, so under any other host the tap does nothing.
        val host = activity as? AdActivity ?: return
        val name = binding.editName.text?.toString().orEmpty().trim()
        val phone = binding.editPhone.text?.toString().orEmpty().trim()
        val email = binding.editEmail.text?.toString().orEmpty().trim()
        // A blank or non-numeric year is sent as 0; for example "20x4" gives 0.
        val year = binding.editYear.text?.toString().orEmpty().trim().toIntOrNull() ?: 0
        // Empty texts clear all four field errors; together with the next line this wipes the
        // previous attempt's errors.
        showFieldErrors(CarCheckError("", "", ""), "")
        carCheckViewModel.error.value = ""
        // The progress bar and the disabled button cover the whole request, so repeated taps send
        // no duplicate.
        disposables.add(
            host.mAdvertInteractor.requestCarCheck(phone, name, year, email)
                .doOnSubscribe { showProgress(true) }
                .doFinally { showProgress(false) }
                .subscribe({ message ->
                    Toast.makeText(host, message, Toast.LENGTH_LONG).show()
                    // The reply can arrive after the activity has saved its state, which a plain
                    // dismiss would not allow.
                    dismissAllowingStateLoss()
                }, ::showError)
        )
    }

    private fun showError(throwable: Throwable) {
        WarningErrorHandler(throwable)
        val body = (throwable as? HttpException)?.response()?.errorBody()?.string()
        val json = body?.let { runCatching { Gson().fromJson(it, JsonObject::class.java) }.getOrNull() }
        // A failure without an HTTP body, or a body that is not a JSON object, only shows the
        // common message.
        if (json == null) {
            carCheckViewModel.error.value = getString(R.string.error_common_message)
            return
        }
        // The same object is also read as the typed response for the three contact fields, while
        // the year is read from the raw object.
        val response = Gson().fromJson(json, CarCheckErrorResponse::class.java)
        val errors = CarCheckError(
            phoneErrorText = response.phone.filterNotNull().joinToString("\n"),
            nameErrorText = response.name.filterNotNull().joinToString("\n"),
            emailErrorText = response.email.filterNotNull().joinToString("\n")
        )
        // A missing key gives null and so an empty text; each element is taken as a string, one
        // per line.
        val yearError = json.getAsJsonArray("year")?.joinToString("\n") { it.asString }.orEmpty()
        showFieldErrors(errors, yearError)
        // Errors of no field of the form (none of the four above) show in the sheet itself.
        val others = json.entrySet()
            .filter { it.key !in FORM_FIELDS && it.value.isJsonArray }
            .flatMap { entry -> entry.value.asJsonArray.map { it.asString } }
        // Whether any field got an error: the sheet message is the other keys' errors, and with
        // none it is empty when a field error shows and the common message otherwise; for example
        // {"phone":["Invalid"]} gives only a phone field error, while {} gives the common message.
        val shown = listOf(errors.phoneErrorText, errors.nameErrorText, errors.emailErrorText, yearError)
            .any { it.isNotEmpty() }
        carCheckViewModel.error.value = others.joinToString("\n")
            .ifEmpty { if (shown) "" else getString(R.string.error_common_message) }
    }

    /**
     * An empty text becomes null, which removes the error from its input layout.
     */
    private fun showFieldErrors(errors: CarCheckError, yearError: String) {
        val binding = binding ?: return
        binding.inputName.error = errors.nameErrorText.ifEmpty { null }
        binding.inputPhone.error = errors.phoneErrorText.ifEmpty { null }
        binding.inputEmail.error = errors.emailErrorText.ifEmpty { null }
        binding.inputYear.error = yearError.ifEmpty { null }
    }

    private fun showProgress(show: Boolean) {
        binding?.progress?.isVisible = show
        binding?.btnSend?.isEnabled = !show
    }

    override fun onDestroyView() {
        // Pending requests are dropped before the binding is cleared, so their callbacks never run
        // against a dead view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Keys shown as field errors; every other array-valued key of an error body goes to the
         * sheet message.
         */
        val FORM_FIELDS = setOf("phone", "name", "email", "year")
    }
}
