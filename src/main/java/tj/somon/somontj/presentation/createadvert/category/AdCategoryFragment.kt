/*
 * Shows the category list for creating or editing an advert and passes the user's taps to the
 * presenter. onCreate injects dependencies and gives the presenter the rubric id from the
 * arguments, then hands it the remaining arguments. onViewCreated wires the shared adapter and
 * calls presenter.onAttach, and onDestroyView reverses this with onDetach. The presenter drives
 * the retry block and the loader through view calls, and newInstance builds the argument bundle
 * that onCreate reads.
 */
package tj.somon.somontj.presentation.createadvert.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import tj.somon.somontj.databinding.FragmentAdSelectCategoriesBinding
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseCategoryFragment
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder
import tj.somon.somontj.ui.categories.CategoryViewModel

class AdCategoryFragment : BaseCategoryFragment(), AdCategoryContract.View {

    private var binding: FragmentAdSelectCategoriesBinding? = null

    /**
     * Dagger fills this field, and providePresenter returns it, so the presenter Moxy manages is
     * this injected instance.
     */
    @Inject
    lateinit var ignorePresenter: AdCategoryPresenter

    @InjectPresenter
    lateinit var presenter: AdCategoryPresenter

    @ProvidePresenter
    fun providePresenter(): AdCategoryPresenter {
        return ignorePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so ignorePresenter is already set before super.onCreate can ask
        // providePresenter for it.
        CreateAdComponentHolder.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        arguments?.run {
            // -1 is the fallback when the key is missing; newInstance always stores a rubric id,
            // so the fallback applies only to bundles built elsewhere.
            presenter.setRubricTypeId(getInt("tj.somon.somontj.rubric_id", -1))
        }
        transitArgument(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAdSelectCategoriesBinding.inflate(inflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.retryBlock?.retry?.setSingleOnClickListener { onRetryClick() }

        binding?.adCategories?.adapter = fastAdapter
        initAdapterClickListener(presenter)
        presenter.onAttach()
    }

    override fun onDestroyView() {
        // Clearing the binding before onDetach means any view call that arrives afterwards reaches
        // a null-safe chain and does nothing.
        binding = null
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun setupCategoryListView(categoriesModels: List<CategoryViewModel>) {
        // A new list hides the retry button, for example after a retry succeeds.
        binding?.retryBlock?.retry?.isVisible = false
        super.setupCategoryListView(categoriesModels)
    }

    override fun showRetryBlock() {
        binding?.retryBlock?.retry?.isVisible = true
    }

    private fun onRetryClick() {
        // The button hides at once on tap and stays hidden unless the presenter calls
        // showRetryBlock again.
        binding?.retryBlock?.retry?.isVisible = false
        presenter.onRetryClick()
    }

    override fun showLoadingProgress(showProgress: Boolean) {
        binding?.loading?.loader?.isVisible = showProgress
    }

    companion object {
        fun newInstance(
            rubricId: Int,
            draftItemId: Int,
            type: AdType?,
            isEditMode: Boolean,
            isFromAllCategories: Boolean
        ) =
            AdCategoryFragment().apply {
                // These keys are local strings; the rubric_id literal below is the same one
                // onCreate reads.
                val ARG_DRAFT_ITEM_ID = "tj.somon.somontj.draft_item_id"
                val ARG_ADVERT_TYPE = "tj.somon.somontj.ad_type"
                val IS_EDIT_MODE = "tj.somon.somontj.is_edit_mode"
                val IS_FROM_ALL_CATEGORIES = "tj.somon.somontj.is_from_all_categories"

                arguments = bundleOf(
                    "tj.somon.somontj.rubric_id" to rubricId,
                    IS_FROM_ALL_CATEGORIES to isFromAllCategories
                ).apply {
                    // -1 means there is no draft, so the key is left out rather than stored as -1.
                    if (draftItemId != -1) {
                        putInt(ARG_DRAFT_ITEM_ID, draftItemId)
                    }
                    // A null type is left out of the bundle, so a reader sees the key missing
                    // rather than a null value.
                    if (type != null) {
                        putSerializable(ARG_ADVERT_TYPE, type)
                    }
                    putBoolean(IS_EDIT_MODE, isEditMode)
                }
            }
    }
}
