/*
 * Edits the profile in a way that survives recreation. onCreate restores the chosen place and any
 * picked logo file and registers the place and image listeners. onViewCreated wires the clicks and
 * calls load, which fetches settings and profile together and hands them to show to fill the form,
 * the phone list, the contact spinner, the place and the logo. A place may arrive as a fragment
 * result or through the back-stack saved state; both go to onPlaceChosen. save lays the typed
 * fields over the loaded settings, checks the name, sends them with the logo file, and on a 400
 * shows the server's messages at the fields.
 */
package tj.somon.somontj.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.collect.HashMultimap
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.io.File
import javax.inject.Inject
import retrofit2.HttpException
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentUserProfileEditBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.chat.GetImageHelper
import tj.somon.somontj.ui.city.ChoosePlaceFragment
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.settings.adapter.EditPhoneItem
import tj.somon.somontj.ui.settings.adapter.PhoneEditAdapter
import tj.somon.somontj.utils.Validator

/**
 * Edits the profile: name, e-mail, the business details of a business account, the contact phone
 * (one of the account's phones), city and district (actionChooseLocation), the logo; removes a
 * phone or adds one (actionAddNewPhone). Saving sends the settings and goes back (actionSaved).
 */
class ProfileEditFragment : BaseFragment(), PhotoChooseSourceListener {

    /**
     * getProfile(true) supplies the phones, the business flag and the fallback logo.
     */
    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    /**
     * Looks up the chosen city to name it and its district.
     */
    @Inject
    lateinit var cityInteractor: CityInteractor

    /**
     * Loads and saves the settings and deletes the logo.
     */
    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * Removes a phone.
     */
    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Shows load and save errors.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Logs the screen view in onCreate.
     */
    @Inject
    lateinit var eventTracker: EventTracker

    private var binding: FragmentUserProfileEditBinding? = null

    private var imageHelper: GetImageHelper? = null

    /**
     * The delete icon asks for confirmation before anything is removed; the second argument is not
     * used.
     */
    private val phoneAdapter = PhoneEditAdapter { phone, _ -> confirmRemovePhone(phone) }

    /**
     * The settings as loaded; the edits are laid over them when saving.
     */
    private var settings: UserSettings? = null

    /**
     * The account's phones from the last load, used for the list and the contact spinner.
     */
    private var phones: List<String> = emptyList()

    /**
     * The chosen city and district, -1 for none; a choice made here wins over the loaded one.
     */
    private var cityId: Int = NONE

    /**
     * NONE, or a district of cityId.
     */
    private var districtId: Int = NONE

