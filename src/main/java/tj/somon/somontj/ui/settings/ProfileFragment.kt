/*
 * Shows the account's profile read-only and links to the editor. Each onStart runs loadProfile,
 * which fetches user settings and the profile together, resolves the city and district text, and
 * hands all three to showProfile on the UI scheduler. The view binding exists only between
 * onCreateView and onDestroyView, so every use goes through a null check. The phone adapter lives
 * as long as the fragment and is attached to each new list view.
 */
package tj.somon.somontj.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentProfileBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.common.BaseFragment
import tj.somon.somontj.ui.error.ErrorHandler
import tj.somon.somontj.ui.settings.adapter.PhoneAdapter

/**
 * The user's profile (menu action_profile): name, e-mail, contact phone, city and district, the
 * business details of a business account, the logo and the account's phones. It is loaded again
 * each time the screen shows, so changes made in the editor appear on return.
 */
class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * This is null outside onCreateView..onDestroyView, so a load that finishes after the view is
     * gone finds null and changes nothing.
     */
    private var binding: FragmentProfileBinding? = null

    private val phoneAdapter = PhoneAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line, because reading eventTracker or any other
        // lateinit field before it is set throws UninitializedPropertyAccessException.
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.btnEdit.setSingleOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.actionEdit())
        }
        binding.content.rvPhones.layoutManager = LinearLayoutManager(requireContext())
        binding.content.rvPhones.adapter = phoneAdapter
    }

    override fun onStart() {
        super.onStart()
        loadProfile()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadProfile() {
        // zip emits only when both sources succeed, and a failure in either goes to the error
        // branch, where retry calls loadProfile again and cancel leaves the screen. The place
        // lookup never reaches that branch, because placeName turns its own failures into "".
        // doFinally hides the loader after success or error.
        Singles.zip(settingsInteractor.userSettings(), profileInteractor.getProfile(true))
            .flatMap { (settings, profile) ->
                placeName(settings).map { place -> Triple(settings, profile, place) }
            }
            .observeOn(schedulers.ui())
            .doOnSubscribe { binding?.pbLoading?.isVisible = true }
            .doFinally { binding?.pbLoading?.isVisible = false }
            .subscribe({ (settings, profile, place) ->
                showProfile(settings, profile, place)
            }, { error ->
                errorHandler.processError(
                    requireContext(),
                    getString(R.string.failed_to_load_data),
                    error,
                    null,
                    R.string.retry_yes,
                    { loadProfile() },
                    R.string.cancel,
                    { findNavController().popBackStack() },
                )
            })
            .disposeOnStop()
    }

    private fun showProfile(settings: UserSettings, profile: Profile, place: String) {
        val binding = binding ?: return
        binding.data = settings
        binding.isVisible = profile.isBusinessUser
        // An empty place, as when no city is chosen or the lookup failed, shows the
        // profile_city_not_chosen text.
        binding.value = place.ifEmpty { getString(R.string.profile_city_not_chosen) }
        // A null phone list becomes empty, which clears any rows left from an earlier load.
        phoneAdapter.submitList(profile.allPhones.orEmpty())
        // The settings logo wins, and the profile logo is used only when it is empty. For example,
        // settings.logo "" with profile.logo null gives "", so the dummy drawable is loaded,
        // replacing any image left by an earlier load.
        val logo = settings.logo.ifEmpty { profile.logo.orEmpty() }
        if (logo.isNotEmpty()) {
            GlideLarixon.with(binding.content.ivLogo).load(logo).into(binding.content.ivLogo)
        } else {
            GlideLarixon.with(binding.content.ivLogo).load(R.drawable.ic_profile_dummy).into(binding.content.ivLogo)
        }
    }

    /**
     * "City, district" of the settings, from the cities stored on the device; empty when none is
     * chosen or the city is not known.
     */
    private fun placeName(settings: UserSettings): Single<String> {
        // A cityId of 0 or below counts as no city and skips the lookup.
        if (settings.cityId <= 0) return Single.just("")
        // An empty lookup yields "" through defaultIfEmpty, and a failing one yields "" through
        // onErrorReturnItem.
        return cityInteractor.getCity(settings.cityId)
            .map { city ->
                val district = city.cityDistricts.firstOrNull { it.id == settings.districtId }?.name
                // A districtId that matches no district gives null, which listOfNotNull drops, and
                // empty names are dropped too. City "A" with district "B" gives "A, B", with no
                // match it gives "A", and an empty city name with "B" gives "B".
                listOfNotNull(city.name, district).filter { it.isNotEmpty() }.joinToString(", ")
            }
            .defaultIfEmpty("")
            .toSingle()
            .onErrorReturnItem("")
    }
}
