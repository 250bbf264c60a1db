/*
 * Shows the about screen through data binding. The view model is bound into the layout together
 * with the view's lifecycle. onViewCreated hands it the localized version and build labels. The
 * toolbar's back arrow pops the navigation back stack.
 */
package tj.somon.somontj.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAboutBinding
import tj.somon.somontj.ui.about.viewmodel.AboutViewModel

/**
 * About the app (menu action_about): its name, version and build.
 */
class AboutFragment : Fragment() {

    private val viewModel: AboutViewModel by viewModels()

    private var binding: FragmentAboutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAboutBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener { findNavController().popBackStack() }
        viewModel.setupData(getString(R.string.about_version), getString(R.string.about_build))
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here; otherwise it would
        // keep the old view tree.
        binding = null
        super.onDestroyView()
    }
}
