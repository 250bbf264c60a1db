package tj.somon.somontj.view.menu

import android.content.Context
import android.util.AttributeSet

/**
 * The app's row of menu actions (the root of menu_item2): a toolbar-style action menu view that
 * lays out menu items as icons and overflow.
 */
class ActionMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.ActionMenuView(context, attrs)
