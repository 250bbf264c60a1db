/*
 * Builds the last screen of the ad create/edit flow. The fragment holds two containers:
 * llEditComponents, a list of summary rows, and llActiveComponent, which holds the single input
 * view currently being filled in. The presenter decides what appears by calling the add*, bind*
 * and open* methods of the view contract, and each input view reports changes straight back to the
 * presenter. While the fragment is resumed, a keyboard listener scrolls the focused field above
 * the next button. The order of setup matters: onCreate injects dependencies, passes the arguments
 * to the presenter and attaches it; onViewCreated restores the saved screen mode, empties both
 * containers and only then initializes the presenter. Server validation JSON comes back through
 * checkErrors, the error is shown on the matching views, and the presenter either moves on or
 * records a validation event.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cloudinary.android.MediaManager
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.HashMultimap
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdFeatureBinding
import tj.somon.somontj.extension.getVideoPreview
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.City
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.District
import tj.somon.somontj.model.PhoneType
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdEditPhotoItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem
import tj.somon.somontj.model.advert.FeatureSingleChooseItem
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.base.OnKeyboardVisibilityListener
import tj.somon.somontj.presentation.pay.PublishAdvertActivity
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource
import tj.somon.somontj.ui.city.ChoosePlaceActivity
import tj.somon.somontj.ui.geopoint.GeoPoint
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.AdDeliveryView
import tj.somon.somontj.view.AdDescriptionView
import tj.somon.somontj.view.AdEditComponent
import tj.somon.somontj.view.AdEditMediaContentComponent
import tj.somon.somontj.view.AdEditPhotoComponent
import tj.somon.somontj.view.AdGeoFeatureView
import tj.somon.somontj.view.AdListSelectionView
import tj.somon.somontj.view.AdMapContactView
import tj.somon.somontj.view.AdPriceView
import tj.somon.somontj.view.AdReferenceLinkView
import tj.somon.somontj.view.AdTitleDescriptionView
import tj.somon.somontj.view.AdVirtualTourView
import tj.somon.somontj.view.Editable
import tj.somon.somontj.view.OnGeoFeatureListener
import tj.somon.somontj.view.text.StatelyEditText
import tj.somon.somontj.view.util.BaseAdView
import tj.somon.somontj.view.util.OnFeatureEditBtnClickListener
import javax.inject.Inject

/**
 * Moxy builds `presenter` through providePresenter, so the Dagger-injected instance and the
 * Moxy-managed one are the same object. All view access goes through `binding`, which is null
 * outside the onCreateView–onDestroyView window.
 */
class AdFinalStepFragment : BaseAdFragment(), AdFinalStepContract.View {

    /**
     * Used for in-flow navigation to the category screen and the per-field edit screens.
     */
    @Inject
    lateinit var router: Router

    /**
     * Filled by createAdComponent.inject in onCreate and handed to Moxy unchanged by
     * providePresenter; the rest of the fragment calls `presenter`.
     */
    @Inject
    lateinit var ignoredPresenter: AdFinalStepPresenter

    @InjectPresenter
    lateinit var presenter: AdFinalStepPresenter

    /**
     * Fetched when the fragment is constructed, so Cloudinary's MediaManager must already be
     * initialized by then; it is only used to build video previews.
     */
    private val mediaManager = MediaManager.get()

    /**
     * Set in onCreateView and cleared in onDestroyView. Most calls use safe calls; scrollToField
     * uses `!!` and so must only run while the view exists.
     */
    private var binding: FragmentAdFeatureBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdFinalStepPresenter = ignoredPresenter

    /**
     * Hands the district multimap to the presenter without changing it.
     */
    override fun saveDistricts(districts: HashMultimap<Int, Int>) {
        presenter.onDistrictsRetrieved(districts)
    }

    /**
     * Address and point may both be null; the presenter decides what to do with them.
     */
    override fun nextStepAfterGeoData(address: String?, geoPoint: LatLng?) {
        presenter.onGeoDataRetrieved(address, geoPoint)
    }

    override fun hasGeoPointFeature(): Boolean {
        return presenter.hasGeoPointFeature()
    }

    override val layoutRes: Int
        get() = R.layout.fragment_ad_feature

    override val toolbarTitle: String
        get() = getString(R.string.postAd)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and ignoredPresenter are set before the
        // base class setup and the Moxy presenter provision.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)

