/*
 * Shows the notification settings for the type passed in the navigation arguments as a list of
 * switches, and sends each switch change to the view model. On creation it injects dependencies,
 * logs a screen view and asks the view model to load the settings. States from the view model
 * arrive through handleState. A UiState drives a shimmer placeholder and rebuilds the Groupie
 * list. Effects either show a progress loader while a change is saved or show an error dialog that
 * offers a retry or leaves the screen.
 */
package tj.somon.somontj.ui.settings.presentation.notification

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentNotificationsBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

class NotificationFragment : BaseFragment<FragmentNotificationsBinding, NotificationState, NotificationViewModel>(
    FragmentNotificationsBinding::inflate
) {
    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var factory: NotificationViewModel.Factory

    /**
     * The delegate is lazy, so factory is first read when viewModel is first used in onCreate,
     * after injection has run.
     */
    override val viewModel: NotificationViewModel by viewModels {
        ViewModelFactory {
            factory.create()
        }
    }

    private val args: NotificationFragmentArgs by navArgs()

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the tracker call and the first viewModel access below, or the lateinit
        // fields would still be unset.
        requireContext().getAppComponent().inject(this)
        eventTracker.logEvent(Event.MySettingsScreenView, AnalyticsType.DEFAULT)
        // valueOf throws if args.type does not exactly match a NotificationType constant name.
        viewModel.processUIEvent(NotificationEvent.LoadSettings(NotificationType.valueOf(args.type)))
        // Needed for onOptionsItemSelected to receive the home (up) item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViews(binding: FragmentNotificationsBinding) {
    }

    override fun handleState(state: NotificationState) {
        when (state) {
            is NotificationState.UiState -> handleUiState(state)
            NotificationState.Effect.LoadingError -> showErrorRetryDialog()
            NotificationState.Effect.SaveSettingsLoading -> showChangeLoading()
        }
    }

    private fun handleUiState(state: NotificationState.UiState) {
        binding?.run {
            showLoading(state)
            setupData(state)
        }
    }

    /**
     * The adapter is reattached on every UiState, and update swaps in the new item list. Any
     * loader shown by showChangeLoading is hidden here once a new UiState arrives.
     */
    private fun FragmentNotificationsBinding.setupData(state: NotificationState.UiState) {
        progress.loader.isVisible = false
        recyclerNotifications.adapter = this@NotificationFragment.adapter
            .apply {
                update(
                    state.notifications.map {
                        NotificationItem(
                            id = it.id,
                            title = it.title,
                            isChecked = it.isDisabled,
                            onNotificationSwitched = { id, switchValue ->
                                viewModel.processUIEvent(
                                    NotificationEvent.OnNotificationStateChanged(
                                        id = id,
                                        state = switchValue
                                    )
                                )
                            }
                        )
                    }
                )
            }
    }

    private fun FragmentNotificationsBinding.showLoading(state: NotificationState.UiState) {
        // The shimmer is visible and animating only while isLoading is true, and stopped and gone
        // otherwise.
        shimmerNotification.isGone = !state.isLoading
        if (state.isLoading) shimmerNotification.startShimmer() else shimmerNotification.stopShimmer()
    }

    private fun showChangeLoading() {
        binding?.progress?.loader?.isVisible = true
    }

    /**
     * Cancel, or dismissing the dialog with back or an outside tap, leaves the screen. Try again
     * re-sends the type from the navigation args.
     */
    private fun showErrorRetryDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.something_went_wrong))
        builder.setNegativeButton(R.string.app_cancel) { dialog, _ ->
            dialog.dismiss()
            findNavController().popBackStack()
        }
        builder.setPositiveButton(R.string.try_again) { dialog, _ ->
            dialog.dismiss()
            viewModel.processUIEvent(NotificationEvent.Retry(NotificationType.valueOf(args.type)))
        }
        builder.setOnCancelListener { findNavController().popBackStack() }
        builder.show()
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view, so it is detached from the
        // old RecyclerView here. setupData attaches it to the next view.
        binding?.recyclerNotifications?.adapter = null
        super.onDestroyView()
    }
}
