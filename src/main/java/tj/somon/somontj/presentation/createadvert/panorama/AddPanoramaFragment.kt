/*
 * Links are read from the draft, found by id in Realm, and nothing is stored until save. save
 * collects the trimmed non-empty texts and marks each non-blank field that fails the web address
 * pattern. If any field fails, it stops. Otherwise it replaces the draft's list and finishes the
 * activity with RESULT_OK.
 */
package tj.somon.somontj.presentation.createadvert.panorama

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.realm.RealmList
import tj.somon.somontj.R
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.realm.SafeRealm

/**
 * Start screen of the panorama graph: the draft's panorama (360° tour) links, one field each; a
 * field can be added, and saving keeps the links that are web addresses and closes the screen.
 */
class AddPanoramaFragment : Fragment(R.layout.fragment_add_panorama) {

    private val realm = SafeRealm.get().realm()

    /**
     * -1 when the argument is missing; findDraft then finds nothing, and save finishes without
     * storing.
     */
    private val draftId: Int
        get() = arguments?.getInt(ARG_DRAFT_ITEM_ID, -1) ?: -1

    private var linksContainer: LinearLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linksContainer = view.findViewById(R.id.ll_panorama_links)
        val links = findDraft()?.panoramaLinks.orEmpty()
        // An empty list still gets one blank field to type into.
        if (links.isEmpty()) addLinkField(null) else links.forEach { addLinkField(it) }
        view.findViewById<Button>(R.id.btn_add_panorama).setOnClickListener { addLinkField(null) }
        view.findViewById<Button>(R.id.btn_save_panorama).setOnClickListener { save() }
    }

    override fun onDestroyView() {
        linksContainer = null
        super.onDestroyView()
    }

    private fun addLinkField(link: String?) {
        val container = linksContainer ?: return
        val field = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            setHint(R.string.panorama_link_hint)
            setText(link)
        }
        container.addView(field, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun save() {
        val container = linksContainer ?: return
        // Blank fields are dropped; for example, three fields with one left empty store two links.
        val links = (0 until container.childCount)
            .mapNotNull { (container.getChildAt(it) as? EditText)?.text?.toString()?.trim() }
            .filter { it.isNotEmpty() }
        // Blank fields are never marked, so an empty field is not an error.
        val invalid = (0 until container.childCount)
            .mapNotNull { container.getChildAt(it) as? EditText }
            .filter { it.text.isNotBlank() && !Patterns.WEB_URL.matcher(it.text.toString().trim()).matches() }
        invalid.forEach { it.error = getString(R.string.panorama_link_error) }
        // One bad link blocks the whole save and leaves the screen open.
        if (invalid.isNotEmpty()) return

        val draft = findDraft()
        if (draft != null) {
            realm.executeTransaction {
                // The list is replaced, not merged, so cleared fields drop their links.
                draft.panoramaLinks = RealmList<String>().apply { addAll(links) }
            }
        }
        // The result is OK even when no draft was found.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun findDraft(): AdItem? =
        realm.where(AdItem::class.java).equalTo("id", draftId).findFirst()

    companion object {
        const val ARG_DRAFT_ITEM_ID = "tj.somon.somontj.draft_item_id"
    }
}