        // The fragment arguments (draft id, ad type, edit flag) reach the presenter before
        // onAttach is called.
        transitArgumentToPresenter(presenter)
        presenter.onAttach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the binding is stored so every later method can reach the
        // views.
        return FragmentAdFeatureBinding.inflate(inflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The next button only delegates to the base class handler; setSingleOnClickListener is
        // given 300 as its interval argument.
        binding?.btnNextAction?.setSingleOnClickListener(300) { handleNextBtnClick() }
        // The mode and feature index must be set before initialize so the presenter rebuilds the
        // right step; clearComponents empties both containers so a recreated view does not keep
        // stale rows.
        restoreScreenMode()
        clearComponents()
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onPause, so the listener is only active while
        // the fragment is in the foreground. It reacts only when the keyboard opens.
        addOnLayoutListener(object : OnKeyboardVisibilityListener {
            override fun keyboardVisible(isShown: Boolean) {
                if (isShown) {
                    val view = binding?.llActiveComponent?.getChildAt(0)

                    if (view is BaseAdView) {
                        // Only direct children of the BaseAdView's first child are searched for a
                        // focused StatelyEditText; fields nested deeper are not found and fall
                        // through to scrollToBottom.
                        val parentLayout = view.getChildAt(0) as ViewGroup
                        var processedView: View? = null
                        for (i in 0 until parentLayout.childCount) {
                            val currentView = parentLayout.getChildAt(i)

                            if (currentView is StatelyEditText && currentView.isEditTextFocused()) {
                                processedView = currentView
                                break
                            }
                        }
                        // For AdMapContactView the screen always scrolls to the bottom, even when
                        // one of its fields has focus.
                        if (processedView != null && view !is AdMapContactView) {
                            scrollToField(processedView)
                        } else {
                            scrollToBottom()
                        }
                    } else if (view is StatelyEditText) {
                        scrollToField(view)
                    } else {
                        scrollToBottom()
                    }
                }
            }
        })
    }

    /**
     * Scrolls only when the field's cursor (or bottom edge) lies below the top of the next button.
     * Example: container top 1000, cursor bottom 300, padding 20 gives 1320; button top 1200 gives
     * listToTop 120, so the view scrolls to scrollView.top + 120 + small_margin. smoothScrollTo
     * takes an absolute position, so the current scroll offset is not added.
     */
    private fun scrollToField(view: View) {
        val scrollHeight = if (view is StatelyEditText) {
            binding!!.llActiveComponent.top + view.getCursorBottom() + view.getInputTextBottomPadding()
        } else {
            binding!!.llActiveComponent.top + view.bottom
        }

        val listToTop = scrollHeight - binding!!.btnNextAction.top

        if (listToTop > 0) {
            val offset = resources.getDimensionPixelOffset(R.dimen.small_margin)

            binding?.scrollView?.smoothScrollTo(0, binding!!.scrollView.top + listToTop + offset)
        }
    }

    override fun onPause() {
        super.onPause()
        // The layout listener is removed before focus is cleared, so clearing focus here does not
        // trigger a keyboard scroll.
        removeOnLayoutListener()
        clearAllEditableFocus()
    }