    /**
     * A picked logo not yet sent. It survives recreation as a path under KEY_LOGO and is cleared
     * after a save or a delete.
     */
    private var logoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        // Restored before load, so show keeps a place chosen before the recreation instead of the
        // loaded one.
        savedInstanceState?.let {
            cityId = it.getInt(KEY_CITY, NONE)
            districtId = it.getInt(KEY_DISTRICT, NONE)
            logoFile = it.getString(KEY_LOGO)?.let(::File)
        }
        // The place chooser answers with the chosen places, city id -> district ids.
        setFragmentResultListener(ChoosePlaceFragment.REQUEST_KEY) { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            (bundle.getSerializable(KEY_SELECTED_PLACES) as? HashMultimap<Int, Int>)?.let(::onPlaceChosen)
        }
        // The picked file replaces logoFile and is shown at once.
        imageHelper = GetImageHelper(this, requireContext()).also { helper ->
            helper.selectListener = { file ->
                logoFile = file
                showLogo()
                // The file is kept here and sent with the settings.
                true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserProfileEditBinding.inflate(inflater, container, false).also {
            // Lets the layout's data binding follow the view's lifecycle.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners need the view's binding; there is nothing to wire without it.
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.rvPhones.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPhones.adapter = phoneAdapter
        binding.textCity.setSingleOnClickListener {
            findNavController().navigate(ProfileEditFragmentDirections.actionChooseLocation())
        }
        binding.btnAddPhone.setSingleOnClickListener {
            findNavController().navigate(ProfileEditFragmentDirections.actionAddNewPhone())
        }
        binding.btnLogo.setSingleOnClickListener { chooseLogo() }
        binding.ivLogo.setOnClickListener { chooseLogo() }
        binding.btnSave.setSingleOnClickListener { save() }
        // The chooser in the navigation graph may also answer through this screen's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<HashMultimap<Int, Int>>(KEY_SELECTED_PLACES)
            ?.observe(viewLifecycleOwner) { places ->
                if (places != null) {
                    // Removed before handling. LiveData hands its latest value to every new
                    // observer, and without the removal a recreated view would apply the same
                    // places again.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<HashMultimap<Int, Int>>(KEY_SELECTED_PLACES)
                    onPlaceChosen(places)
                }
            }
        // Runs for each new view, so a recreated view is filled again.
        load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CITY, cityId)
        outState.putInt(KEY_DISTRICT, districtId)
        // Stored as an absolute path, which onCreate turns back into a File.
        logoFile?.let { outState.putString(KEY_LOGO, it.absolutePath) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun load() {
        // Both requests must succeed. Any error offers a retry, which calls load again, or cancel,
        // which leaves the screen.
        Singles.zip(settingsInteractor.userSettings(), profileInteractor.getProfile(true))
            .observeOn(schedulers.ui())
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ (settings, profile) -> show(settings, profile) }, { error ->
                errorHandler.processError(
                    requireContext(),
                    getString(R.string.failed_to_load_data),
                    error,
                    null,
                    R.string.retry_yes,
                    { load() },
                    R.string.cancel,
                    { findNavController().popBackStack() },
                )
            })
            .disposeOnDestroy()
    }

    private fun show(settings: UserSettings, profile: Profile) {
        val binding = binding ?: return
        // The fields are filled once per view; a reload (e.g. after removing a phone) keeps what
        // was typed.
        if (binding.data == null) {
            // binding.data stays unset until the first load of this view, so the typed fields are
            // not overwritten after a reload.
            binding.data = settings
        }
        this.settings = settings
        // The loaded place is used only when none was chosen or restored. Example: city 5 picked
        // before a rotation stays 5.
        if (cityId == NONE) {
            cityId = settings.cityId
            districtId = settings.districtId
        }
        // The layout's isVisible variable follows the profile's business flag.
        binding.isVisible = profile.isBusinessUser
        phones = profile.allPhones.orEmpty()
        val mainPhone = profile.phone
        // Example hints: "phone number 1", "phone number 2". The main phone gets no delete icon.
        phoneAdapter.submitList(phones.mapIndexed { index, phone ->
            EditPhoneItem(
                id = index,
                hint = getString(R.string.phone_number) + " " + (index + 1),
                phone = phone,
                showDelete = phone != mainPhone
            )
        })
        // The choices are the account's phones, the main phone alone when there are none, and
        // nothing when both are missing.
        val contactChoices = phones.ifEmpty { listOfNotNull(mainPhone) }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, contactChoices)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spContactPhone.adapter = adapter
        // Phones are compared by digits only, so "+992 90 123" matches "99290123". With no match
        // the spinner keeps its first item.
        val contact = settings.contactPhone.filter { it.isDigit() }
        val selected = contactChoices.indexOfFirst { it.filter { c -> c.isDigit() } == contact }
        if (selected >= 0) binding.spContactPhone.setSelection(selected)
        showPlace()
        // A picked file wins over the urls, and the settings logo wins over the profile logo.
        if (logoFile != null) showLogo() else showLogo(settings.logo.ifEmpty { profile.logo.orEmpty() })
    }

    private fun onPlaceChosen(places: HashMultimap<Int, Int>) {
        // One city is taken: the first key the multimap yields. An empty result changes nothing.
        val city = places.keySet().firstOrNull() ?: return
        cityId = city
        // Example: {7 → [0, 12]} gives city 7 and district 12. With no positive id, the district
        // is NONE.
        districtId = places.get(city).firstOrNull { it > 0 } ?: NONE
        showPlace()
    }

