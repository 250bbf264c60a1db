package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.domain.UserPermissions
import tj.somon.somontj.domain.entity.CreditAttribute
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.PublishBlock
import tj.somon.somontj.retrofit.UserPermissionsRemote

/**
 * One of the user's own adverts with everything its page needs: paid-service state, the actions
 * the owner may take (controls) and the moderation state. Dates stay strings for the ApiConverter.
 * The keys are those of the advert payload, so the JSON written back from this model can be read
 * as an AdItem.
 */
data class MyAdModel(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("rubric")
    val rubric: Int = 0,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("city")
    val city: Int = 0,

    @SerializedName("city_districts")
    val cityDistricts: List<Int> = emptyList(),

    @SerializedName("user")
    val user: UserRemote? = null,

    @SerializedName("currency_id")
    val currencyId: Int? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("start_price")
    val startPrice: String? = null,

    @SerializedName("price_description")
    val priceDescription: String? = null,

    @SerializedName("hit_count")
    val hitCount: Int = 0,

    @SerializedName("phone_hitcount")
    val phoneHitcount: Int = 0,

    @SerializedName("raise_dt")
    val raiseDate: String? = null,

    @SerializedName("created_dt")
    val createdDate: String? = null,

    @SerializedName("in_top")
    val isInTop: Boolean = false,

    @SerializedName("top_posting_before")
    val topPostingBefore: String? = null,

    @SerializedName("in_premium")
    val isInPremium: Boolean = false,

    @SerializedName("premium_posting_before")
    val premiumPostingBefore: String? = null,

    @SerializedName("in_paid_posting")
    val isInPaidPosing: Boolean = false,

    @SerializedName("paid_posting_before")
    val paidPostingBefore: String? = null,

    @SerializedName("add_posting_before")
    val addPostingBefore: String? = null,

    @SerializedName("in_paid")
    val isInPaid: Boolean = false,

    @SerializedName("not_paid")
    val isNotPaid: Boolean = false,

    @SerializedName("waiting_transactions")
    val waitingTransactions: List<WaitingTransaction>? = null,

    @SerializedName("images")
    val images: List<ImagesModel> = emptyList(),

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("moderator_comment")
    val moderatorComment: String? = null,

    @SerializedName("following_lifting")
    val followingLifting: String? = null,

    @SerializedName("is_editable")
    val isEditable: Boolean = false,

    @SerializedName("allow_deferred_remove")
    val isAllowDeferredRemove: Boolean = false,

    @SerializedName("deferred_remove_info")
    val deferredRemoveInfo: String? = null,

    @SerializedName("allow_cancel_remove")
    val isAllowCancelRemove: Boolean = false,

    @SerializedName("disallow_chat")
    val isDisallowChat: Boolean = false,

    @SerializedName("chosen_phone")
    val chosenPhone: String? = null,

    @SerializedName("phone_hide")
    val isPhoneHide: Boolean = false,

    @SerializedName("controls")
    val controls: List<ControlModel>? = null,

    @SerializedName("publish_blocks")
    val publishBlocks: List<PublishBlock>? = null,

    @SerializedName("credit_type")
    val creditType: String? = null,

    @SerializedName("credit_link")
    val creditLink: String? = null,

    @SerializedName("credit_attrs")
    val creditAttrs: CreditAttribute? = null,

    @SerializedName("delivery")
    val hasDelivery: Boolean = false,

    @SerializedName("has_online_viewing")
    val hasOnlineViewing: Boolean = false,

    @SerializedName("whatsapp")
    val whatsapp: String? = null,

    @SerializedName("flatplan")
    val isFloorPlanEnabled: Boolean = false,

    @SerializedName("imei_checked")
    val isImeiChecked: Boolean = false,

    @SerializedName("virtual_tour_link")
    val virtualTourLink: String? = null,

    @SerializedName("cloudinary_video")
    val cloudinaryVideo: CloudinaryVideo? = null,

    @SerializedName("video_link")
    val youtubeLink: String? = null,

    @SerializedName("permissions")
    val permissions: UserPermissionsRemote? = null,

    @SerializedName("survey_api_url")
    val surveyApiUrl: String? = null,

    @SerializedName("view_type")
    val viewType: String? = null
) {

    /**
     * Converts the advert's permissions to the domain type.
     */
    fun toDomain(permissions: UserPermissionsRemote): UserPermissions = permissions.toDomain()

    /**
     * One action the owner may take on the advert; popup, when present, is confirmed before the
     * action runs.
     */
    data class ControlModel(
        @SerializedName("action")
        val action: String? = null,

        @SerializedName("info")
        val info: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("popup")
        val popup: PopupModel? = null,

        @SerializedName("show")
        val show: Boolean = false
    )

    // Holds only the text of a control's confirmation. A control without the popup key has popup
    // null, while one whose popup object lacks message gets a PopupModel whose message is null, so
    // both levels need a null check before a message can be shown. As a data class with one
    // property, two popups are equal exactly when their message texts are equal.
    data class PopupModel(
        @SerializedName("message")
        val message: String? = null
    )
}
