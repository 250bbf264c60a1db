/*
 * A bottom sheet that lets the user choose light, dark or system theme. When the view is created
 * it checks the radio button for the stored theme code, then listens for a new choice. A choice is
 * parsed from the button's tag, saved with a flag that the theme or language changed, and applied
 * through AppCompatDelegate. The caller's callback then gets the code and the sheet closes.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentChangeThemeBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.system.PrefManager

class ChangeThemeBottomSheetFragment(
    private val onThemeChanged: (Int) -> Unit = {}
) : BaseBottomSheetDialogFragment<FragmentChangeThemeBinding>(FragmentChangeThemeBinding::inflate) {

    @Inject
    lateinit var prefManager: PrefManager

    // The stored code is read once, on first use, from a new PrefManager built with the fragment's
    // context.
    private val currentNightMode: Int by lazy(LazyThreadSafetyMode.NONE) {
        PrefManager(requireContext(), Gson()).getThemeModeCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, so prefManager is set before initWidget runs from
        // onViewCreated.
        requireContext().appComponent.inject(this)
    }

    override fun initWidget(binding: FragmentChangeThemeBinding) {
        // The saved mode is checked before the listener is attached, so setting the start state
        // does not count as a user choice.
        checkRadioTheme(currentNightMode, binding)
        binding.radioThemes.setOnCheckedChangeListener { group, checkId ->
            val radioButton = group.findViewById<RadioButton>(checkId)
            if (radioButton.isChecked) {
                // The button's tag holds the mode code as a string; for example, a tag of "2"
                // gives MODE_NIGHT_YES.
                val tagInt = (radioButton.tag as String).toInt()
                prefManager.changeThemeModeCode(tagInt)
                prefManager.changedThemeModeOrLanguage(true)
                changeTheme(tagInt)
                onThemeChanged(tagInt)
                dismiss()
            }
        }
    }

    private fun changeTheme(nightMode: Int) {
        // A code of -1 is resolved from the current configuration into an explicit mode. For
        // example, if uiMode has UI_MODE_NIGHT_YES, MODE_NIGHT_YES is set; otherwise MODE_NIGHT_NO
        // is set.
        if (nightMode == -1) {
            val currentNightMode: Int =
                resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES

            Log.e("THEME", "ChangeThemeBottomSheetFragment isNightMode = $isNightMode")

            val mode = if (isNightMode) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO

            Log.e("THEME", "ChangeThemeBottomSheetFragment mode = $mode")

            AppCompatDelegate.setDefaultNightMode(mode)
        } else {
            // Any other code is passed to AppCompatDelegate unchanged.
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    private fun checkRadioTheme(currentNightMode: Int, binding: FragmentChangeThemeBinding) {
        when (currentNightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.radioThemes.check(R.id.radio_mode_dark)
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.radioThemes.check(R.id.radio_mode_light)
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.radioThemes.check(R.id.radio_mode_system_default)
            }
            else -> {
                binding.radioThemes.check(R.id.radio_mode_system_default)
            }
        }
    }
}
