package tj.somon.somontj.ui.login

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isVisible
import tj.somon.somontj.databinding.ActivityPinCodeCreateBinding
import tj.somon.somontj.ui.BaseActivity

/**
 * Creates the signed-in user's PIN code in two steps (enter it, enter it again). Started for a
 * result with the extras "phone" (digits only) and "pinCodeLength"; answers RESULT_OK once the
 * server has the PIN code, RESULT_CANCELED when the user goes back from the first step.
 */
class PinCodeCreateActivity : BaseActivity() {

    private var binding: ActivityPinCodeCreateBinding? = null

    val phone: String
        get() = intent.getStringExtra(EXTRA_PHONE).orEmpty()

    val pinCodeLength: Int
        get() = intent.getIntExtra(EXTRA_PIN_CODE_LENGTH, DEFAULT_PIN_CODE_LENGTH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPinCodeCreateBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setResult(Activity.RESULT_CANCELED)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, PinCodeCreateCommonFragment.newInstance(firstPinCode = null))
                .commit()
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * The second step: the PIN code entered first has to be typed again.
     */
    fun showReenter(firstPinCode: String) {
        val container = binding?.container ?: return
        supportFragmentManager.beginTransaction()
            .replace(container.id, PinCodeCreateCommonFragment.newInstance(firstPinCode))
            .addToBackStack(null)
            .commit()
    }

    fun showLoading(loading: Boolean) {
        binding?.loader?.loader?.isVisible = loading
    }

    /**
     * The server has the new PIN code.
     */
    fun finishCreated() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private companion object {
        const val EXTRA_PHONE = "phone"
        const val EXTRA_PIN_CODE_LENGTH = "pinCodeLength"
        const val DEFAULT_PIN_CODE_LENGTH = 4
    }
}
