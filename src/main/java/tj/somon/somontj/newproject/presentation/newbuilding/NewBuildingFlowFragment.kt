/*
 * Hosts a nested navigation graph for the new-building screens and handles back presses for it.
 * The child NavHostFragment pops its own back stack first, and only when nothing is left to pop
 * does the router exit the whole flow. Dependencies are injected in onCreate, before any view is
 * created.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentNewBuildingFlowBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.global.BaseFragment

class NewBuildingFlowFragment : BaseFragment() {

    private var binding: FragmentNewBuildingFlowBinding? = null
    /**
     * Scoped to the activity through activityViewModels, so it outlives this fragment and is the
     * same instance any fragment gets from that activity.
     */
    private val routerViewModel: CategoriesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
    }

    override fun onBackPressed() {
        // The cast throws if nav_host_flow is missing or is not a NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(
            R.id.nav_host_flow
        ) as NavHostFragment
        val isPopBackStackSuccessful = navHostFragment.navController.popBackStack()
        if (!isPopBackStackSuccessful) {
            routerViewModel.router.exit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentNewBuildingFlowBinding.inflate(inflater).also { this.binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = NewBuildingFlowFragment()
    }
}
