/*
 * Screen where a phone's IMEI is entered. The field takes digits only, up to IMEI_MAX_LENGTH. The
 * scan button opens the scanner screen, and its fragment result goes to the presenter. "Next" goes
 * through the presenter's server check. After the check, checkErrors either marks the field or
 * asks the presenter to move on. openNextScreen returns to the finish screen in edit mode and
 * opens the pair step otherwise.
 */
package tj.somon.somontj.presentation.createadvert.imei

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdImeiBinding
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.statistic.EventLogger

/**
 * IMEI of a phone being sold; the scan button reads it from a barcode through ScannerFragment.
 */
class AdImeiFragment : BaseAdFragment(), AdImeiContract.View {

    @Inject
    lateinit var router: Router

    /**
     * Filled by Dagger and read only by providePresenter. Moxy uses it when it needs a new
     * presenter and otherwise keeps its own instance in presenter.
     */
    @Inject
    lateinit var ignoredPresenter: AdImeiPresenter

    @InjectPresenter
    lateinit var presenter: AdImeiPresenter

    private var binding: FragmentAdImeiBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdImeiPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_imei

    override val toolbarTitle: String
        get() = getString(R.string.label_imei)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate. presenter is already used on the next line,
        // so Moxy binds it during super.onCreate and may call providePresenter there, which needs
        // ignoredPresenter set.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        transitArgumentToPresenter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding lives only as long as the view. onDestroyView sets it to null, which is why
        // every later use goes through binding?.
        return FragmentAdImeiBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            adImei.setInputType(InputType.TYPE_CLASS_NUMBER)
            adImei.setMaxLength(IMEI_MAX_LENGTH)
            adImei.setMaxLines(1)
            adImei.setImeOptions(EditorInfo.IME_ACTION_DONE)
            // setSingleOnClickListener guards the scan and next buttons against repeated taps.
            btnScan.setSingleOnClickListener { router.navigateTo(Screens.ScanScreen) }
            btnNextAction.setSingleOnClickListener { handleNextBtnClick() }
        }
        // The scanner screen hands its reading back through the shared fragment manager.
        parentFragmentManager.setFragmentResultListener(ScannerFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            result.getString(ScannerFragment.RESULT_CODE)?.let { presenter.onImeiScanned(it) }
        }
        sendPostAdStepEvent(presenter, "imei")
        // onAttach sends the stored IMEI through bindImei, which also installs the text listener.
        // Before this call the field reports no edits.
        presenter.onAttach()
    }

    override fun onDestroyView() {
        // The listener is removed before the presenter detaches and the binding is dropped, so the
        // field stops reporting changes.
        binding?.adImei?.setAfterTextChangeListener(null)
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    override fun bindImei(imei: String?) {
        // The listener is off while the draft's value is written. Otherwise the write would come
        // back as imeiChanged and clear isImeiChecked.
        binding?.adImei?.setAfterTextChangeListener(null)
        binding?.adImei?.setValue(imei)
        binding?.adImei?.setAfterTextChangeListener { presenter.imeiChanged(it) }
    }

    override fun checkErrors(json: JSONObject) {
        val adImei = binding?.adImei ?: return
        // A true result from checkOnErrors counts as a validation error on the imei field. Only a
        // false result moves on to the next screen.
        if (checkOnErrors(json, "imei", adImei)) {
            EventLogger.logEvent("PostAdValidationError")
        } else {
            EventLogger.logEvent("PostAdValidationSuccess")
            presenter.goToNextScreen()
        }
    }

    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        if (isEditMode) {
            backToFinishScreen(router, draftId, type)
        } else {
            router.navigateTo(Screens.AdPairStepScreen(draftId, type))
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        // progressLoader may be null, and in that case the call does nothing.
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The field is capped at 17 characters through setMaxLength.
         */
        private const val IMEI_MAX_LENGTH = 17

        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean): Fragment =
            AdImeiFragment().apply {
                // The draft id, a type that may be null, and the edit flag travel in the arguments
                // under these keys.
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                )
            }
    }
}
