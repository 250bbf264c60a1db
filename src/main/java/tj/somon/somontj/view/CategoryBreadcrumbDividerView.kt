/*
 * A FrameLayout that inflates the breadcrumb divider layout into itself when constructed and
 * offers no bind method.
 */
package tj.somon.somontj.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import tj.somon.somontj.databinding.ViewCategoryBreadcrumbDividerBinding

class CategoryBreadcrumbDividerView : FrameLayout {

    /**
     * Set in init but never read in this class.
     */
    private var binding: ViewCategoryBreadcrumbDividerBinding? = null

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        binding = ViewCategoryBreadcrumbDividerBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
