/*
 * Fragment for the pair step. It sets up the title, description and price fields and sends each
 * edit to the presenter. It then carries out the presenter's view calls: showing blocks, marking
 * server errors and navigating with the router. Validation goes in a loop: checkErrors hands the
 * JSON to presenter.handleErrors, which calls validateErrors. validateErrors calls
 * presenter.goToNextScreen only when the fields shown are clean. presenter.onAttach runs from
 * onViewCreated after the fields are configured, and presenter.onDetach runs from onDestroyView
 * before the binding is dropped.
 */
package tj.somon.somontj.presentation.createadvert.pairstep

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdPairStepBinding
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.base.OnKeyboardVisibilityListener
import tj.somon.somontj.statistic.EventLogger
import tj.somon.somontj.view.text.StatelyEditText
import tj.somon.somontj.view.util.AdPriceAttributesListener

/**
 * Title, description and price of the advert on one screen; the blocks shown depend on the
 * advert type.
 */
class AdPairStepFragment : BaseAdFragment(), AdPairStepContract.View {

    /**
     * Used for every screen change this step makes.
     */
    @Inject
    lateinit var router: Router

    /**
     * Read only by providePresenter; the rest of the fragment calls presenter.
     */
    @Inject
    lateinit var ignoredPresenter: AdPairStepPresenter

    /**
     * Filled by Moxy through the presenters binder, so this is the instance every view callback
     * talks to.
     */
    @InjectPresenter
    lateinit var presenter: AdPairStepPresenter

    /**
     * Non-null only between onCreateView and onDestroyView. View callbacks read it through a null
     * check and do nothing when it is gone.
     */
    private var binding: FragmentAdPairStepBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdPairStepPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_pair_step

    override val toolbarTitle: String
        get() = getString(R.string.step_title_description)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that ignoredPresenter and router are set before super.onCreate
        // runs.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must already be bound by the time super.onCreate returns.
        transitArgumentToPresenter(presenter)
        // A missing arguments bundle counts as not coming from all categories.
        presenter.setIsFromAllCategories(arguments?.getBoolean(ARG_FROM_ALL_CATEGORIES, false) ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stores the binding while inflating so later callbacks can reach the views.
        return FragmentAdPairStepBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Default limit of 70 characters; bindTitleMaxLength may later replace it with the
            // limit from settings.
            adTitle.setMaxLength(DEFAULT_TITLE_LENGTH)
            adTitle.setCounterEnabled(true)
            adTitle.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            adTitle.setImeOptions(EditorInfo.IME_ACTION_DONE)
            adTitle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)

            adDesc.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            adDesc.setImeOptions(EditorInfo.IME_ACTION_DONE)

            adPrice.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            // Numeric input capped at 16 characters on one line.
            adPrice.setMaxLength(16)
            adPrice.setMaxLines(1)
            adPrice.setImeOptions(EditorInfo.IME_ACTION_DONE)

