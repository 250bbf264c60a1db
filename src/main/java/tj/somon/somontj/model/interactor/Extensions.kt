/*
 * Converts data between server responses, stored Room and Realm entities, and the models the
 * screens use, for categories, adverts and users. It also adds two small view helpers for clicks
 * and text edits. Categories go from response to Room entity to Category. Adverts go from AdModel
 * or MyAdModel to Advert, MyAdvert or LiteAd, and a LiteAd can become an AdItem that is written to
 * Realm. Every date string goes through the private parseDate, so an empty or unparseable date
 * becomes null rather than an error, and the LiteAd conversions read or write Realm through
 * SafeRealm.
 */
package tj.somon.somontj.model.interactor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import io.realm.Realm
import io.realm.RealmList
import java.math.BigDecimal
import java.text.ParseException
import java.util.Date
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONArray
import tj.somon.somontj.domain.entity.Advert
import tj.somon.somontj.domain.entity.Control
import tj.somon.somontj.domain.entity.LarixonImage
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.UserViewModel
import tj.somon.somontj.domain.remote.AdModel
import tj.somon.somontj.domain.remote.ImagesModel
import tj.somon.somontj.domain.remote.MyAdModel
import tj.somon.somontj.domain.remote.UserRemote
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.favorite.Favorites
import tj.somon.somontj.helper.ApiConverter
import tj.somon.somontj.helper.SingleClickListener
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.Author
import tj.somon.somontj.model.City
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.User
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.Viewed
import tj.somon.somontj.model.data.room.CategoryEntity
import tj.somon.somontj.model.data.room.CategoryLiteEntity
import tj.somon.somontj.model.data.server.response.CategoryLiteResponse
import tj.somon.somontj.model.data.server.response.CategoryResponse
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.SafeRealm

/**
 * The caller supplies parentId, because the response does not hold it, while rootParentId is
 * copied from the response unchanged.
 */
fun CategoryLiteResponse.toRoomCategory(parentId: Int?): CategoryLiteEntity {
    return CategoryLiteEntity(
        id = id,
        name = name,
        slug = slug,
        path = path,
        image = image,
        advertsCount = adverts_count,
        priceRequired = price_required,
        jobRubric = is_job_rubric,
        serverOrder = order,
        parentId = parentId,
        rootParentId = rootParentId,
    )
}

/**
 * Nullable rubric flags from the server become false when absent, so the entity always holds plain
 * booleans. The available view types are copied into a new ArrayList for storage.
 */
fun CategoryResponse.toRoomCategory(parentId: Int?): CategoryEntity {
    return CategoryEntity(
        id = id,
        name = name,
        slug = slug,
        path = path,
        image = image,
        advertsCount = adverts_count,
        autoTitle = auto_title,
        allowFreeStuff = allowFreeStuff,
        freeStuffRubric = freeStuffRubric,
        priceRequired = priceRequired,
        jobRubric = isJobRubric,
        serverOrder = order,
        parentId = parentId,
        defaultViewType = view_types.default,
        availableViewTypes = ArrayList(view_types.available),
        rootParentId =  rootParentId,
        isDeliveryRubric = isDeliveryRubric ?: false,
        isVirtualTourRubric = isVirtualTourRubric ?: false,
        hasItemLinkRubric = hasItemLinkRubric ?: false,
        isFloorPlanEnable = isFloorPlanEnabled ?: false,
        isPhoneHide = isPhoneHide ?: false,
        isCloudinaryVideoEnabled = isCloudinaryVideoEnabled ?: false,
        isImeiCheckEnabled = isImeiCheckEnabled ?: false,
        isExchangePossible = isExchangePossible ?: false,
        isShowOtherRegionsAdverts = showOtherRegionsAdverts ?: false,
        isPanoramaEnabled = panoramaEnabled
    ).apply {
        // This is set after construction because it is not a constructor argument, and it stores
        // the string form of the response's features value.
        features = this@toRoomCategory.features.toString()
    }
}

/**
 * Any view type string that ViewType does not recognise falls back to LINE, both for the default
 * and for each available type, so a stored value the app doesn't know never fails here.
 */
