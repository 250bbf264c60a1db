/*
 * Shows a list of categories and returns the chosen category's id to the activity that opened it.
 * The factory `create` stores four options as fragment arguments, which the `argument` delegates
 * read back. `providePresenter` builds the presenter from those options and the router of the
 * activity-scoped view model. The presenter then drives the screen through the `show...`
 * callbacks. A tapped item goes back to the presenter, which ends the flow through
 * `onSelectCategory`.
 */
package tj.somon.somontj.ui.categories.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.R
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.extension.BundleExtractorDelegate
import tj.somon.somontj.presentation.categoies.select.SelectCategoryPresenter
import tj.somon.somontj.presentation.categoies.select.SelectCategoryView
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment
import tj.somon.somontj.ui.categories.CategoryViewModel
import tj.somon.somontj.ui.categories.viewmodel.CategoriesViewModel
import tj.somon.somontj.ui.global.BaseFragment

class SelectCategoryFragment :
        BaseFragment(),
        SelectCategoryView {

    /**
     * Scoped to the host activity, so this fragment gets the same instance as other fragments in
     * that activity; only its router is used here.
     */
    private val viewModel: CategoriesViewModel by activityViewModels()

    @InjectPresenter
    lateinit var presenter: SelectCategoryPresenter

    override val layoutRes: Int = R.layout.fragment_select_category

    // Views of fragment_select_category, looked up in the current view
    private val emptyArea: View? get() = view?.findViewById(R.id.emptyArea)
    /**
     * These nullable lookups become no-ops when there is no view, while the `requireView()`
     * lookups below throw IllegalStateException in that case.
     */
    private val retryBlockLayoout: View? get() = view?.findViewById(R.id.retryBlockLayoout)
    private val loader: View get() = requireView().findViewById(R.id.loader)
    private val rvCategories: RecyclerView get() = requireView().findViewById(R.id.rvCategories)
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val btnRetry: View get() = requireView().findViewById(R.id.btnRetry)

    private var fastAdapter = FastItemAdapter<CategoryViewModel>()

    /**
     * Keys must match those written in `create`; when an argument is absent the id falls back to
     * -1 and each flag to false.
     */
    private val categoryId by argument("tj.somon.somontj.EXTRA_CATEGORY_ID", -1)
    private val showEmptyCategory by argument("tj.somon.somontj.EXTRA_SHOW_EMPTY", false)
    private val showAllCategory by argument("tj.somon.somontj.EXTRA_SHOW_ALL_CATEGORY", false)
    private val isCheckPermissions by argument("tj.somon.somontj.EXTRA_IS_CHECK_PERMISSIONS", false)

    /**
     * The caller reads the id from the "id" extra of a RESULT_OK result, and finishing the
     * activity closes the picker.
     */
    override fun onSelectCategory(id: Int) {
        val intent = Intent()
        intent.putExtra("id", id)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Moxy calls this to build the presenter, which reads the arguments, so they must already be
     * set, as `create` does.
     */
    @ProvidePresenter
    fun providePresenter() = SelectCategoryPresenter(
        viewModel.router,
        categoryId,
        showAllCategory,
        showEmptyCategory,
        isCheckPermissions
    )

    /**
     * Only showing the loader hides the empty and retry blocks; hiding it leaves them as they are
     * for the next callback to set.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            emptyArea?.visibility = View.GONE
            retryBlockLayoout?.visibility = View.GONE
        }
        loader.visibility = if (show) View.VISIBLE else View.GONE

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rvCategories.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = fastAdapter
        }
        // Returning false leaves the click unconsumed, so the adapter's own click handling still
        // runs.
        fastAdapter.withOnClickListener { _, _, item, _ ->
            presenter.showCategory(item)
            false
        }

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setTitle(R.string.title_activity_select_category)
            setNavigationOnClickListener { presenter.onBackPressed() }
        }

        btnRetry.setOnClickListener { presenter.onRetryClicked() }

    }

    /**
     * Leaves the loader and list visibility untouched.
     */
    override fun showRetry() {
        retryBlockLayoout?.visibility = View.VISIBLE
        emptyArea?.visibility = View.GONE
    }

    override fun showError(message: String) {
        // Skips the dialog when the fragment is detached or its activity is finishing.
        if (activity != null && !requireActivity().isFinishing) {
            AlertDialogFactory.createDialog(
                requireActivity(), message,
                getString(R.string.text_ok), null
            )?.show()
        }
    }

    override fun showVerificationDialog(response: DocsVerification) {
        val sheetFragment = DocsVerificationSheetFragment()
        // The sheet takes all its data from the bundle built from the response.
        sheetFragment.arguments = response.toBundle()
        sheetFragment.show(parentFragmentManager)
    }

    override fun showEmpty() {
        // Unlike `showRetry`, this requires the view to exist.
        emptyArea!!.visibility = View.VISIBLE
        retryBlockLayoout?.visibility = View.GONE
    }

    override fun showList(aList: List<CategoryViewModel>) {
        rvCategories.visibility = View.VISIBLE
        emptyArea!!.visibility = View.GONE
        // Replaces the whole item list instead of appending to it.
        fastAdapter.itemAdapter.set(aList)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(
            categoryId: Int,
            showEmpty: Boolean,
            showAll: Boolean,
            checkPermissions: Boolean
        ) = SelectCategoryFragment().apply {
            // Each key here must match the one read by an `argument` delegate above.
            arguments = Bundle().apply {
                putBoolean("tj.somon.somontj.EXTRA_SHOW_EMPTY", showEmpty)
                putBoolean("tj.somon.somontj.EXTRA_SHOW_ALL_CATEGORY", showAll)
                putBoolean("tj.somon.somontj.EXTRA_IS_CHECK_PERMISSIONS", checkPermissions)
                putInt("tj.somon.somontj.EXTRA_CATEGORY_ID", categoryId)
            }
        }
    }
}

// Reads a fragment argument by key, falling back to the default when absent
private inline fun <reified T> argument(key: String, defaultValue: T) =
    BundleExtractorDelegate<Fragment, T> { thisRef ->
        val result = thisRef.arguments?.get(key) ?: defaultValue
        // The raw value is checked against the reified type: a value stored under the key as an
        // Int but read as Boolean throws with the key's name, while a missing key yields the
        // default, e.g. -1 for the category id.
        if (result != null && result !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        result as T
    }
