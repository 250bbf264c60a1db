package tj.somon.somontj.ui.detail.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemClaimBinding
import tj.somon.somontj.model.Claim

/**
 * One reason of the report sheet. A tap on the row or its radio button hands the claim to
 * onClick; checked shows whether it is the chosen one.
 */
class ClaimItem(
    private val claim: Claim,
    private val checked: Boolean,
    private val onClick: (Claim) -> Unit
) : BindableItem<ItemClaimBinding>() {

    override fun getLayout(): Int = R.layout.item_claim

    override fun initializeViewBinding(view: View): ItemClaimBinding = ItemClaimBinding.bind(view)

    override fun bind(viewBinding: ItemClaimBinding, position: Int) {
        viewBinding.textClaim.text = claim.reason
        viewBinding.radioClaim.isChecked = checked
        viewBinding.radioClaim.setOnClickListener { onClick(claim) }
        viewBinding.root.setOnClickListener { onClick(claim) }
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean =
        other is ClaimItem && other.claim.slug == claim.slug

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean =
        other is ClaimItem && other.claim == claim && other.checked == checked
}
