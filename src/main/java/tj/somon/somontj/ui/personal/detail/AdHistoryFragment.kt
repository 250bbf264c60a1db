/*
 * Shows an advert's change history as a list with a progress indicator, driven by
 * HistoryPresenter. newInstance packs the advert, category and profile into the arguments.
 * onViewCreated reads them back, builds a component that injects the presenter, and attaches this
 * fragment as its view. The AdHistoryView callbacks then update the progress bar and the rows.
 */
package tj.somon.somontj.ui.personal.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import javax.inject.Inject
import tj.somon.somontj.databinding.FragmentAdHistoryBinding
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.extension.getAppComponent
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.my.advert.history.AdHistoryView
import tj.somon.somontj.presentation.my.advert.history.HistoryPresenter

class AdHistoryFragment : Fragment(), AdHistoryView {

    /**
     * Holds the rows; showHistory swaps its whole contents.
     */
    private val mHistoryAdapter = ItemAdapter.items<HistoryItem>()
    private val mFastItemAdapter = FastItemAdapter<HistoryItem>().apply { addAdapter(0, mHistoryAdapter) }
    /**
     * Set only between onCreateView and onDestroyView; the callbacks use safe calls, so they do
     * nothing while no view exists.
     */
    private var binding: FragmentAdHistoryBinding? = null

    @Inject
    lateinit var mHistoryPresenter: HistoryPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdHistoryBinding.inflate(inflater)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, replacing the whole list shows no change animations.
        binding?.rvHistory?.itemAnimator = null
        // The item adapter is added at order 0 when the wrapper is created, before it is attached
        // to the list, so showHistory only has to replace its items.
        binding?.rvHistory?.adapter = mFastItemAdapter

        // Injection happens only when arguments exist, and the attachView call below needs the
        // injected field, so the fragment must be created through newInstance.
        arguments?.let { bundle ->
            val advert = bundle.getSerializable(KEY_ADVERT) as MyAdvert?
            val category = bundle.getParcelable<Category>(KEY_CATEGORY)
            val profile = bundle.getParcelable<Profile>(KEY_PROFILE)
            requireContext().getAppComponent()
                .historyAdComponentBuilder()
                .view(this)
                .advert(advert)
                .category(category)
                .profile(profile)
                .build()
                .inject(this)
        }
        mHistoryPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHistoryPresenter.onDetach()
        // Drops the list's reference to the adapters, which live as long as the fragment rather
        // than its view.
        binding?.rvHistory?.adapter = null
        binding = null
    }

    override fun showProgress() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progress?.visibility = View.GONE
    }

    override fun showHistory(aHistoryLog: List<HistoryItem>) {
        mHistoryAdapter.set(aHistoryLog)
    }

    companion object {
        /**
         * Keys and storage types match the reads in onViewCreated: the advert as Serializable, the
         * category and profile as Parcelable.
         */
        fun newInstance(aMyAdvert: MyAdvert, aCategory: Category, aProfile: Profile): AdHistoryFragment {
            val args = Bundle()
            val fragment = AdHistoryFragment()
            args.putSerializable(KEY_ADVERT, aMyAdvert)
            args.putParcelable(KEY_CATEGORY, aCategory)
            args.putParcelable(KEY_PROFILE, aProfile)
            fragment.arguments = args
            return fragment
        }
    }
}
