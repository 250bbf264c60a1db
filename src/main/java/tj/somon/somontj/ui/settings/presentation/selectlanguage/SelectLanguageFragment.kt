/*
 * onCreate injects the fragment, which fills factory. The view model is then built lazily, on
 * first use, from factory and the language argument. Each UiState replaces the adapter's language
 * items. The save button hands saveData a callback that pops the back stack.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.databinding.FragmentSelectLanguageBinding
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.settings.presentation.BaseFragment
import tj.somon.somontj.ui.settings.vw.ViewModelFactory

/**
 * Choosing the app's language. Saving a different language reloads the app's texts in it (the
 * activity is recreated) and goes back to the settings.
 */
class SelectLanguageFragment :
    BaseFragment<FragmentSelectLanguageBinding, SelectLanguageState, SelectLanguageViewModel>(
        FragmentSelectLanguageBinding::inflate
    ) {

    @Inject
    lateinit var factory: SelectLanguageViewModel.Factory

    private val args: SelectLanguageFragmentArgs by navArgs()

    override val viewModel: SelectLanguageViewModel by viewModels {
        // The lambda runs only when no view model is stored for this fragment yet. A view model
        // kept over a configuration change therefore keeps the language it was first built with.
        ViewModelFactory { factory.create(args.language) }
    }

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything reads viewModel, or the lazy delegate would hit the
        // uninitialized lateinit factory.
        requireContext().getAppComponent().inject(this)
    }

    override fun initViews(binding: FragmentSelectLanguageBinding) {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.recyclerLanguages.adapter = adapter
        binding.btnSave.setSingleOnClickListener {
            viewModel.saveData { findNavController().popBackStack() }
        }
    }

    override fun handleState(state: SelectLanguageState) {
        when (state) {
            is SelectLanguageState.UiState -> adapter.update(state.listItem)
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view. Detaching it stops the adapter from keeping the
        // destroyed RecyclerView referenced through its registered observer.
        binding?.recyclerLanguages?.adapter = null
        super.onDestroyView()
    }
}
