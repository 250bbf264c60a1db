/*
 * Hosts the panorama-adding flow: the launch intent's extras become the start arguments of a
 * navigation graph, and the toolbar's Up button walks back through that graph.
 */
package tj.somon.somontj.presentation.createadvert.panorama

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityAddPanoramaBinding
import tj.somon.somontj.ui.BaseActivity

class AddPanoramaActivity : BaseActivity() {

    lateinit var binding: ActivityAddPanoramaBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddPanoramaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after setContentView, which inflates this fragment; without a NavHostFragment
        // under this id the cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        val navController = navHostFragment.navController

        navController.setGraph(R.navigation.add_panorama_nav_graph, intent.extras)

        val appBarConfiguration = AppBarConfiguration.Builder(R.id.addPanoramaFragment)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    companion object
}
