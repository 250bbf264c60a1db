/*
 * Shows the user settings screen, sends each tap to SettingsViewModel as a SettingsEvent, and
 * redraws from every SettingsState that reaches handleState. Dependencies are injected in
 * onCreate, and the view model is built lazily from the stored theme mode code, so injection must
 * finish before viewModel is first read. initViews attaches listeners and then asks the view model
 * to load settings. UiState values fill the labels, toggles and loading shimmer, while Effect
 * values open the theme bottom sheet or a retry dialog. Deleting the account needs a confirmation
 * and then navigates to code verification with a masked phone.
 */
package tj.somon.somontj.ui.settings.presentation.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentSettingsBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.listing.modalviews.ChangeThemeBottomSheetFragment
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.vw.ViewModelFactory
import tj.somon.somontj.utils.AppSettings

class SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsState, SettingsViewModel>(
    FragmentSettingsBinding::inflate,
) {

    @Inject
    lateinit var factory: SettingsViewModel.Factory

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * The factory lambda reads factory and prefManager, so touching viewModel before the inject
     * call in onCreate would fail on uninitialized lateinit fields.
     */
    override val viewModel: SettingsViewModel by viewModels {
        ViewModelFactory {
            factory.create(prefManager.getThemeModeCode())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        // Without this the toolbar home item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun initViews(binding: FragmentSettingsBinding) {

        with(binding) {
            textSelectLanguages.setSingleOnClickListener {
                viewModel.processUIEvent(SettingsEvent.OpenSelectLanguages)
            }
            textSelectTheme.setSingleOnClickListener {
                viewModel.processUIEvent(SettingsEvent.OpenSelectTheme)
            }
            textEmailNotification.setSingleOnClickListener {
                viewModel.processUIEvent(SettingsEvent.OpenEmailNotification)
            }
            textPushNotification.setSingleOnClickListener {
                viewModel.processUIEvent(SettingsEvent.OpenPushNotification)
            }
            textChatNotification.setSingleOnClickListener {
                viewModel.processUIEvent(SettingsEvent.OpenChatNotification)
            }

            // A click listener rather than a checked-change listener, so setting isChecked from
            // handleUiState sends no event; by the time it runs, the click has already toggled the
            // box, so isChecked is the new value.
            checkPriceReduction.setOnClickListener {
                viewModel.processUIEvent(
                    SettingsEvent.PriceReductionStateChanged(checkPriceReduction.isChecked),
                )
            }
            checkSellCredit.setOnClickListener {
                viewModel.processUIEvent(
                    SettingsEvent.SellOnCreditStateChanged(checkSellCredit.isChecked),
                )
            }
            textDeleteAccount.setSingleOnClickListener {
                showDeleteAccountDialog()
            }
        }
        // Loading starts only after every listener is attached, so the resulting state finds a
        // fully wired view.
        viewModel.loadUserSettings()
    }

    private fun showDeleteAccountDialog() =
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.delete_account))
            setMessage(getString(R.string.delete_user_account_warn))
            setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                // A missing phone prefix becomes an empty string, and the view model builds the
                // masked number from it.
                val action = SettingsFragmentDirections.actionVerifyDeleteCode(
                    maskedPhone = viewModel.getContactPhone(
                        AppSettings.getPhonePrefix(requireContext()).orEmpty(),
                    ),
                )
                findNavController().navigate(action)
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar up arrow, which pops this screen; any other item goes to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun handleState(state: SettingsState) {
        // Only the three states below are handled; any other state is ignored by the else branch.
        when (state) {
            SettingsState.Effect.LoadingError -> showLoadingError()
            is SettingsState.UiState -> handleUiState(state)
            SettingsState.Effect.ShowSelectThemeBottomDialog -> {
                // The sheet returns the chosen theme code, and binding?.apply sends the event only
                // while the view still exists.
                val fragment = ChangeThemeBottomSheetFragment(
                    onThemeChanged = { selectedThemeCode ->
                        binding?.apply {
                            viewModel.processUIEvent(SettingsEvent.OnThemeNameChange(selectedThemeCode))
                        }
                    },
                )
                fragment.show(parentFragmentManager)
            }

            else -> Unit
        }
    }

    private fun showLoadingError() {
        // Both content areas are hidden so the failed screen shows nothing behind the retry
        // dialog.
        binding?.settingsArea?.isGone = true
        binding?.languageGroup?.isGone = true
        showErrorRetryDialog()
    }

    private fun handleUiState(state: SettingsState.UiState) {
        binding?.apply {
            textSelectThemeValue.text = mapCodeTheme(state.currentThemeCode)
            textSelectLanguagesValue.text = state.languageName
            // For example, isLoading false and showLanguageArea true shows the language group,
            // while either isLoading true or showLanguageArea false hides it.
            languageGroup.isGone = state.isLoading || !state.showLanguageArea
            settingsArea.isGone = state.isLoading
            shimmer.settingsShimmer.isGone = !state.isLoading
            // The animation runs only while the shimmer is visible, matching the isGone line
            // above.
            if (state.isLoading) {
                shimmer.settingsShimmer.startShimmer()
            } else {
                shimmer.settingsShimmer.stopShimmer()
            }
            handleCredit(this, state)
            handlePriceReduction(this, state)
        }
    }

    private fun showErrorRetryDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.failed_to_load_data))
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                // Cancelling with the button or dismissing the dialog both send BackToProfile;
                // only the positive button sends Retry.
                viewModel.processUIEvent(SettingsEvent.BackToProfile)
            }
            .setPositiveButton(R.string.retry_yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.processUIEvent(SettingsEvent.Retry)
            }
            .setOnCancelListener {
                viewModel.processUIEvent(SettingsEvent.BackToProfile)
            }
            .show()
    }

    private fun handlePriceReduction(binding: FragmentSettingsBinding, state: SettingsState.UiState) =
        with(binding) {
            checkPriceReduction.isChecked = state.showPriceReduction
        }

    private fun handleCredit(binding: FragmentSettingsBinding, state: SettingsState.UiState) {
        with(binding) {
            // The checked value is set even while the box is hidden, so it is already correct when
            // isEnableSellCredit turns true.
            checkSellCredit.isVisible = state.isEnableSellCredit
            checkSellCredit.isChecked = state.isSellCreditAllowed
        }
    }

    /**
     * Any code other than MODE_NIGHT_YES or MODE_NIGHT_NO, for example MODE_NIGHT_FOLLOW_SYSTEM,
     * shows the system theme label.
     */
    private fun mapCodeTheme(themeCode: Int): String {
        val themeName = when (themeCode) {
            AppCompatDelegate.MODE_NIGHT_YES -> R.string.dark
            AppCompatDelegate.MODE_NIGHT_NO -> R.string.light
            else -> R.string.themeSystem
        }
        return resources.getString(themeName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
