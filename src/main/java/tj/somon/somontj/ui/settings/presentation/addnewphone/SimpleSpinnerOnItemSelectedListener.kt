/*
 * No-op spinner selection listener, open so subclasses override only the callback they need.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone

import android.view.View
import android.widget.AdapterView

open class SimpleSpinnerOnItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