    /**
     * Handles three shapes of active child: a BaseAdView (searches its first inner group), a bare
     * StatelyEditText, or any other ViewGroup (searches its direct children). Deeper levels are
     * not visited.
     */
    private fun clearAllEditableFocus() {
        val view = binding?.llActiveComponent?.getChildAt(0)

        if (view is BaseAdView) {
            val parentLayout = view.getChildAt(0) as ViewGroup

            for (i in 0 until parentLayout.childCount) {
                val currentView = parentLayout.getChildAt(i)

                if (currentView is StatelyEditText && currentView.isEditTextFocused()) {
                    currentView.clearFocus()
                }
            }
        } else if (view is StatelyEditText) {
            view.clearFocus()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val currentView = view.getChildAt(i)

                if (currentView is StatelyEditText && currentView.isEditTextFocused()) {
                    currentView.clearFocus()
                }
            }
        }
    }

    /**
     * When nothing is stored, the screen starts in FEATURE mode at feature index 0.
     */
    private fun restoreScreenMode() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val mode = prefs.getInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.index)
        presenter.setScreenMode(ScreenMode.valueOf(mode))
        presenter.setFeatureIndex(prefs.getInt("tj.somon.somontj.feature_index", 0))
    }

    override fun addEditComponent(textRes: Int, value: String?, key: FieldKey) {
        addEditComponent(getString(textRes), value, key)
    }

    /**
     * The CATEGORY row gets the primary colour. A click on the edit button first hides this row
     * and every row after it, then tells the presenter which field to edit.
     */
    override fun addEditComponent(title: String, value: String?, key: FieldKey) {
        val component = AdEditComponent(requireContext())
        component.bind(title, value, key)
        if (key == FieldKey.CATEGORY) {
            component.setTitleColor(R.color.colorPrimary)
        }
        component.setEditFeatureBtnClickListener(object : OnFeatureEditBtnClickListener {
            override fun onEditBtnClicked(key: FieldKey, title: String?) {
                handleEditComponentEditClick(key, title)
                presenter.onEditFieldClicked(key)
            }
        })

        binding?.llEditComponents?.addView(component)
    }

    /**
     * An empty image list shows the empty placeholder instead of binding thumbnails; edits go
     * through the shared listener, which does not hide any rows.
     */
    override fun addEditPhotoComponent(key: FieldKey, images: List<AdEditPhotoItem>) {
        val component = AdEditPhotoComponent(requireContext())
        if (images.isEmpty()) {
            component.initEmptyView(key)
        } else {
            component.bind(images, key)
        }
        component.editListener = onFeatureEditBtnClickListener
        binding?.llEditComponents?.addView(component)
    }

    /**
     * The next button is disabled while loading, so it cannot be pressed again during a request.
     */
    override fun showLoadingProgress(isVisible: Boolean) {
        progressLoader?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.btnNextAction?.isEnabled = !isVisible
    }

    override fun showNextActionButton(isVisible: Boolean) {
        binding?.btnNextAction?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun addFloorPlanComponent(key: FieldKey, image: AdImage?) {
        val component = AdEditMediaContentComponent(requireContext())
        component.bindFloorPlan(key, image)
        component.editListener = onFeatureEditBtnClickListener
        binding?.llEditComponents?.addView(component)
    }

    override fun addVideoComponent(key: FieldKey, video: CloudinaryVideo?) {
        val component = AdEditMediaContentComponent(requireContext())
        // video may be null; the nullable extension getVideoPreview receives it as is.
        component.bindVideoView(key, video.getVideoPreview(mediaManager))
        component.editListener = onFeatureEditBtnClickListener
        binding?.llEditComponents?.addView(component)
    }

    private fun handleEditComponentEditClick(key: FieldKey, title: String?) {
        // The position is looked up before the YOUTUBE and GEO checks, but those two keys return
        // without hiding anything.
        val position = findPositionOfEditComponent(key, title)

        if (key == FieldKey.YOUTUBE) {
            return
        }
        if (key == FieldKey.GEO) {
            return
        }

        // Hide the clicked component and all components after it
        for (i in position until (binding?.llEditComponents?.childCount ?: 0)) {
            binding?.llEditComponents?.getChildAt(i)?.visibility = View.GONE
        }
    }

    /**
     * Only AdEditComponent rows can match, so photo, media and delivery rows are never found. A
     * feature row (isFeature with a non-null attributeKey) matches when its attributeKey equals
     * title; any other row matches on FieldKey. The first match wins, and -1 means no match.
     */
    private fun findPositionOfEditComponent(key: FieldKey, title: String?): Int {
        for (i in 0 until (binding?.llEditComponents?.childCount ?: 0)) {
            val view = binding?.llEditComponents?.getChildAt(i)
            if (view is AdEditComponent) {
                if (view.isFeature() && view.attributeKey != null) {
                    if (view.attributeKey == title) {
                        return i
                    }
                } else if (view.key == key) {
                    return i
                }
            }
        }

        return -1
    }

    override fun clearComponents() {
        binding?.llActiveComponent?.removeAllViews()
        binding?.llEditComponents?.removeAllViews()
    }

    override fun openCategoryScreen(
        categoryId: Int,
        dealId: Int,
        type: AdType,
        isEdit: Boolean
    ) {
        router.navigateTo(Screens.AdCategoryScreen(categoryId, dealId, type, isEdit))
    }

    override fun addFeatureEditComponent(
        textRes: String,
        value: String?,
        key: FieldKey,
        tag: String
    ) {
        // The tag is stored as attributeKey. findPositionOfEditComponent later compares it with
        // the title passed by the click, and the presenter receives that title (or "" if null)
        // along with true.
        val component = AdEditComponent(requireActivity())
        component.bind(textRes, value, key)
        component.attributeKey = tag
        component.setEditFeatureBtnClickListener(object : OnFeatureEditBtnClickListener {
            override fun onEditBtnClicked(key: FieldKey, title: String?) {
                handleEditComponentEditClick(key, title)
                presenter.onEditFeatureFieldClicked(key, title ?: "", true)
            }
        })
        binding?.llEditComponents?.addView(component)
    }

    override fun addFeatureActiveComponent(
        descriptor: AdAttributeDescription,
        value: String?,
        addPasswordFeature: Boolean
    ) {
        // Builds the input from the attribute descriptor; the measure unit and hint fall back to
        // empty strings when missing.
        val editText = Views.spawnStatelyEditTextView(requireActivity(), descriptor)
        editText.setValue(value)
        // The flag switches the field to multi-line text without suggestions, with a Done action
        // on the keyboard.
        if (addPasswordFeature) {
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            editText.setRawInputType(android.text.InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
            editText.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        }
        editText.setMeasureLabel(descriptor.measureUnit.orEmpty())
        editText.setHint(descriptor.verboseName.orEmpty())
        // Each text change sends the field's key and current value to the presenter, then scrolls
        // so the cursor stays above the next button.
        editText.setAfterTextChangeListener { _ ->
            presenter.onEditTextComponentTextChanged(
                editText.getKey(),
                editText.getValue()
            )
            scrollToField(editText)
        }
        addActiveComponent(editText)
    }

    override fun addGeoActiveComponent(titleCategory: String, geoPoint: GeoPoint?) {
        val geoFeatureView = AdGeoFeatureView(requireContext())
        geoFeatureView.bindTitle(titleCategory)
        geoFeatureView.bindGeoData(geoPoint)

        // Clearing the point or tapping the geocoder is left entirely to the presenter; the
        // geocoder call also receives the fragment's resources.
        geoFeatureView.callback = object : OnGeoFeatureListener {
            override fun geoPointCleared() {
                presenter.geoPointClearClicked()
            }

            override fun geoCoderClicked(
                geoPoint: GeoPoint,
                citiesDistrictsMap: Map<City, List<District>>
            ) {
                presenter.onGeoCoderClicked(resources, geoPoint, citiesDistrictsMap)
            }
        }

        addActiveComponent(geoFeatureView)
    }

    /**
     * Replaces whatever was in the active container, so it holds at most one view through this
     * path; getLastActiveComponentChild relies on that. The scroll runs even when binding is null.
     */
    private fun addActiveComponent(view: View) {
        val fl = binding?.llActiveComponent
        if (fl != null) {
            fl.removeAllViews()
            fl.addView(view)
        }
        scrollToBottom()
    }

    /**
     * Skipped while the keyboard is open, because the keyboard listener already does the
     * scrolling. The scroll is posted so it runs after layout, and it targets 40 raw pixels above
     * the container top. Example: container top 900 scrolls to 860.
     */
    private fun scrollToBottom() {
        if (isKeyboardOpen()) {
            return
        }

        binding?.scrollView?.post {
            binding?.scrollView?.smoothScrollTo(0, (binding?.llActiveComponent?.top ?: 0) - 40)
        }
    }

    override fun addReferenceLinkComponent(
        itemLink: String?,
        reference: String?,
        priceNegotiated: Boolean
    ) {
        // Link and reference number changes go to the presenter; priceNegotiated is only passed to
        // the view.
        val adLinkView = AdReferenceLinkView(requireActivity())
        adLinkView.bind(
            itemLink,
            reference,
            priceNegotiated,
            object : AdReferenceLinkView.IReferenceLinkListener {
                override fun itemLinkChanged(s: String?) {
                    presenter.onItemLinkChanged(s)
                }

                override fun referenceNumberChanged(s: String?) {
                    presenter.onReferenceNumberChanged(s)
                }
            })
        addActiveComponent(adLinkView)
    }

    override fun addDescriptionComponent(text: String?) {
        val adDescriptionView = AdDescriptionView(requireActivity())
        adDescriptionView.bind(text, object : AdDescriptionView.IDescriptionTextChangedListener {
            override fun descriptionChanged(s: String) {
                presenter.onDescriptionChanged(s)
            }
        })
        addActiveComponent(adDescriptionView)
    }

    override fun addVirtualTourComponent(virtualTourUrl: String?) {
        val adVirtualTourView = AdVirtualTourView(requireActivity())
        adVirtualTourView.bind(virtualTourUrl, object :
            AdVirtualTourView.IVirtualTourLinkChangedListener {
            override fun linkChanged(s: String) {
                presenter.onVirtualTourLinkChanged(s)
            }
        })
        addActiveComponent(adVirtualTourView)
    }

    override fun addDeliveryComponent(isDeliveryAvailable: Boolean) {
        val adDeliveryView = AdDeliveryView(requireActivity())
        adDeliveryView.bind(isDeliveryAvailable, object :
            AdDeliveryView.IDeliveryChangedListener {
            override fun deliveryChecked(s: Boolean) {
                presenter.onDeliverySwitcherChanged(s)
            }
        })
        addActiveComponent(adDeliveryView)
    }

    /**
     * Same binding as addDeliveryComponent, but the view is added to the summary list instead of
     * replacing the active component.
     */
    override fun addEditDeliveryComponent(isDeliveryAvailable: Boolean) {
        val adDeliveryView = AdDeliveryView(requireActivity())
        adDeliveryView.bind(isDeliveryAvailable, object :
            AdDeliveryView.IDeliveryChangedListener {
            override fun deliveryChecked(s: Boolean) {
                presenter.onDeliverySwitcherChanged(s)
            }
        })
        binding?.llEditComponents?.addView(adDeliveryView)
    }

    override fun addTitleDescriptionComponent(
        title: String?,
        barterVisibility: Int,
        description: String?,
        switchVisibility: Boolean
    ) {
        val adTitleDescription = AdTitleDescriptionView(requireActivity())
        // The switchVisibility flag controls whether the title part is shown; barterVisibility is
        // passed through to bind.
        adTitleDescription.setTitleVisibility(switchVisibility)
        adTitleDescription.bind(
            title,
            barterVisibility,
            description,
            object : AdTitleDescriptionView.ITitleDescriptionTextChangedListener {
                override fun titleChanged(s: String) {
                    presenter.onTitleChanged(s)
                }

                override fun descriptionChanged(s: String) {
                    presenter.onDescriptionChanged(s)
                }
            })
        addActiveComponent(adTitleDescription)
    }

    override fun addPriceComponent(price: Price, priceAttributes: List<PriceAttributeType>) {
        val priceView = AdPriceView(requireActivity())
        // Both the price text and price-attribute toggles go to the presenter; a toggle also
        // carries an optional error string from the view.
        priceView.bind(price, priceAttributes, object : AdPriceView.IPriceTextChangedListener {
            override fun priceChanged(s: String?) {
                presenter.onPriceChanged(s)
            }

            override fun priceAttributesChanged(type: PriceAttributeType, isOn: Boolean, error: String?) {
                presenter.priceAttributesChanged(type, isOn, error)
            }
        })
        addActiveComponent(priceView)
    }

    /**
     * Does nothing unless the active component is an AdPriceView.
     */
    override fun disableActivePrice(focus: Boolean) {
        (getLastActiveComponentChild() as? AdPriceView)?.disableActivePrice(focus)
    }

    override fun addMapContactComponent(pageInfo: MapContactPageInfo) {
        val mapContactView = AdMapContactView(requireActivity())
        // The author, the contact switches and the WhatsApp block are all bound from the same page
        // info.
        mapContactView.bindAuthor(pageInfo.author)
        mapContactView.bindSwitcherBlock(pageInfo)
        mapContactView.bindWhatsAppBlock(pageInfo)
        mapContactView.setCallback(object : AdMapContactView.IMapContactChangeListener {
            override fun nameChanged(s: String) {
                presenter.onUserNameChanged(s)
            }

            override fun emailChanged(s: String) {
                presenter.onEmailChanged(s)
            }

            override fun cityClicked(citiesDistrictsMap: Map<City, List<District>>) {
                // Opens the place picker through the base class's placeLauncher; the second-level
                // and all-districts options come from BuildConfig.
                val intent = ChoosePlaceActivity.getStartIntent(
                    requireActivity(),
                    false,
                    true,
                    BuildConfig.CREATE_AD_SECOND_GEO_LEVEL,
                    BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION,
                    false,
                    false,
                    true,
                    null,
                    true,
                    true
                )
                placeLauncher.launch(intent)
            }

            override fun whatsAppSelected(isEnabled: Boolean) {
                presenter.onWhatsAppSelected(isEnabled)
            }

            override fun phoneClicked() {
                presenter.onPhoneClicked()
            }

            override fun btnFinalActionClicked() {
                // The keyboard is hidden and focus cleared before the presenter submits, so the
                // fields are out of edit state when validation results arrive.
                hideKeyboard()
                clearAllEditableFocus()
                presenter.onBtnFinalActionClicked()
            }

            override fun onlyEmailSelected() {
                presenter.onlyEmailSelected()
            }

            override fun phoneAndEmailSelected() {
                presenter.phoneAndEmailSelected()
            }

            override fun onlyPhoneSelected() {
                presenter.onlyPhoneSelected()
            }

            override fun phoneAndChatSelected() {
                presenter.phoneAndChatSelected()
            }

            override fun onlyChatSelected() {
                presenter.onlyChatSelected()
            }
        })

        addActiveComponent(mapContactView)
    }

    override fun openGeoCoderScreen(geoPoint: GeoPoint, cityPoints: Coordinates?) {
        // Both geo requests go to the same base locationStep; the point and city coordinates are
        // not used here.
        locationStep()
    }

    override fun showChoosePhonesDialog(phones: Array<String>, phoneType: PhoneType) {
        AlertDialogFactory.createListDialog(
            requireActivity(),
            getString(R.string.ad_map_contact),
            phones
        ) { dialogObj, position ->
            presenter.onPhoneSelected(phones[position], phoneType)
            try {
                dialogObj.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun bindPhone(phone: String, phoneType: PhoneType) {
        (getLastActiveComponentChild() as? AdMapContactView)?.bindPhone(phone, phoneType)
    }

    override fun bindDistricts(citiesDistrictsMap: Map<City, List<District>>) {
        (getLastActiveComponentChild() as? AdMapContactView)?.bindDistricts(citiesDistrictsMap)
    }

    override fun bindGeoData(geoPoint: GeoPoint) {
        (getLastActiveComponentChild() as? AdGeoFeatureView)?.bindGeoData(geoPoint)
    }

    /**
     * Returns null when the container is empty, because getChildAt(-1) yields null, or when
     * binding is null. Since addActiveComponent keeps a single child, this is normally the active
     * view.
     */
    private fun getLastActiveComponentChild(): View? {
        return binding?.llActiveComponent?.let { activeComponent ->
            activeComponent.getChildAt(activeComponent.childCount - 1)
        }
    }

    override fun openScreenInEditMode(categoryId: Int, type: AdType, key: FieldKey) {
        // An unknown slug, or a key with no mapping for that slug, leaves the screen null, and no
        // navigation happens.
        val screen = when (type.slug) {
            Slug.REAL_ESTATE -> getRealEstateEditScreen(categoryId, type, key)
            Slug.AUTO -> getAutoEditScreen(categoryId, type, key)
            Slug.JOBS -> getJobEditScreen(categoryId, type, key)
            Slug.SERVICES -> getServicesEditScreen(categoryId, type, key)
            Slug.THINGS -> getThingsEditScreen(categoryId, type, key)
            else -> null
        }
        screen?.let { router.navigateTo(it) }
    }

    override fun openNextScreen(categoryId: Int, type: AdType, isEditMode: Boolean) {
        // No action required.
    }

    /**
     * For things, TITLE and PRICE share the pair screen, and DESC gets its own screen. Every
     * target is opened with the edit flag true.
     */
    private fun getThingsEditScreen(
        attributeId: Int,
        type: AdType,
        key: FieldKey
    ): Screen? = when (key) {
        FieldKey.PHOTO -> Screens.AdAddPhotoScreen(attributeId, type, true)
        FieldKey.TITLE, FieldKey.PRICE -> Screens.AdPairStepScreen(attributeId, type, true)
        FieldKey.DESC -> Screens.AdDescriptionScreen(attributeId, type, true)
        FieldKey.YOUTUBE -> Screens.AdVideoScreen(attributeId, type, true)
        FieldKey.IMEI -> Screens.AdImeiScreen(attributeId, type, true)

        else -> null
    }

    /**
     * For jobs, TITLE and DESC share the pair screen; there is no photo entry, so PHOTO maps to
     * null.
     */
    private fun getJobEditScreen(
        attributeId: Int,
        type: AdType,
        key: FieldKey
    ): Screen? = when (key) {
        FieldKey.TITLE,
        FieldKey.DESC -> Screens.AdPairStepScreen(attributeId, type, true)

        FieldKey.PRICE -> Screens.AdPriceScreen(attributeId, type, true)
        FieldKey.YOUTUBE -> Screens.AdVideoScreen(attributeId, type, true)

        else -> null
    }

    /**
     * Same as jobs, plus a photo entry.
     */
    private fun getAutoEditScreen(
        attributeId: Int,
        type: AdType,
        key: FieldKey
    ): Screen? = when (key) {
        FieldKey.PHOTO -> Screens.AdAddPhotoScreen(attributeId, type, true)
        FieldKey.TITLE,
        FieldKey.DESC -> Screens.AdPairStepScreen(attributeId, type, true)

        FieldKey.PRICE -> Screens.AdPriceScreen(attributeId, type, true)
        FieldKey.YOUTUBE -> Screens.AdVideoScreen(attributeId, type, true)

        else -> null
    }

    /**
     * Services have no price entry, so PRICE maps to null.
     */
    private fun getServicesEditScreen(
        attributeId: Int,
        type: AdType,
        key: FieldKey
    ): Screen? = when (key) {
        FieldKey.PHOTO -> Screens.AdAddPhotoScreen(attributeId, type, true)
        FieldKey.TITLE,
        FieldKey.DESC -> Screens.AdPairStepScreen(attributeId, type, true)

        FieldKey.YOUTUBE -> Screens.AdVideoScreen(attributeId, type, true)

        else -> null
    }

    /**
     * Real estate pairs TITLE with PRICE, like things, and is the only type with a floor-plan
     * screen.
     */
    private fun getRealEstateEditScreen(
        attributeId: Int,
        type: AdType,
        key: FieldKey
    ): Screen? = when (key) {
        FieldKey.PHOTO -> Screens.AdAddPhotoScreen(attributeId, type, true)

        FieldKey.TITLE,
        FieldKey.PRICE -> Screens.AdPairStepScreen(attributeId, type, true)

        FieldKey.DESC -> Screens.AdDescriptionScreen(attributeId, type, true)

        FieldKey.YOUTUBE -> Screens.AdVideoScreen(attributeId, type, true)

        FieldKey.FLOOR_PLAN -> Screens.AdFloorPlanScreen(attributeId, type, true)
        else -> null
    }

    override fun addActiveSingleChooseList(
        attributeDescription: AdAttributeDescription,
        featureItems: List<FeatureSingleChooseItem>
    ) {
        // The keyboard is hidden because a list selection replaces any text input.
        hideKeyboard()
        val view = AdListSelectionView(requireActivity())
        view.bindSingleSelection(
            attributeDescription,
            featureItems
        ) { _, _, chosenFeature, _ ->
            binding?.llActiveComponent?.removeAllViews()

            val key = chosenFeature.key
            val value = chosenFeature.value
            presenter.onSingleChooseItemSelected(key, value)

            false
        }

        addActiveComponent(view)
    }

    override fun fillMultipleChooseList(
        attributeDescription: AdAttributeDescription,
        featureItems: List<FeatureMultipleChooseItem>
    ) {
        hideKeyboard()
        val view = AdListSelectionView(requireActivity())
        view.bindMultiSelection(
            attributeDescription,
            featureItems
        ) { featureItem, isChecked ->
            val key = featureItem?.key ?: return@bindMultiSelection
            val value = featureItem.value
            presenter.onMultiChooseItemSelected(key, value, isChecked)
        }

        addActiveComponent(view)
    }

    /**
     * Searches the active container for an Editable whose key equals tag, and returns null when
     * binding is gone or nothing matches.
     */
    private fun findComponent(tag: String?): Editable? {
        val linearWrapper = binding?.llActiveComponent ?: return null

        for (i in 0 until linearWrapper.childCount) {
            val child = binding?.llActiveComponent?.getChildAt(i)

            if (child is Editable && child.key == tag) {
                return child
            }
        }

        return null
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    override fun openSuccessScreen(adId: Int) {
        // With paid services enabled the user goes to the publish screen; otherwise the user goes
        // to the personal ad screen. Either way the host activity returns RESULT_OK and finishes.
        if (AppSettings.isPaidServiceEnabled(requireActivity())) {
            startActivity(PublishAdvertActivity.createIntent(requireActivity(), adId, PublishScreenOpenSource.CREATE_NEW_AD))
        } else {
            startActivity(PersonalAdvertActivity.getStartIntent(requireActivity(), adId))
        }

        requireActivity().setResult(android.app.Activity.RESULT_OK, Intent())

        if (!requireActivity().isFinishing) {
            requireActivity().finish()
        }
    }

    override fun checkErrors(errorJson: JSONObject) {
        presenter.validateErrors(errorJson)
    }

    override fun validateFeatureErrors(
        errorJson: JSONObject,
        availableAttributes: Map<String, AdAttributeDescription>
    ) {
        // Starts as success and turns false when any attribute reports an error. A true result
        // from checkErrors counts as an error.
        var isSuccessResponse = true

        for (description in availableAttributes.values) {
            val tag = description.name

            // Geo attributes are checked by the active BaseAdView, not by tag. The result is
            // assigned, not combined, so it replaces what earlier attributes in iteration order
            // set.
            if (description.isGeoAttrDescription()) {
                (getLastActiveComponentChild() as? BaseAdView)?.let {
                    isSuccessResponse = !it.checkErrors(errorJson)
                }
                continue
            }

            // Attributes without a matching Editable in the active container are skipped. An empty
            // error string clears the view's error.
            val editable = findComponent(tag) ?: continue
            val error = Views.getValidateErrorString(tag, errorJson)

            if (TextUtils.isEmpty(error)) {
                editable.setError(null)
            } else {
                editable.setError(error)
                isSuccessResponse = false
            }
        }

        when (isSuccessResponse) {
            true -> presenter.goToNextScreen("")
            false -> presenter.sendPostAdValidationErrorEvent("")
        }
    }

    /**
     * Only acts when the active child is a BaseAdView. A false result from checkErrors on
     * AdMapContactView shows the first error from the JSON; a false result on any other view moves
     * on through goToNextScreen; a true result sends the validation error event.
     */
    override fun validateErrors(errorJson: JSONObject, mode: ScreenMode) {
        (getLastActiveComponentChild() as? BaseAdView)?.let {
            val isSuccessResponse = it.checkErrors(errorJson)

            if (!isSuccessResponse && it is AdMapContactView) {
                val firstError = Views.getFirstErrorString(errorJson)

                if (firstError != null && firstError.isNotEmpty()) {
                    val keys = errorJson.keys()

                    // A top-level "error" key gets a dialog that closes the activity; any other
                    // key gets the plain error dialog.
                    if (keys.asSequence().contains("error")) {
                        showErrorDialogWithCloseFlow(firstError)

                    } else {
                        showErrorDialog(firstError)
                    }
                }
            } else if (!isSuccessResponse) {
                presenter.goToNextScreen("")
            } else {
                presenter.sendPostAdValidationErrorEvent("")
            }
        }
    }

    /**
     * Does nothing if the fragment has no activity or the activity is finishing. The close button
     * dismisses the dialog and then finishes the activity.
     */
    fun showErrorDialogWithCloseFlow(msg: String) {
        activity?.let { activity ->
            if (!activity.isFinishing) {
                val dialog = AlertDialogFactory.createDialog(
                    activity,
                    msg,
                    getString(R.string.close),
                    { dialog, _ ->
                        dialog?.dismiss()
                        activity.finish()
                    },
                    null,
                    null,
                    null
                )

                dialog?.show()
            }
        }
    }

    /**
     * Does nothing unless the active component is the map-contact view.
     */
    override fun showEmptyEmailError(error: String) {
        (getLastActiveComponentChild() as? AdMapContactView)?.let {
            it.showEmptyEmailError(error)
        }
    }

    override fun openGeo() {
        locationStep()
    }

    override fun onDestroyView() {
        // The presenter is detached before the views are torn down, and binding is nulled last, so
        // later callbacks see no views.
        presenter.onDetach()
        super.onDestroyView()
        binding = null
    }

    override fun saveCurrentMode(mode: ScreenMode, index: Int) {
        // Only FEATURE mode keeps its index; every other mode is saved with index 0.
        val indexValue = if (mode == ScreenMode.FEATURE) index else 0
        saveScreenMode(mode, indexValue)
    }

    companion object {

        /**
         * type may be null; the draft id, type and edit flag are stored under the keys the
         * fragment reads on creation.
         */
        fun newInstance(
            draftItemId: Int,
            type: AdType?,
            isEdit: Boolean
        ): Fragment {
            return AdFinalStepFragment().apply {
                arguments = Bundle().apply {
                    putInt("tj.somon.somontj.draft_item_id", draftItemId)
                    putSerializable("tj.somon.somontj.ad_type", type)
                    putBoolean("tj.somon.somontj.is_edit_mode", isEdit)
                }
            }
        }
    }

    // Добавляем обработчик для редактирования полей
    private val onFeatureEditBtnClickListener = object : OnFeatureEditBtnClickListener {
        // Shared by the photo, floor-plan and video rows. Unlike the AdEditComponent rows, it only
        // notifies the presenter, hides no rows and ignores attrKey.
        override fun onEditBtnClicked(key: FieldKey, attrKey: String?) {
            presenter.onEditFieldClicked(key)
        }
    }
}
