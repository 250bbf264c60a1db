package tj.somon.somontj.presentation.createadvert.imei

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder

/**
 * Reads a barcode (the IMEI printed on a phone's box) with the device's barcode scanner app and
 * hands the text back to the screen that opened it as a fragment result, then closes. Without a
 * scanner app it says so and closes.
 */
class ScannerFragment : Fragment() {

    @Inject
    lateinit var router: Router

    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val code = result.data?.getStringExtra(EXTRA_SCAN_RESULT)
        if (result.resultCode == Activity.RESULT_OK && !code.isNullOrBlank()) {
            parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_CODE to code.trim()))
        }
        router.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CreateAdComponentHolder.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        // A recreated screen is already waiting for the scanner's answer.
        if (savedInstanceState == null) startScan()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scanner, container, false)
    }

    private fun startScan() {
        val intent = Intent(ACTION_SCAN).putExtra(EXTRA_SCAN_MODE, SCAN_MODE_BARCODE)
        try {
            scanLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No barcode scanner")
            Toast.makeText(requireContext(), R.string.scanner_not_found, Toast.LENGTH_LONG).show()
            router.exit()
        }
    }

    companion object {
        const val RESULT_KEY = "tj.somon.somontj.scanner_result"
        const val RESULT_CODE = "tj.somon.somontj.scanned_code"

        private const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        private const val EXTRA_SCAN_MODE = "SCAN_MODE"
        private const val SCAN_MODE_BARCODE = "ONE_D_MODE"
        private const val EXTRA_SCAN_RESULT = "SCAN_RESULT"
    }
}