            btnNextAction.setSingleOnClickListener { handleNextBtnClick() }
        }
        sendPostAdStepEvent(presenter, "title_description")
        // Runs after the fields are configured, so values and limits bound by the presenter land
        // on ready views.
        presenter.onAttach()
    }

    override fun onResume() {
        super.onResume()
        // While the keyboard is up, the focused field is kept above the next button.
        addOnLayoutListener(object : OnKeyboardVisibilityListener {
            override fun keyboardVisible(isShown: Boolean) {
                val binding = binding ?: return
                // Only the keyboard opening triggers a scroll. The title field is never scrolled
                // to, only price and description.
                if (!isShown) return
                when {
                    binding.adPrice.isEditTextFocused() -> scrollToField(binding.adPrice)
                    binding.adDesc.isEditTextFocused() -> scrollToField(binding.adDesc)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the listener added in onResume, so the keyboard listener only runs while the
        // fragment is resumed.
        removeOnLayoutListener()
    }

    override fun onDestroyView() {
        binding?.apply {
            // Removes the listeners set in bindContent before the binding is released.
            adPrice.setAfterTextChangeListener(null)
            adTitle.setAfterTextChangeListener(null)
            adDesc.setAfterTextChangeListener(null)
        }
        // Pairs with presenter.onAttach in onViewCreated, once per view lifetime.
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    /**
     * Scrolls so that the field's cursor is not hidden behind the next button.
     */
    private fun scrollToField(field: StatelyEditText) {
        val binding = binding ?: return
        // dY is how far the cursor's bottom plus the field's bottom padding reaches past the top
        // of the next button. For example, padding 8, cursor bottom 500 and button top 450 give dY
        // 58. The view then scrolls to scrollView.top + 58 + margin.
        val dY = field.getInputTextBottomPadding() + field.getCursorBottom() - binding.btnNextAction.top
        // Zero or negative dY means the cursor is already above the button, so nothing scrolls.
        if (dY > 0) {
            val margin = resources.getDimensionPixelOffset(R.dimen.default_vertical_margin)
            binding.scrollView.smoothScrollTo(0, binding.scrollView.top + dY + margin)
        }
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    // region AdPairStepContract.View

    override fun bindContent(title: String?, description: String?, price: Price) {
        val binding = binding ?: return
        // Listeners are attached after the values are set, so filling the fields is not reported
        // back as an edit.
        binding.adTitle.setValue(title)
        binding.adDesc.setValue(description)
        // A null price leaves the field empty. toPlainString writes the number without exponent
        // notation.
        binding.adPrice.setValue(price.price?.toPlainString())
        binding.adTitle.setAfterTextChangeListener { presenter.onTitleChanged(it) }
        binding.adDesc.setAfterTextChangeListener { presenter.onDescriptionChanged(it) }
        binding.adPrice.setAfterTextChangeListener { presenter.onPriceChanged(it) }
    }

    override fun bindScreenBlockByType(adType: AdType) {
        // Real estate and things show price without description, and services, jobs and auto the
        // reverse. Any other slug changes nothing and leaves the layout as it was.
        when (adType.slug) {
            Slug.REAL_ESTATE, Slug.THINGS -> {
                showDescriptionBlock(false)
                showPriceBlock(true)
            }
            Slug.SERVICES, Slug.JOBS, Slug.AUTO -> {
                showDescriptionBlock(true)
                showPriceBlock(false)
            }
            else -> Unit
        }
    }

    override fun bindTitleVisibility(isVisible: Boolean) {
        // Label and field are hidden together; the presenter passes false for categories with an
        // automatic title.
        binding?.adTitle?.isVisible = isVisible
        binding?.tvTitleLabel?.isVisible = isVisible
    }

    override fun bindTitleMaxLength(maxLength: Int) {
        binding?.adTitle?.setMaxLength(maxLength)
    }

    override fun bindPriceAttributes(attributes: List<PriceAttributeType>) {
        // Each toggle goes to the presenter, which calls back here with a new list when Free
        // changes.
        binding?.priceAttributesView?.bind(attributes, object : AdPriceAttributesListener {
            override fun priceAttributeChanged(attr: PriceAttributeType, activated: Boolean) {
                presenter.priceAttributeChanged(attr, activated)
            }
        })
    }

    override fun disablePrice(disable: Boolean) {
        // A disabled price is also emptied, so enabling it again leaves the field blank.
        binding?.adPrice?.setDisable(disable)
        if (disable) binding?.adPrice?.clearValue()
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftId: Int, adType: AdType, isEditMode: Boolean) {
        router.navigateTo(Screens.AdCategoryScreen(rubricTypeId, draftId, adType, isEditMode))
    }

    override fun openSuggestedScreen(draftId: Int, adType: AdType, suggested: List<Suggested>) {
        router.navigateTo(Screens.AdSuggestScreen(draftId, adType, suggested))
    }

    /**
     * The category was picked at the start: services are complete, jobs go on to the salary.
     */
    override fun openNextScreenFromAllCategories(draftId: Int, adType: AdType) {
        // Other types do nothing; the presenter only calls this for jobs and services.
        when (adType.slug) {
            Slug.SERVICES -> router.navigateTo(Screens.AdFinalStepScreen(draftId, adType))
            Slug.JOBS -> router.navigateTo(Screens.AdPriceScreen(draftId, adType))
            else -> Unit
        }
    }

    override fun checkErrors(json: JSONObject) {
        // Goes straight back to the presenter, which pairs the errors with the advert type and
        // calls validateErrors.
        presenter.handleErrors(json)
    }

    override fun validateErrors(errors: JSONObject, adType: AdType) {
        val binding = binding ?: return
        // Only the fields shown for the type are checked.
        val hasError = when (adType.slug) {
            // The operator is or, not ||, so both fields are checked and each gets its own mark
            // even when the first one already failed.
            Slug.JOBS, Slug.SERVICES ->
                checkOnErrors(errors, "title", binding.adTitle) or checkOnErrors(errors, "description", binding.adDesc)
            Slug.THINGS, Slug.REAL_ESTATE ->
                checkOnErrors(errors, "title", binding.adTitle) or checkOnErrors(errors, "price", binding.adPrice)
            Slug.AUTO -> checkOnErrors(errors, "description", binding.adDesc)
            else -> false
        }
        // An unknown slug yields false, so it passes straight on to the next screen.
        if (hasError) {
            EventLogger.logEvent("PostAdValidationError")
        } else {
            EventLogger.logEvent("PostAdValidationSuccess")
            // Only the success path moves forward; on error the user stays here with the fields
            // marked.
            presenter.goToNextScreen()
        }
    }

    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        // In edit mode the step returns to the finish screen instead of moving on.
        if (isEditMode) {
            backToFinishScreen(router, draftId, type)
            return
        }
        // Real estate, whose description block is hidden on this screen, goes to the description
        // screen; every other type goes to the final step.
        val screen = if (type.slug == Slug.REAL_ESTATE) {
            Screens.AdDescriptionScreen(draftId, type)
        } else {
            Screens.AdFinalStepScreen(draftId, type)
        }
        router.navigateTo(screen)
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        // If progressLoader is null, nothing happens.
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    // endregion

    private fun showDescriptionBlock(isVisible: Boolean) {
        binding?.adDesc?.isVisible = isVisible
        binding?.tvDescLabel?.isVisible = isVisible
    }

    private fun showPriceBlock(isVisible: Boolean) {
        binding?.adPrice?.isVisible = isVisible
        binding?.tvCurrency?.isVisible = isVisible
        binding?.llPriceBlock?.isVisible = isVisible
    }

    companion object {
        private const val DEFAULT_TITLE_LENGTH = 70
        private const val ARG_FROM_ALL_CATEGORIES = "tj.somon.somontj.is_from_all_categories"

        /**
         * Apart from ARG_FROM_ALL_CATEGORIES, these keys are not read in this class, so their
         * spelling must match wherever the arguments are consumed.
         */
        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean, isFromAllCategories: Boolean): Fragment =
            AdPairStepFragment().apply {
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                    ARG_FROM_ALL_CATEGORIES to isFromAllCategories,
                )
            }
    }
}
