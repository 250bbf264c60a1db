/*
 * Shows an ad's benchmark info fields as a list with dividers. onCreate looks up the ad in Realm
 * by the id extra and gives the same fields both to the view model and to the adapter. onDestroy
 * closes the Realm that onCreate opened.
 */
package tj.somon.somontj.ui.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import io.realm.Realm
import tj.somon.somontj.databinding.FragmentFullTechReportBinding
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.ImeiInfoFieldItem
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel

class FullTechReportActivity : BaseActivity() {

    val viewModel: FullTechReportViewModel by viewModels()

    private lateinit var binding: FragmentFullTechReportBinding

    private val adapter = FastItemAdapter<ImeiInfoFieldItem>()

    private lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentFullTechReportBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        setContentView(binding.root)
        enableToolbarWithHomeAsUp()

        realm = SafeRealm.get().realm()
        // The !! throws if no stored ad matches the id, and a missing extra is read as 0.
        val adItem = realm
            .where(AdItem::class.java)
            .equalTo("id", intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", 0))
            .findFirst()!!

        // A null field list becomes empty, so the screen shows no rows instead of failing.
        val infoFields = adItem.benchmarkInfoFields.orEmpty()

        viewModel.setInfoList(infoFields)
        adapter.setNewList(infoFields.map { ImeiInfoFieldItem(it) })

        binding.rvInfoFields.adapter = adapter
        binding.rvInfoFields.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because realm is only assigned partway through onCreate.
        if (::realm.isInitialized) {
            realm.close()
        }
    }
}
