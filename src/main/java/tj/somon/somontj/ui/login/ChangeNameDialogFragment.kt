/*
 * Runs a dialog that cannot be cancelled and asks the user for a name. The name is checked as it
 * is typed, saved through the repository, and then the profile is reloaded. The dialog finds a
 * listener when attached and reports success or failure to it. The save button's real click
 * handler is set in onResume, so a click does not close the dialog. The save runs on the io
 * scheduler and returns to the main thread, and its subscription is cleared in onDestroyView. A
 * failed HTTP call whose body maps field names to message lists shows the "name" messages in the
 * input. Other failures show a toast.
 */
package tj.somon.somontj.ui.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.DialogChangeNameBinding
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.interactor.addAfterChangeTextListener
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.Validator

class ChangeNameDialogFragment : DialogFragment() {
    /**
     * Created in onCreateDialog; every access goes through ?., so calls made before creation or
     * after teardown do nothing.
     */
    private var binding: DialogChangeNameBinding? = null

    /**
     * Set only in onResume, once the dialog has built its buttons; before that, the text
     * listener's enable and disable calls do nothing.
     */
    private var mPositiveButton: Button? = null

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * Holds the save subscription so a late response can be dropped when the view is torn down.
     */
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Set in onAttach and cleared in onDetach; results that arrive after detach reach no listener.
     */
    var mListener: SaveNameDialogListener? = null
        private set

    companion object {
        /**
         * Reuses a fragment already registered under the tag, so repeated calls never stack a
         * second dialog. It returns the existing fragment or the newly shown one.
         */
        fun start(fragmentManager: FragmentManager): Fragment {
            val tag = "change_name"
            return fragmentManager.findFragmentByTag(tag) ?: ChangeNameDialogFragment().also {
                it.show(fragmentManager, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The injected fields are lateinit, so touching them before onCreate would throw.
        Application.instance.componentHolder.appComponent.inject(this)
    }

    override fun onAttach(aContext: Context) {
        super.onAttach(aContext)

        // The listener is looked up in order: target fragment, then parent fragment, then the host
        // context. If none implements the interface, attaching fails with ClassCastException.
        mListener = if (targetFragment is SaveNameDialogListener) {
            targetFragment as SaveNameDialogListener
        } else if (parentFragment is SaveNameDialogListener) {
            parentFragment as SaveNameDialogListener
        } else if (aContext is SaveNameDialogListener) {
            aContext
        } else throw ClassCastException("$aContext must implement SaveNameDialogListener")
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        binding = DialogChangeNameBinding.inflate(layoutInflater)
        binding?.progress?.visibility = View.GONE
        binding?.pnlName?.setErrorEnabled(true)
        // Valid text clears the error and enables saving. Invalid text only disables the button
        // and leaves any server error shown.
        binding?.pnlName?.editText?.addAfterChangeTextListener { text ->
            if (Validator.validateName(text)) {
                binding?.pnlName?.setError(null, true)
                mPositiveButton?.isEnabled = true
            } else {
                mPositiveButton?.isEnabled = false
            }
        }
        // AlertDialog's own positive handler closes the dialog after a click. Replacing the
        // button's listener in onResume keeps the dialog open while the save is in flight.
        builder.setView(binding?.root)
            .setMessage(R.string.dialog_name_message)
            .setCancelable(false)
            .setPositiveButton(R.string.name_button_save) { _, _ ->
                //See onResume()
            }
        val dialog = builder.create()
        // Together with the key listener, these settings leave a successful save as the only path
        // that closes the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            // Consume the back key so the dialog can't be dismissed
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onDestroyView() {
        // clear() is used rather than dispose(), so the composite can still accept subscriptions
        // if the view is created again.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val dialog = dialog as AlertDialog?
        if (dialog != null) {
            mPositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // The text watcher fires only on changes, so the starting state comes from the current
            // text. Null text, or text that fails validateName, leaves the button disabled.
            mPositiveButton?.isEnabled =
                binding?.pnlName?.editText?.text?.toString()?.let { Validator.validateName(it) } == true
            mPositiveButton?.setSingleOnClickListener {
                // Disabling the button and showing progress blocks a second save until the result
                // handler re-enables it.
                mPositiveButton?.isEnabled = false
                binding?.progress?.visibility = View.VISIBLE
                mCompositeDisposable.add(saveName(dialog))
            }
        }
    }

    private fun saveName(dialog: AlertDialog): Disposable {
        // The !! throws if binding or its value is null, so this must run only while the dialog
        // view exists.
        val name = binding?.pnlName?.value!!

        // An unsuccessful response is turned into an HttpException error, so server refusals and
        // transport failures both reach the error branch. A successful one chains into
        // getProfile(true).
        return commonRepository.saveUserName(name)
            .subscribeOn(Schedulers.io())
            .flatMap { aSettingsResponse ->
                if (aSettingsResponse.isSuccessful) {
                    profileInteractor.getProfile(true)
                } else {
                    Single.error(HttpException(aSettingsResponse))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile ->
                    eventTracker.logEvent(Event.CreateAccountEvent(profile?.id ?: -1))

                    binding?.progress?.visibility = View.GONE
                    mPositiveButton?.isEnabled = true

                    // The listener is told before the dialog closes.
                    mListener?.onNameChangeSuccessful()
                    dialog.dismiss()
                },
                {
                    binding?.progress?.visibility = View.GONE
                    mPositiveButton?.isEnabled = true
                    // The listener hears about every failure before any message is shown.
                    mListener?.onError()

                    if (it is HttpException) {
                        val errorBody = it.response()?.errorBody()
                        if (errorBody != null) {
                            // Parses the body as a map of field names to lists of messages.
                            // Malformed JSON gives null, which falls back to the toast.
                            val errorObject: HashMap<String, List<String>>? = try {
                                Gson().fromJson(
                                    errorBody.string(),
                                    object : TypeToken<HashMap<String, List<String>>>() {}.type
                                )
                            } catch (e: Exception) {
                                null
                            }
                            if (errorObject != null) {
                                // For example, a body of {"name":["Too short","Bad chars"]} shows
                                // "Too short\nBad chars". A body without a "name" key passes null,
                                // which clears the error.
                                binding?.pnlName?.setError(errorObject["name"]?.joinToString("\n"))
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.toast_save_name_error_message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                R.string.toast_save_name_error_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            R.string.toast_save_name_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
    }

    override fun onStart() {
        super.onStart()

        // Dropping focus from the name field each time the dialog starts.
        binding?.pnlName?.clearFocus()
    }
}
