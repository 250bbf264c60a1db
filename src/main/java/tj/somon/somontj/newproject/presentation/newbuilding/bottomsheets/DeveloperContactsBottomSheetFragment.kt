/*
 * Shows a developer's logo and a list of contact rows in a bottom sheet. newInstance stores the
 * Developer as the arguments, and onCreate injects the SystemProvider that every row's click uses.
 * initWidget reads the developer back, loads the logo, tints its background and builds rows in a
 * fixed order: phones, then email, then WhatsApp, then a spacer. Each row's click hands off to
 * SystemProvider and then closes the sheet.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentDeveloperContactsBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.core.providers.SystemProvider
import tj.somon.somontj.newproject.coreui.items.ContactItem
import tj.somon.somontj.newproject.domain.newbuilding.Developer
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import javax.inject.Inject

class DeveloperContactsBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentDeveloperContactsBinding>(FragmentDeveloperContactsBinding::inflate) {

    /**
     * Set by the app component in onCreate; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var systemProvider: SystemProvider

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.appComponent().inject(this)
    }

    override fun initWidget(binding: FragmentDeveloperContactsBinding) {
        // Keyed by the Developer class's full name; below Tiramisu the deprecated untyped getter
        // is cast instead, and a missing developer throws IllegalArgumentException.
        val developer = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(Developer::class.java.name, Developer::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(Developer::class.java.name) as Developer?
            }
        ) {
            "Required value was null."
        }

        GlideLarixon.with(binding.root)
            .load(developer.logo)
            .into(binding.iconDeveloperPreview)

        // An empty color string skips parsing; Color.parseColor throws for strings it cannot read,
        // and the catch keeps that from crashing the sheet.
        if (developer.color.isNotEmpty()) {
            try {
                binding.iconDeveloperPreview.setBackgroundColor(Color.parseColor(developer.color))
            } catch (ex: Exception) {
                // an unparsable color leaves the default background
            }
        }

        binding.rvItems.adapter = adapter
        // The adapter is attached before this early return, so a developer without contacts shows
        // an empty list with no spacer.
        val contacts = developer.contacts ?: return
        val items = mutableListOf<Item<*>>()
        // One call row per phone, and only the first gets the phone icon; with three numbers, row
        // 0 shows it and rows 1 and 2 have none.
        contacts.phones.forEachIndexed { index, phone ->
            items.add(
                ContactItem(
                    header = resources.getString(R.string.advertise_call),
                    value = phone,
                    iconRes = if (index == 0) R.drawable.ic_contact_owner_phone else null,
                    onClickAction = {
                        systemProvider.handleCallToPhone(it)
                        dismissAllowingStateLoss()
                    }
                )
            )
        }
        if (contacts.email.isNotEmpty()) {
            items.add(
                ContactItem(
                    header = resources.getString(R.string.email_us),
                    value = contacts.email,
                    iconRes = R.drawable.ic_contact_owner_email,
                    onClickAction = {
                        systemProvider.sendEmail(it)
                        dismissAllowingStateLoss()
                    }
                )
            )
        }
        // This row displays the developer's name, while its click passes the WhatsApp value from
        // contacts.
        if (contacts.whatsapp.isNotEmpty()) {
            items.add(
                ContactItem(
                    header = resources.getString(R.string.write_to_us),
                    value = developer.name,
                    iconRes = R.drawable.ic_contact_owner_whatsapp,
                    onClickAction = {
                        systemProvider.handleWhatsappClick(contacts.whatsapp)
                        dismissAllowingStateLoss()
                    }
                )
            )
        }
        // Added last, so the spacer always follows every contact row.
        items.add(SpaceVerticallyItem(R.dimen.margin_20))
        adapter.update(items)
    }

    companion object {
        fun newInstance(
            developer: Developer
        ): DeveloperContactsBottomSheetFragment =
            DeveloperContactsBottomSheetFragment().apply {
                // This must match the key that initWidget reads with.
                arguments = developer.toBundle()
            }
    }
}