    private fun showPlace() {
        val binding = binding ?: return
        // NONE or 0 shows "city not chosen" without asking cityInteractor.
        if (cityId <= 0) {
            binding.value = getString(R.string.profile_city_not_chosen)
            return
        }
        // Joins the city and district names with ", ", leaving out any that are empty. No city, or
        // an error, gives "" and so "not chosen". The answer goes through this.binding because the
        // view may have gone in the meantime.
        cityInteractor.getCity(cityId)
            .map { city ->
                val district = city.cityDistricts.firstOrNull { it.id == districtId }?.name
                listOfNotNull(city.name, district).filter { it.isNotEmpty() }.joinToString(", ")
            }
            .toSingle("")
            .onErrorReturnItem("")
            .subscribe { name ->
                this.binding?.value = name.ifEmpty { getString(R.string.profile_city_not_chosen) }
            }
            .disposeOnDestroy()
    }

    /**
     * The choice comes back through photoSourceSelected.
     */
    private fun chooseLogo() {
        SourceChooserFragment.newInstance(
            SourceType.IMAGE,
            listOf(SourceItem.CAMERA, SourceItem.GALLERY, SourceItem.DELETE),
        ).show(childFragmentManager)
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            // Each source only launches the matching permission launcher of imageHelper; the
            // picked file comes back through its selectListener.
            SourceItem.CAMERA -> imageHelper?.cameraPermissionLauncher?.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> imageHelper?.galleryPermissionLauncher?.launch(Environment.getReadPermissions())
            SourceItem.FROM_DEVICE -> imageHelper?.imagePermissionLauncher?.launch(Environment.getReadPermissions())
            // The logo is deleted on the server at once, not when saving. The local file is
            // dropped and the settings copy is updated, so a later save sends the new logo value.
            SourceItem.DELETE -> settingsInteractor.deleteLogo()
                .doOnSubscribe { showLoading(true) }
                .doFinally { showLoading(false) }
                .subscribe({ saved ->
                    logoFile = null
                    settings = settings?.copy(logo = saved.logo)
                    showLogo(saved.logo)
                }, { error ->
                    errorHandler.processError(requireContext(), getString(R.string.profile_save_error), error, null, null, {}, null, {})
                })
                .disposeOnDestroy()
        }
    }

    /**
     * The order of precedence is the picked file, then the url, then the placeholder.
     */
    private fun showLogo(url: String? = null) {
        val view = binding?.ivLogo ?: return
        val file = logoFile
        when {
            file != null -> GlideLarixon.with(view).requestManager.load(file).into(view)
            !url.isNullOrEmpty() -> GlideLarixon.with(view).load(url).into(view)
            else -> GlideLarixon.with(view).load(R.drawable.ic_profile_dummy).into(view)
        }
    }

    private fun confirmRemovePhone(phone: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.profile_remove_phone_title, phone))
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                removePhone(phone)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Status 0 means success and reloads the lists. Any other status shows the first error, then
     * the first info, or an empty message.
     */
    private fun removePhone(phone: String) {
        settingsRepository.removeUserPhone(DeletePhoneRequest(phone))
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ answer ->
                if (answer.status == 0) {
                    // Reloading refills the phones and spinner, but the typed fields stay as they
                    // are because binding.data is already set.
                    load()
                } else {
                    showMessage(answer.errors?.firstOrNull() ?: answer.info?.firstOrNull().orEmpty())
                }
            }, { error ->
                errorHandler.processError(requireContext(), getString(R.string.profile_save_error), error, null, null, {}, null, {})
            })
            .disposeOnDestroy()
    }

    private fun save() {
        val binding = binding ?: return
        // Saving is a no-op until the settings have loaded.
        val loaded = settings ?: return
        // Each text field is trimmed. The contact phone is the spinner's choice, or the loaded one
        // when the spinner is empty. The place is the one chosen here.
        val edited = loaded.copy(
            name = binding.pnlName.inputEditText.text?.toString()?.trim().orEmpty(),
            email = binding.pnlEmail.inputEditText.text?.toString()?.trim().orEmpty(),
            companyName = binding.pnlCompanyName.inputEditText.text?.toString()?.trim().orEmpty(),
            legalName = binding.pnlLegalName.inputEditText.text?.toString()?.trim().orEmpty(),
            website = binding.pnlWebsite.inputEditText.text?.toString()?.trim().orEmpty(),
            contactPhone = binding.spContactPhone.selectedItem?.toString() ?: loaded.contactPhone,
            cityId = cityId,
            districtId = districtId,
        )
        // Old field errors are cleared before checking, so only current messages stay.
        clearErrors(binding)
        // The name is checked as the sign-in's name dialog checks it.
        if (!Validator.validateName(edited.name)) {
            binding.pnlName.inputLayout.error = getString(R.string.dialog_name_message)
            return
        }
        // logoFile is null when no new logo was picked.
        settingsInteractor.saveSettings(edited, logoFile)
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ saved ->
                settings = saved
                // The file is sent, so it is not sent again.
                logoFile = null
                findNavController().navigate(ProfileEditFragmentDirections.actionSaved())
            }, { error -> showSaveError(error) })
            .disposeOnDestroy()
    }

    private fun clearErrors(binding: FragmentUserProfileEditBinding) {
        listOf(binding.pnlName, binding.pnlEmail, binding.pnlCompanyName, binding.pnlLegalName, binding.pnlWebsite)
            .forEach { it.inputLayout.error = null }
    }

    /**
     * A refused form comes back as 400 with the messages per field; they are shown at the fields.
     */
    private fun showSaveError(error: Throwable) {
        val binding = binding ?: return
        // Only a 400 body is read. Any other error leaves fields empty and ends in the generic
        // error.
        val body = (error as? HttpException)?.takeIf { it.code() == 400 }?.response()?.errorBody()?.string()
        val fields: Map<String, List<String>> = body?.let {
            try {
                com.google.gson.Gson().fromJson<Map<String, List<String>>>(
                    it, object : com.google.gson.reflect.TypeToken<Map<String, List<String>>>() {}.type
                )
            } catch (e: Exception) {
                // A body that is not a field → messages map is treated as having no messages.
                null
            }
        }.orEmpty()
        // Maps the server's field names to the inputs that show their messages.
        val rows = mapOf(
            "name" to binding.pnlName,
            "email" to binding.pnlEmail,
            "company_name" to binding.pnlCompanyName,
            "legal_name" to binding.pnlLegalName,
            "website" to binding.pnlWebsite,
        )
        var shown = false
        // Example: {"email": ["Invalid"], "phone": ["Taken"]} shows "Invalid" under e-mail and
        // "Taken" in a dialog.
        fields.forEach { (field, messages) ->
            rows[field]?.let {
                it.inputLayout.error = messages.joinToString("\n")
                shown = true
            }
        }
        // Messages for fields with no input are joined into one dialog.
        val others = fields.filterKeys { it !in rows }.values.flatten()
        if (others.isNotEmpty()) {
            showMessage(others.joinToString("\n"))
        } else if (!shown) {
            errorHandler.processError(requireContext(), getString(R.string.profile_save_error), error, null, null, {}, null, {})
        }
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showLoading(loading: Boolean) {
        // Shared by load, logo deletion, phone removal and save.
        binding?.loader?.isVisible = loading
    }

    private companion object {
        /**
         * No city or district.
         */
        const val NONE = -1
        /**
         * The key read by both place answer paths.
         */
        const val KEY_SELECTED_PLACES = "result.selected.places"
        /**
         * The keys that keep the chosen place and the picked logo across recreation.
         */
        const val KEY_CITY = "profile_edit_city"
        const val KEY_DISTRICT = "profile_edit_district"
        const val KEY_LOGO = "profile_edit_logo"
    }
}
