/*
 * Shows a bottom sheet, flagged full-screen, with a header title and a long body in a
 * RecyclerView. Callers build it through newInstance, which wraps the title and description in an
 * AdvertisingText and stores it in the fragment arguments. initWidget later reads that object back
 * from the same bundle, puts its title in the header, wires the close icon and fills the list with
 * a single full-text item. The adapter is a field, so it lives as long as the fragment and is
 * attached to the list there. Creating the fragment with its bare constructor, without those
 * arguments, makes initWidget throw.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.os.Build
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.databinding.FragmentAdvertisingTextBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.AdvertisingTextFullTextItem
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

/**
 * The binding type and its inflate reference are handed to the base class, which inflates the
 * views; this class only fills those views in initWidget.
 */
class AdvertisingTextBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentAdvertisingTextBinding>(FragmentAdvertisingTextBinding::inflate) {

    /**
     * Created once per fragment instance, before any view exists. initWidget attaches it to
     * rvAdvertising and then pushes the item, so the adapter's lifetime follows the fragment
     * rather than any one view hierarchy.
     */
    private val adapter = GroupieAdapter()

    /**
     * Overrides the base class's flag with true for this sheet; nothing in this class reads it.
     */
    override val isFullScreen = true

    /**
     * Runs with the already inflated binding. Order matters: the argument is read first, so a
     * missing bundle fails before any view is touched. After that, the title, close action,
     * adapter and item are set in turn.
     */
    override fun initWidget(binding: FragmentAdvertisingTextBinding) {
        // The argument is stored under the class name by DomainModel.toBundle()
        val text = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) the typed getParcelable(key, Class) is used, which checks
                // the stored object's class. Either branch yields null when arguments is null or
                // the key is absent. requireNotNull then throws IllegalArgumentException, for
                // example for a fragment built with the plain constructor instead of newInstance.
                arguments?.getParcelable(AdvertisingText::class.java.name, AdvertisingText::class.java)
            } else {
                // Older devices only have the untyped overload, which is deprecated from API 33.
                // The suppression silences that warning for this branch alone, and the type
                // parameter casts the result to AdvertisingText.
                @Suppress("DEPRECATION")
                arguments?.getParcelable<AdvertisingText>(AdvertisingText::class.java.name)
            }
        )

        with(binding) {
            // Only title is read here, because description is private in AdvertisingText and
            // cannot be reached from this class. An empty title is shown as an empty header rather
            // than rejected.
            textTitle.text = text.title

            // dismissAllowingStateLoss is used instead of dismiss so that a tap arriving after
            // onSaveInstanceState does not throw IllegalStateException. The cost is that the
            // dismissal may be lost if the activity is later restored from saved state.
            iconClose.setSingleOnClickListener { dismissAllowingStateLoss() }

            // Because the adapter is a field, a recreated view is attached to the same adapter
            // instance, and the update below then resets its contents.
            rvAdvertising.adapter = adapter
            // The body is one item built from a fixed literal held in this method. Paragraphs are
            // split by a blank line (two newlines), so AdvertisingTextFullTextItem receives the
            // whole text as one string with line breaks, and the list gets one row rather than one
            // row per paragraph.
            val item = AdvertisingTextFullTextItem("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed " +
                    "do eiusmod tempor incididunt ut labore et dolore magna aliqua. Faucibus a pellentesque sit amet" +
                    " porttitor eget. Tincidunt dui ut ornare lectus sit. Proin sed libero enim sed. Turpis egestas sed" +
                    " tempus urna et. At volutpat diam ut venenatis. Sit amet mattis vulputate enim nulla aliquet porttitor" +
                    " lacus luctus. Non quam lacus suspendisse faucibus interdum posuere lorem ipsum. Integer quis auctor" +
                    " elit sed vulputate. Consectetur adipiscing elit ut aliquam purus sit amet luctus venenatis. Tellus in" +
                    " hac habitasse platea dictumst vestibulum rhoncus. Nisl rhoncus mattis rhoncus urna neque viverra justo." +
                    " Rhoncus est pellentesque elit ullamcorper dignissim cras. Quis viverra nibh cras pulvinar mattis nunc." +
                    " Dignissim convallis aenean et tortor at risus viverra. In vitae turpis massa sed elementum tempus egestas. Nisi" +
                    " est sit amet facilisis magna etiam tempor orci eu. Elit pellentesque habitant morbi tristique senectus.\n" +
                    "\n" +
                    "Mauris nunc congue nisi vitae suscipit tellus mauris. Dictum varius duis at consectetur lorem donec massa sapien. Sed" +
                    " tempus urna et pharetra pharetra massa massa ultricies mi. Duis at tellus at urna condimentum mattis. Aenean sed" +
                    " adipiscing diam donec adipiscing tristique. Arcu bibendum at varius vel pharetra vel turpis nunc. Ac felis donec et" +
                    " odio. Aliquet porttitor lacus luctus accumsan tortor. Eget nunc lobortis mattis aliquam faucibus purus in. Est ante" +
                    " in nibh mauris cursus mattis molestie. Leo urna molestie at elementum eu facilisis. Molestie ac feugiat sed lectus" +
                    " vestibulum mattis ullamcorper. In est ante in nibh mauris cursus mattis molestie. Ac ut consequat semper viverra" +
                    " nam libero. Tortor vitae purus faucibus ornare suspendisse sed nisi. Mi quis hendrerit dolor magna eget. Tellus" +
                    " rutrum tellus pellentesque eu tincidunt tortor. Diam phasellus vestibulum lorem sed risus ultricies tristique.\n" +
                    "\n" +
                    "Accumsan tortor posuere ac ut consequat. Diam vel quam elementum pulvinar etiam. Sit amet venenatis urna cursus eget nunc" +
                    " scelerisque viverra. Aliquam purus sit amet luctus venenatis lectus. Scelerisque eu ultrices vitae auctor. Sagittis purus" +
                    " sit amet volutpat consequat mauris. Arcu risus quis varius quam quisque id diam. Netus et malesuada fames ac turpis egestas" +
                    " integer eget. Mauris nunc congue nisi vitae suscipit tellus mauris a. Commodo nulla facilisi nullam vehicula ipsum a arcu" +
                    " cursus vitae. Ut ornare lectus sit amet est. Sed vulputate mi sit amet mauris. Vulputate odio ut enim blandit." +
                    " Donec ac odio tempor orci dapibus ultrices. Consequat nisl vel pretium lectus quam id leo. Suspendisse sed nisi lacus sed" +
                    " viverra tellus in hac habitasse. Lectus mauris ultrices eros in cursus turpis massa tincidunt. Tristique nulla aliquet enim" +
                    " tortor at. Cursus eget nunc scelerisque viverra mauris. Ac tortor vitae purus faucibus ornare suspendisse sed nisi.\n" +
                    "\n" +
                    "Vitae justo eget magna fermentum iaculis eu non diam. Odio facilisis mauris sit amet massa vitae. Pellentesque elit" +
                    " eget gravida cum sociis. Ultricies leo integer malesuada nunc. Ullamcorper dignissim cras tincidunt lobortis feugiat" +
                    " vivamus at augue eget. Integer enim neque volutpat ac tincidunt. Enim neque volutpat ac tincidunt. Eget aliquet nibh" +
                    " praesent tristique magna. Interdum varius sit amet mattis vulputate enim. Aenean vel elit scelerisque mauris pellentesque." +
                    " Vitae congue mauris rhoncus aenean vel.\n" +
                    "\n" +
                    "Mi proin sed libero enim sed faucibus. Urna duis convallis convallis tellus. Enim lobortis scelerisque fermentum dui" +
                    " faucibus in ornare. Gravida quis blandit turpis cursus in. Accumsan tortor posuere ac ut. Sagittis orci a scelerisque" +
                    " purus semper eget duis. Consectetur adipiscing elit ut aliquam. Sem viverra aliquet eget sit amet tellus cras. Neque volutpat" +
                    " ac tincidunt vitae semper. Vitae auctor eu augue ut. Nulla posuere sollicitudin aliquam ultrices sagittis orci. Magna etiam" +
                    " tempor orci eu lobortis elementum nibh tellus. Turpis tincidunt id aliquet risus feugiat in. Adipiscing vitae proin sagittis" +
                    " nisl rhoncus mattis rhoncus urna. Adipiscing elit pellentesque habitant morbi tristique.\n" +
                    "\n" +
                    "Quis varius quam quisque id diam vel quam. Arcu cursus vitae congue mauris rhoncus aenean vel elit scelerisque. Vitae congue mauris" +
                    " rhoncus aenean vel elit scelerisque. Augue eget arcu dictum varius duis at consectetur lorem donec. Sed vulputate odio ut enim." +
                    " Varius quam quisque id diam vel quam. At erat pellentesque adipiscing commodo elit at. Sollicitudin nibh sit amet commodo nulla" +
                    " facilisi nullam vehicula ipsum. Lacus luctus accumsan tortor posuere ac. Quis enim lobortis scelerisque fermentum dui faucibus in." +
                    " Imperdiet nulla malesuada pellentesque elit eget gravida. Risus pretium quam vulputate dignissim suspendisse in est ante. Tellus id" +
                    " interdum velit laoreet. Sem viverra aliquet eget sit amet tellus. Ultricies mi quis hendrerit dolor magna eget est lorem. In hendrerit" +
                    " gravida rutrum quisque non. In fermentum posuere urna nec tincidunt praesent. Donec ac odio tempor orci dapibus ultrices in iaculis.\n" +
                    "\n" +
                    "A diam sollicitudin tempor id eu nisl nunc. Mauris sit amet massa vitae tortor condimentum. Gravida arcu ac" +
                    " tortor dignissim convallis aenean et tortor at. Tempus egestas sed sed risus pretium quam vulputate dignissim." +
                    " Lectus vestibulum mattis ullamcorper velit sed. Sollicitudin ac orci phasellus egestas tellus rutrum. Feugiat pretium" +
                    " nibh ipsum consequat nisl vel pretium. Amet venenatis urna cursus eget nunc scelerisque viverra. Tristique risus nec" +
                    " feugiat in. Nec feugiat in fermentum posuere urna nec. Erat nam at lectus urna duis convallis convallis tellus. Nulla" +
                    " facilisi cras fermentum odio eu. Convallis convallis tellus id interdum velit laoreet id donec ultrices. Sollicitudin" +
                    " ac orci phasellus egestas tellus. Posuere morbi leo urna molestie at elementum eu facilisis. Massa vitae tortor condimentum lacinia.\n" +
                    "\n" +
                    "Leo duis ut diam quam nulla. Etiam non quam lacus suspendisse faucibus interdum posuere. Eget nunc scelerisque viverra mauris in. Proin" +
                    " sagittis nisl rhoncus mattis rhoncus urna neque viverra. Erat imperdiet sed euismod nisi porta lorem mollis aliquam ut. Pharetra vel turpis" +
                    " nunc eget lorem dolor sed viverra. Ultricies lacus sed turpis tincidunt id aliquet risus feugiat in. Massa tincidunt dui ut ornare lectus" +
                    " sit amet est. Adipiscing elit pellentesque habitant morbi tristique senectus et netus et. Turpis egestas integer eget aliquet nibh praesent." +
                    " Risus pretium quam vulputate dignissim suspendisse. Amet commodo nulla facilisi nullam vehicula. Bibendum arcu vitae elementum curabitur vitae nunc" +
                    " sed velit dignissim. Egestas sed tempus urna et pharetra pharetra massa massa ultricies. In est ante in nibh mauris. Iaculis urna id volutpat" +
                    " lacus laoreet. Tristique senectus et netus et malesuada fames ac turpis. Blandit turpis cursus in hac habitasse platea dictumst quisque.\n" +
                    "\n" +
                    "Pulvinar proin gravida hendrerit lectus. Sit amet mattis vulputate enim nulla. Velit egestas dui id ornare arcu. Massa sapien faucibus et molestie" +
                    " ac. Erat pellentesque adipiscing commodo elit at imperdiet dui accumsan. Pulvinar neque laoreet suspendisse interdum consectetur libero id." +
                    " Accumsan in nisl nisi scelerisque eu ultrices vitae. Volutpat maecenas volutpat blandit aliquam etiam erat velit scelerisque. Ac feugiat sed lectus" +
                    " vestibulum. Mattis enim ut tellus elementum sagittis. Sapien eget mi proin sed libero enim sed faucibus. Sed nisi lacus sed viverra tellus in." +
                    " In iaculis nunc sed augue lacus viverra vitae congue. Nisi porta lorem mollis aliquam ut. Iaculis eu non diam phasellus vestibulum lorem." +
                    " Fermentum iaculis eu non diam phasellus.\n" +
                    "\n" +
                    "Nibh nisl condimentum id venenatis. Orci nulla pellentesque dignissim enim sit. Hendrerit dolor magna eget est lorem. Eget lorem dolor sed viverra ipsum" +
                    " nunc aliquet bibendum. Dignissim cras tincidunt lobortis feugiat vivamus at augue eget arcu. Sed tempus urna et pharetra pharetra massa. Dignissim" +
                    " cras tincidunt lobortis feugiat vivamus at. Feugiat vivamus at augue eget arcu dictum varius. Ut venenatis tellus in metus vulputate eu scelerisque" +
                    " felis imperdiet. Suspendisse interdum consectetur libero id faucibus nisl tincidunt eget. Ultrices in iaculis nunc sed augue lacus viverra vitae. Est" +
                    " lorem ipsum dolor sit amet consectetur adipiscing. Porttitor leo a diam sollicitudin tempor id eu nisl nunc. Lorem donec massa sapien faucibus et." +
                    " Rhoncus est pellentesque elit ullamcorper dignissim cras. Euismod elementum nisi quis eleifend quam adipiscing vitae.\n" +
                    "\n" +
                    "Ut placerat orci nulla pellentesque dignissim. Urna condimentum mattis pellentesque id nibh. Aliquam malesuada bibendum arcu vitae elementum" +
                    " curabitur vitae nunc. Aliquam eleifend mi in nulla posuere sollicitudin aliquam ultrices. Velit aliquet sagittis id consectetur purus ut faucibus pulvinar." +
                    " Maecenas sed enim ut sem viverra aliquet eget sit amet. In eu mi bibendum neque. Aenean sed adipiscing diam donec. Cras pulvinar mattis nunc sed blandit." +
                    " Cursus sit amet dictum sit amet justo donec.\n" +
                    "\n" +
                    "Nunc lobortis mattis aliquam faucibus purus in. Aliquam eleifend mi in nulla posuere sollicitudin aliquam ultrices. " +
                    "Gravida neque convallis a cras semper auctor neque vitae tempus. Tincidunt eget nullam non nisi est sit. Eget nulla " +
                    "facilisi etiam dignissim diam quis enim lobortis scelerisque. Pellentesque pulvinar pellentesque habitant morbi tristique " +
                    "senectus et. Habitasse platea dictumst vestibulum rhoncus est. Faucibus interdum posuere lorem ipsum dolor. Felis donec et odio " +
                    "pellentesque. Eu lobortis elementum nibh tellus molestie. Enim blandit volutpat maecenas volutpat blandit aliquam.")
            // update replaces whatever the adapter held with this one-element list. Running
            // initWidget again therefore leaves one item instead of appending a duplicate, and
            // Groupie diffs the old and new lists while doing so.
            adapter.update(listOf(item))
        }
    }

    /**
     * Holds the only factory that sets the arguments initWidget needs.
     */
    companion object {

        /**
         * Use this instead of the constructor: the fragment framework re-creates fragments through
         * the no-argument constructor and restores their arguments. State kept in the bundle
         * therefore survives recreation, while constructor parameters would not. Both strings are
         * stored exactly as given, with no blank or length check here.
         */
        fun newInstance(title: String, description: String) =
            AdvertisingTextBottomSheetFragment().apply {
                // The key toBundle writes must match AdvertisingText::class.java.name, which
                // initWidget uses in both getParcelable calls. If either side changes alone,
                // initWidget finds nothing and requireNotNull throws when the sheet opens.
                arguments = AdvertisingText(title = title, description = description).toBundle()
            }
    }
}