fun CategoryEntity.toCategory(): Category {
    return Category(
        id = id,
        name = name,
        slug = slug,
        path = path,
        image = image,
        advertsCount = advertsCount,
        autoTitle = autoTitle,
        allowFreeStuff = allowFreeStuff,
        freeStuffRubric = freeStuffRubric,
        priceRequired = priceRequired,
        jobRubric = jobRubric,
        serverOrder = serverOrder,
        parentId = parent,
        rootParentId =  rootParentId,
        defaultViewType = ViewType.fromOrDefault(defaultViewType, ViewType.LINE),
        availableViewTypes = availableViewTypes.map { ViewType.fromOrDefault(it, ViewType.LINE) },
        isVirtualTourRubric = isVirtualTourRubric,
        isDeliveryRubric = isDeliveryRubric,
        hasItemLinkRubric = hasItemLinkRubric,
        isFloorPlanEnable = isFloorPlanEnable,
        isPhoneHide = isPhoneHide,
        isCloudinaryVideoEnabled = isCloudinaryVideoEnabled,
        isImeiCheckEnabled = isImeiCheckEnabled,
        isExchangePossible = isExchangePossible,
        isShowOtherRegionsAdverts = isShowOtherRegionsAdverts,
        isPanoramaEnabled = isPanoramaEnabled,
        features = features
    )
}

/**
 * The receiver must be a JSON array text whose elements are all objects: malformed text or a
 * non-object element throws from org.json. An input of "[]" yields an empty list, and order
 * follows the array.
 */
fun String.attributesFromString(): java.util.ArrayList<AdAttributeDescription> {
    val attributeDescriptions = arrayListOf<AdAttributeDescription>()
    val jsonAttributes = JSONArray(this)
    val attributeCount = jsonAttributes.length()
    var i = 0
    while (i < attributeCount) {
        attributeDescriptions.add(AdAttributeDescription(jsonAttributes.getJSONObject(i)))
        i++
    }
    return attributeDescriptions
}

@JvmOverloads
fun View.setSingleOnClickListener(delayMillis: Int = 2000, onSingleClick: (View) -> Unit) {
    setOnClickListener(SingleClickListener(delayMillis, onSingleClick))
}

/**
 * Only afterTextChanged forwards anything, passing the whole current text as a String once per
 * edit. The watcher is added alongside any existing ones and is never removed here.
 */
