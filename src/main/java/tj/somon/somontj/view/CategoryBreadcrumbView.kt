/*
 * A FrameLayout showing one category as breadcrumb text. The constructor inflates the layout, and
 * bind copies category.name into textBreadcrumb.
 */
package tj.somon.somontj.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import tj.somon.somontj.databinding.ViewCategoryBreadcrumbBinding
import tj.somon.somontj.presentation.categoies.Category

class CategoryBreadcrumbView : FrameLayout {

    /**
     * lateinit works because init, called by the only constructor, sets it before bind can run.
     */
    private lateinit var binding: ViewCategoryBreadcrumbBinding

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        binding = ViewCategoryBreadcrumbBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(category: Category) {
        with(binding) {
            textBreadcrumb.text = category.name
        }
    }
}
