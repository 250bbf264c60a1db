/*
 * Lets a tester choose the server, API version and port and switch the request log on before the
 * app starts. The fields are filled from PrefManager on first creation; Start saves them on the io
 * scheduler and, once saved, restarts the app from the ui scheduler.
 */
package tj.somon.somontj.ui.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentDebugBinding
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.ui.global.BaseFragment

/**
 * Shown on the first start of a debuggable build: the server address, API version and port the
 * app talks to are chosen here, and the request log can be switched on. Starting restarts the app
 * on the chosen server; the debug screen is not shown again.
 */
class DebugFragment : BaseFragment() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var schedulers: SchedulersProvider

    private var binding: FragmentDebugBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are set before super.onCreate so they are ready by onViewCreated.
        Application.instance.componentHolder.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDebugBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Only on first creation; after recreation the fields restore the text the user had typed.
        if (savedInstanceState == null) {
            binding.etServer.setText(prefManager.getServer())
            // A missing version or port shows as an empty field.
            binding.etApiVersion.setText(prefManager.getApiVersion().orEmpty())
            binding.etPort.setText(prefManager.getPort().orEmpty())
        }
        binding.btnStart.setOnClickListener { saveAndStart() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Back leaves through the router rather than the fragment manager used by BaseFragment.
     */
    override fun onBackPressed() {
        router.exit()
    }

    /**
     * The save subscription is disposed with the view, so a restart never runs after the view is
     * gone.
     */
    private fun saveAndStart() {
        val binding = binding ?: return
        val server = binding.etServer.text.toString().trim()
        // Only the server is required; an empty API version or port is saved as typed.
        if (server.isEmpty()) {
            binding.etServer.error = getString(R.string.ui_debug_server_required)
            return
        }
        val apiVersion = binding.etApiVersion.text.toString().trim()
        val port = binding.etPort.text.toString().trim()
        val logRequests = binding.switchChucker.isChecked
        // Disabled so a second tap cannot start another save; the error handler enables it again.
        binding.btnStart.isEnabled = false
        // The preferences are written with commit, so they are saved off the main thread.
        Completable.fromAction {
            prefManager.storeServer(server, apiVersion)
            prefManager.setPort(port)
            prefManager.setChuckerEnable(logRequests)
            prefManager.setFirstLaunch(false)
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    this.binding?.btnStart?.isEnabled = true
                },
                onComplete = { Application.instance.restart(requireActivity()) }
            )
            .disposeOnDestroy()
    }
}
