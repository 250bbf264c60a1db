/*
 * Exposes the ad author's profile as observable values for the detail screen. setAd derives the
 * name, member-since text, verification flag, custom fields, other-ads label, avatar and buy
 * button label from the ad's author. quickActionSet follows actionSet through switchMap and
 * condenses it whenever actionSet changes.
 */
package tj.somon.somontj.ui.detail.viewmodel

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import java.util.Date
import tj.somon.somontj.R
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.helpers.FormatHelper

class AuthorViewModel(
    application: Application
) : AndroidViewModel(application) {
    val name = MutableLiveData<String>()
    val from = MutableLiveData<String>()
    val custom = MutableLiveData<String>()
    val presence = MutableLiveData<Boolean>()
    val otherAdsText = MutableLiveData<String>()
    val verified = MutableLiveData<Boolean>()
    val avatar = MutableLiveData<String>()

    val buyButtonText = MutableLiveData<String>()

    val actionSet = MutableLiveData<Set<SellerAction>>(emptySet())
    /**
     * mutableSetOf keeps insertion order, so contacts come first, then CREDIT, then BUYNOW. Other
     * non-contact actions are dropped. For example, two contact actions plus BUYNOW give
     * {CONTACT_SELLER, BUYNOW}, while a single contact action is kept as it is.
     */
    val quickActionSet: LiveData<Set<SellerAction>> = actionSet.switchMap {
        MutableLiveData<Set<SellerAction>>(mutableSetOf<SellerAction>().apply {    // keep actions order
            val contacts = it.filter(SellerAction::contact)
            if (contacts.count() > 1) {
                add(SellerAction.CONTACT_SELLER)
            } else {
                addAll(contacts)
            }
            if (SellerAction.CREDIT in it) add(SellerAction.CREDIT)
            if (SellerAction.BUYNOW in it) add(SellerAction.BUYNOW)
        })
    }

    fun setAd(ad: AdItem) {
        val author = ad.author
        val context = getApplication<Application>()

        name.value = author?.title

        val date: Date? = author?.joined
        // A missing author or join date gives an empty string. Otherwise the verified or plain
        // template is filled with the full month name and the four-digit year.
        val formattedString = if (author == null || date == null) ""
        else if (author.isVerified) {
            context.getString(
                R.string.ad_verified_owner_from,
                FormatHelper.formatFullMonth(context, date.time),
                DateFormat.format("yyyy", date)
            )
        } else {
            context.getString(
                R.string.ad_owner_from,
                FormatHelper.formatFullMonth(context, date.time),
                DateFormat.format("yyyy", date)
            )
        }
        from.value = formattedString

        verified.value = author != null && author.isVerified

        // Each custom field goes on its own line as "name: value". No author or no fields gives an
        // empty string.
        custom.value = author?.customFields?.joinToString("\n") { "${it.name}: ${it.value}" } ?: ""

        otherAdsText.value = context.getString(
            if (author != null && author.isVerified) {
                R.string.ad_owner_ads_verified
            } else {
                R.string.ad_owner_ads
            }
        )
        avatar.value = author?.logo ?: ""

        // A null or empty link name falls back to the generic buy label.
        buyButtonText.value = ad.itemLinkName?.takeIf(String::isNotEmpty) ?: context.getString(R.string.buy)
    }
}
