/*
 * Bottom sheet showing one chat message and a horizontal row of language chips. Its TranslateModel
 * is read from the arguments that newInstance sets, and a TranslateViewModel supplies the language
 * list, the translated text and a loading flag. A tap marks the new language at once and asks the
 * view model to translate; if that fails, the earlier mark comes back and a toast is shown.
 */
package tj.somon.somontj.ui.chat.translate

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import dagger.Lazy
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentTranslateBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.repository.translate.TranslateRepository
import tj.somon.somontj.retrofit.response.Translate
import tj.somon.somontj.ui.detail.viewmodel.TranslateViewModel
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

/**
 * Shows one chat message with the languages it can be translated into. Picking a language shows the message in
 * that language (the original entry shows it as written); each language is asked for once while the sheet lives.
 */
class TranslateBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentTranslateBinding>(FragmentTranslateBinding::inflate) {

    @Inject
    lateinit var factory: Lazy<ViewModelProvider.Factory>

    @Inject
    lateinit var translateRepository: TranslateRepository

    private val viewModel: TranslateViewModel by viewModels { factory.get() }

    private val adapter = GroupieAdapter()
    private lateinit var model: TranslateModel
    private var languages: List<Translate> = emptyList()
    private var selected: Translate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate; viewModel is lazy and reads the factory only on
        // first access.
        appComponent().inject(this)
        super.onCreate(savedInstanceState)
        val key = TranslateModel::class.java.name
        // A sheet created without the model argument throws here. API 33 and later use the typed
        // getParcelable.
        model = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(key, TranslateModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(key)
            }
        )
    }

    override fun initWidget(binding: FragmentTranslateBinding) {
        binding.textMessage.text = model.message.text
        binding.rvLanguages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvLanguages.adapter = adapter

        viewModel.languages.observe(viewLifecycleOwner) { list ->
            // The original text is offered as "original" here rather than under the advert description's name.
            languages = list.orEmpty().map { if (it.isOrigin) it.copy(value = getString(R.string.translate_original)) else it }
            // The first list selects the original entry. Later lists keep the current selection,
            // and with no original entry nothing is marked.
            if (selected == null) selected = languages.firstOrNull { it.isOrigin }
            updateLanguages()
        }
        viewModel.translateDescription.observe(viewLifecycleOwner) { text ->
            binding?.textMessage?.text = text
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding?.pbLoading?.isVisible = isLoading == true
        }
    }

    private fun updateLanguages() {
        // Every row is rebuilt, and selection is matched by equality, so a list emitted again with
        // equal entries keeps the mark.
        adapter.update(languages.map { translate ->
            TranslateItem(translate, translate == selected, ::onLanguageClick)
        })
    }

    private fun onLanguageClick(translate: Translate) {
        // Tapping the language already selected sends no request.
        if (translate == selected) return
        val previous = selected
        selected = translate
        updateLanguages()
        viewModel.translateChatMessage(translate, model) {
            // The earlier selection is restored only if the failed language is still the selected
            // one. Example: the user picks A, then B, then A fails, and B stays marked.
            if (selected == translate) {
                selected = previous
                updateLanguages()
            }
            Toast.makeText(requireContext(), R.string.translate_error, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun newInstance(model: TranslateModel): TranslateBottomSheetFragment =
            TranslateBottomSheetFragment().apply { arguments = model.toBundle() }
    }
}