fun EditText.addAfterChangeTextListener(listener: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            listener(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun ImagesModel.toViewModel(): LarixonImage {
    val image = LarixonImage()
    // The id is converted with toInt() because LarixonImage stores an Int.
    image.id = id.toInt()
    image.url = url
    image.orig = orig
    image.floorPlan = isFloorPlan
    return image
}

/**
 * Builds the owner's view of an advert, including payment state, controls and permissions, from
 * the server model.
 */
fun MyAdModel.toViewModel(apiConverter: ApiConverter): MyAdvert {
    val advert = MyAdvert()
    advert.waitingTransactions = waitingTransactions
    advert.currencyId = currencyId
    advert.id = id
    advert.title = title
    advert.slug = slug
    advert.rubric = rubric
    advert.description = description
    advert.cityId = city
    advert.user = if (user != null) user.toViewModel() else null
    // A null or empty price becomes null, and any other string is parsed by BigDecimal, which
    // throws NumberFormatException on non-numeric text; for example "1500.50" becomes 1500.50.
    advert.price =
        if (price == null || price.isEmpty()) null else BigDecimal(price)
    advert.priceDescription = priceDescription
    advert.cityDistricts = cityDistricts
    advert.hitCount = hitCount
    advert.phoneHitCount = phoneHitcount

     // The publication date prefers the raise date and falls back to the creation date when the
     // raise date is missing or fails to parse.
     val publicationDate = parseDate(apiConverter, raiseDate) ?: parseDate(apiConverter, createdDate)
     advert.publicationDate = publicationDate
     advert.createAt = parseDate(apiConverter, createdDate)

    advert.inTop = isInTop
    advert.topPostingBefore = topPostingBefore
    advert.inPremium = isInPremium
    advert.premiumPostingBefore = premiumPostingBefore
    advert.inPaidPosing = isInPaidPosing
    advert.paidPostingBefore = paidPostingBefore
    advert.addPostingBefore = addPostingBefore
    advert.inPaid = isInPaid
    advert.notPaid = isNotPaid
    val viewModels: MutableList<LarixonImage> = ArrayList()
    for (item in images) {
        viewModels.add(item.toViewModel())
    }
    advert.images = viewModels
    advert.status = status
    advert.moderatorComments = moderatorComment
    advert.followingLifting = parseDate(apiConverter, followingLifting)
    advert.isEditable = isEditable
    advert.isAllowDeferredRemove = isAllowDeferredRemove
    advert.deferredRemoveInfo = deferredRemoveInfo
    advert.isAllowCancelRemove = isAllowCancelRemove
    advert.isDisallowChat = isDisallowChat
    // A non-empty chosen phone wins. Otherwise the user's phone is used if a user exists, and if
    // not, phone is left as MyAdvert sets it by default.
    when {
        chosenPhone.isNullOrEmpty() -> {
            user?.let { advert.phone = it.phone }
        }
        else -> advert.phone = chosenPhone
    }
    // The thumbnail here is the url of the first image, even if it is empty.
    if (images.isNotEmpty()) {
        advert.adImage = images.first().url
    }
    advert.category = rubric
    advert.isPhoneHidden = isPhoneHide
    // When controls is null, advert.controls keeps its default. Each control model is mapped one
    // to one, and popupMessage is null when the control has no popup.
    controls?.let {
        advert.controls = it.map { controlModel ->
            Control().apply {
                action = controlModel.action
                info = controlModel.info
                name = controlModel.name
                popupMessage = controlModel.popup?.message
                show = controlModel.show
            }
        }
    }
    advert.publishBlocks = publishBlocks
    advert.startPrice =
        if (startPrice == null || startPrice.isEmpty()) null else BigDecimal(startPrice)
    advert.creditType = creditType
    advert.creditLink = creditLink
    advert.creditAttrs = creditAttrs
    advert.hasDelivery = hasDelivery
    advert.hasOnlineViewing = hasOnlineViewing
    advert.whatsapp = whatsapp
    advert.floorPlanEnabled = isFloorPlanEnabled
    advert.imeiChecked = isImeiChecked
    advert.virtualTourLink = virtualTourLink
    advert.cloudinaryVideo = cloudinaryVideo
    advert.youtubeLink = youtubeLink
    advert.permissions =
        if (permissions != null) toDomain(permissions) else null
    advert.surveyApiUrl = surveyApiUrl
    advert.viewType = viewType

    return advert
}

/**
 * Builds the lighter public advert model used in lists.
 */
fun AdModel.toViewModel(apiConverter: ApiConverter): Advert {
    val advert = Advert()
    advert.adId = id
    advert.price =
        if (price == null || price.isEmpty()) null else BigDecimal(price)
    advert.category = rubric
    advert.title = title
    advert.inPremium = isInPremium
    advert.inTop = isInTop
    advert.priceDescription = priceDescription
    // This takes the first image with a non-empty url but stores its orig, so adImage can still be
    // null if that image has no orig.
    advert.adImage =
        images.firstOrNull { !it.url.isNullOrEmpty() }?.orig
    val createdDate = parseDate(apiConverter, createdDate)
    val raiseDate = parseDate(apiConverter, raiseDate)
    val publicationDate = raiseDate ?: createdDate
    advert.publicationDate = publicationDate
    advert.createAt = createdDate
    advert.hitCount = hitCount
    advert.phoneHitCount = phoneHitcount
    advert.status = status
    // The safe call leaves author null for a null user, instead of the empty UserViewModel that
    // toViewModel would return for a null receiver.
    advert.author = user?.toViewModel()
    return advert
}

/**
 * This maps to the stored User, and unlike toViewModel it also copies cardHeaderColour.
 */
fun UserRemote.toEntity(): User {
    val user = User()
    user.id = id
    user.accountType = accountType
    user.companyName = companyName
    user.contactPhone = contactPhone
    user.hasEmail = hasEmail
    user.joined = joined
    user.legalName = legalName
    user.verified = verified
    user.logo = logo
    user.name = name
    user.phone = phone
    user.website = website
    user.cardHeaderColour = cardHeaderColour
    return user
}

/**
 * Builds a LiteAd for recommendations: the City object comes from the caller, while cityId comes
 * from the model. It does blocking work: a favourites lookup and a Realm query per call.
 */
fun AdModel.toLiteAd(
    apiConverter: ApiConverter,
    city: City?,
): LiteAd {
    val ad = LiteAd()
    ad.id = id
    ad.category = rubric
    ad.description = description
    // The key always uses order 1 and isTop false, whatever isInTop holds; for id 42 it is
    // "recommendation.1.42.".
    ad.internalKey = buildInternalKey("recommendation", 1, false, id)
    ad.title = title
    ad.setPrice(price)
    ad.currencyId = currencyId
    ad.isPremium = isInPremium
    ad.isTop = isInTop
    ad.user = user?.toEntity()
    ad.cityId = this.city
    ad.city = city
    // District ids and image strings are copied into RealmLists because LiteAd holds them as Realm
    // list fields.
    val districtIds = RealmList<Int>()
    for (id in cityDistricts) {
        districtIds.add(id)
    }
    ad.districtIds = districtIds
    val images = RealmList<String>()
    for (image in allImages) {
        images.add(image)
    }
    ad.images = images
    // The thumbnail is the first non-null url from the image models, which may differ from the
    // first entry of allImages.
    ad.thumbUrl = this.images
        .mapNotNull {
            it.url
        }
        .firstOrNull()
    ad.isFavorite = Favorites.isFavorite(id)
    ad.raised = parseDate(apiConverter, raiseDate)
    ad.viewType = viewType
    // A Realm instance is opened just for this lookup and closed by use. The ad counts as viewed
    // when a Viewed record with the same id exists.
    SafeRealm.get().realm.use { realm ->
        ad.isViewed = realm.where(Viewed::class.java).equalTo("id", id).findFirst() != null
    }
    return ad
}

// Key format: "<prefix>.<order>.<id>.<top marker or empty>"
private fun buildInternalKey(prefix: String, order: Int, isTop: Boolean, id: Int): String {
    // For prefix "recommendation", order 1, id 42 and isTop true this gives
    // "recommendation.1.42.top"; with isTop false the key ends in a dot.
    return "$prefix.$order.$id.${if (isTop) "top" else ""}"
}

/**
 * A null or empty string gives null without calling the converter. A ParseException also gives
 * null, but any other exception from the converter propagates. The returned epoch value is used as
 * milliseconds by Date(long).
 */
private fun parseDate(converter: ApiConverter, dateString: String?): Date? {
    var date: Date? = null
    if (!dateString.isNullOrEmpty()) {
        date = try {
            Date(converter.parseDateAsEpoch(dateString))
        } catch (e: ParseException) {
            null
        }
    }
    return date
}

/**
 * The receiver may be null, which gives a UserViewModel with only its default values.
 */
fun UserRemote?.toViewModel(): UserViewModel {
    if (this == null) {
        return UserViewModel()
    }
    val model = UserViewModel()
    model.id = id
    model.accountType = accountType
    model.companyName = companyName
    model.contactPhone = contactPhone
    model.hasEmail = hasEmail
    model.joined = joined
    model.legalName = legalName
    model.logo = logo
    model.name = name
    model.phone = phone
    model.verified = verified
    model.website = website
    return model
}

/**
 * Copies the ad field by field through its setters. A null creditLink or listId becomes an empty
 * string in the copy.
 */
fun LiteAd.cloneAd(): LiteAd {
    val ad = LiteAd()
    ad.id = id
    ad.category = category
    ad.title = title
    ad.setPrice(priceString)
    ad.setStartPrice(startPriceString)
    ad.setPrice_description(price_description)
    ad.images = images
    ad.setFavorite_sometimes(isFavorite_sometimes)
    ad.thumbUrl = thumbUrl
    ad.imagesCount = imagesCount
    ad.cityId = cityId
    ad.setPrice_description(price_description)
    ad.setPhoneHidden(isPhoneHidden)
    ad.districtIds = districtIds
    ad.raised = raised
    ad.created = created
    ad.coordinates = coordinates
    ad.user = user
    ad.creditType = creditType
    ad.creditAttrs = creditAttrs
    ad.creditLink = if (creditLink != null) creditLink else ""
    ad.cloudinaryVideo = cloudinaryVideo
    ad.isFloorPlanEnabled = isFloorPlanEnabled
    ad.isImeiChecked = isImeiChecked
    ad.whatsapp = whatsapp
    ad.isDisallowChat = isDisallowChat
    ad.isHasOnlineViewing = isHasOnlineViewing
    ad.setHasCarCheckReport(hasCarCheckReport)
    ad.isHasDelivery = isHasDelivery
    ad.virtualTourLink = virtualTourLink
    ad.newInStockLabel = newInStockLabel
    ad.newToOrderLabel = newToOrderLabel
    ad.isFromPrice = isFromPrice
    ad.youtubeLink = youtubeLink
    ad.internalKey = internalKey
    ad.setListId(if (listId != null) listId else "")
    ad.order = order
    ad.city = city
    ad.districts = districts
    ad.isTop = isTop
    ad.setPremium(isPremium)
    ad.isViewed = isViewed
    ad.isFavorite = isFavorite
    ad.setNewAd(isNewAd)
    ad.isJobRubric = isJobRubric
    return ad
}

/**
 * Turns a list ad into a detail AdItem, so a detail screen can start from data already loaded for
 * the list.
 */
fun LiteAd.toAdItem(): AdItem {
    val item = AdItem()
    item.id = id
    item.title = title
    // toPlainString avoids exponent notation: a price held as 1E+3 becomes "1000".
    item.price = price?.toPlainString()
    item.startPrice = startPrice?.toPlainString()
    item.currencyId = currencyId
    item.priceDescription = price_description
    item.isPriceFrom = isFromPrice
    item.thumbUrl = thumbUrl
    item.imagesCount = imagesCount
    item.city = cityId
    item.notPaid = isNotPaid
    item.status = status
    // The creation time is formatted with Joda's ISO dateTime format, which includes milliseconds
    // and the default zone offset. A null created date leaves createdDate unset.
    created?.time?.let {
        item.createdDate = ISODateTimeFormat.dateTime().print(it)
    }
    item.raiseDate = raised
    item.description = description
    item.creditType = creditType
    item.creditLink = creditLink
    item.isFloorPlanEnabled = isFloorPlanEnabled
    item.isImeiChecked = isImeiChecked
    item.virtualTourLink = virtualTourLink
    item.hasDelivery = isHasDelivery
    item.hasOnlineViewing = isHasOnlineViewing
    item.isDisallowChat = isDisallowChat
    item.isPremium = isPremium
    val adImages = RealmList<AdImage>()
    // Each image string becomes an AdImage with false as its second argument and this ad's id.
    adImages.addAll(images.map { AdImage(it, false, this.id) })
    item.images = adImages
    item.coordinates = coordinates
    item.category = category
    item.setHidePhone(isPhoneHidden)
    item.cloudinaryVideo = cloudinaryVideo
    item.videoLink = youtubeLink
    item.author = user?.toAuthor()
    // The tag records that this item was built from a LiteAd.
    item.withTag("from_lite_ad")
    return item
}

/**
 * Writes the item in a synchronous transaction only when no AdItem with the same id exists yet, so
 * an existing stored record is never overwritten. Either way, the returned object is the one built
 * here.
 */
fun LiteAd.toAdItemAndSave(): AdItem {
    val item: AdItem = toAdItem()
    SafeRealm.get()
        .realm()
        .executeTransaction { realm: Realm ->
            if (realm.where(AdItem::class.java).equalTo("id", item.id).findFirst() == null) {
                realm.copyToRealmOrUpdate<AdItem>(item)
            }
        }
    return item
}

/**
 * Copies the stored user's contact, social and company fields onto a new Author for the advert
 * detail model.
 */
fun User.toAuthor(): Author {
    val author = Author()
    author.id = id
    author.name = name
    author.legalName = legalName
    author.phone = phone
    author.email = email
    author.companyName = companyName
    author.whatsapp = whatsapp
    author.logo = logo
    author.contactPhone = contactPhone
    author.joined = joined
    author.telegram = telegram
    author.isHasEmail = isHasEmail
    author.ok = ok
    author.website = website
    author.viber = viber
    author.facebook = facebook
    author.isVerified = isVerified
    author.instagram = instagram
    author.accountType = accountType
    return author
}
