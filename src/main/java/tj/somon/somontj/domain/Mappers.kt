package tj.somon.somontj.domain

import io.realm.RealmList

import tj.somon.somontj.domain.entity.CreditAttribute
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.UserViewModel
import tj.somon.somontj.domain.remote.AttributeVisibleRemote
import tj.somon.somontj.domain.remote.BaseResponseRemote
import tj.somon.somontj.domain.remote.ClaimRemote
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote
import tj.somon.somontj.domain.remote.CoordinatesRemote
import tj.somon.somontj.domain.translate.ChatTranslateBody
import tj.somon.somontj.domain.translate.TranslationDescription
import tj.somon.somontj.model.AttributeVisible
import tj.somon.somontj.model.BaseResponse
import tj.somon.somontj.model.City
import tj.somon.somontj.model.Claim
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.District
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.Phone
import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.model.Shop
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.User
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.SuggestCategory
import tj.somon.somontj.model.chat.ChatScam
import tj.somon.somontj.model.chat.ChatSuggest
import tj.somon.somontj.model.data.server.request.ChatTranslateRequest
import tj.somon.somontj.model.data.server.response.ChatScamRemote
import tj.somon.somontj.model.data.server.response.ChatSuggestRemote
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.CountryPrefixRemote
import tj.somon.somontj.model.data.server.response.CreditAttributeRemote
import tj.somon.somontj.model.data.server.response.DefaultDistrictRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote
import tj.somon.somontj.model.data.server.response.FastFilterRemote
import tj.somon.somontj.model.data.server.response.LiteAdRemote
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote
import tj.somon.somontj.model.data.server.response.MainScreenInfoRemote
import tj.somon.somontj.model.data.server.response.NotificationSettingsRemote
import tj.somon.somontj.model.data.server.response.RecentSearchesRemote
import tj.somon.somontj.model.data.server.response.RecommendationRemote
import tj.somon.somontj.model.data.server.response.SettingItemRemote
import tj.somon.somontj.model.data.server.response.ShopRemote
import tj.somon.somontj.model.data.server.response.SuggestCategoryRemote
import tj.somon.somontj.model.data.server.response.SuggestedRemote
import tj.somon.somontj.model.data.server.response.UserSettingsRemote
import tj.somon.somontj.model.interactor.toEntity
import tj.somon.somontj.model.system.FilterType
import tj.somon.somontj.presentation.categoies.LiteCategory
import tj.somon.somontj.presentation.categoies.MainScreenInfo
import tj.somon.somontj.retrofit.UserPermissionsRemote
import tj.somon.somontj.retrofit.request.PhoneRemote
import tj.somon.somontj.retrofit.response.CountryPrefix
import tj.somon.somontj.retrofit.response.DefaultDistrict
import tj.somon.somontj.retrofit.response.DocsVerificationResponse
import tj.somon.somontj.retrofit.response.NotificationSettings
import tj.somon.somontj.retrofit.response.SettingItem
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.ui.detail.TranslationDescriptionRemote
import tj.somon.somontj.ui.listing.ListingViewType

/**
 * A null errors list becomes an empty list, so callers can iterate it without a null check.
 */
fun BaseResponseRemote.toDomain(): BaseResponse =
    BaseResponse(status, errors ?: listOf())

/**
 * A missing id becomes an empty string and a missing duration becomes 0.0 after conversion to
 * Double, while format and progress are copied unchanged.
 */
fun CloudinaryVideoRemote.toDomain(): CloudinaryVideo = CloudinaryVideo().apply {
    id = this@toDomain.id ?: ""
    format = this@toDomain.format
    duration = this@toDomain.duration?.toDouble() ?: 0.0
    progress = this@toDomain.progress
}

fun LiteCategoryRemote.toDomain() =
    LiteCategory(id, name, imageUrl, imageRes, serverOrder)

fun CoordinatesRemote.toDomain(): Coordinates = Coordinates(latitude, longitude)

fun ClaimRemote.toDomain(): Claim = Claim(slug, reason)

/**
 * A missing phone becomes an empty string rather than null.
 */
fun PhoneRemote.toDomain(): Phone = Phone(phone ?: "")

/**
 * Only prepay and monthlyPayment get empty-string fallbacks; alifAccount, commission and term are
 * copied as they are.
 */
fun CreditAttributeRemote.toDomain(): CreditAttribute = CreditAttribute().apply {
    alifAccount = this@toDomain.alifAccount
    commission = this@toDomain.commission
    term = this@toDomain.term
    prepay = this@toDomain.prepay ?: ""
    monthlyPayment = this@toDomain.monthlyPayment ?: ""
}

/**
 * Used only by toLiteAd below; it copies six identity and contact fields, and every other User
 * field keeps the value User() gives it.
 */
private fun UserViewModel.toUser(): User = User().apply {
    this.id = this@toUser.id
    this.logo = this@toUser.logo
    this.name = this@toUser.name
    this.companyName = this@toUser.companyName
    this.phone = this@toUser.phone
    this.accountType = this@toUser.accountType
}

/**
 * Builds a listing card from the user's own advert, but takes city and districts from the caller
 * instead of reading them from the advert; districts are added to a new RealmList in the order
 * given.
 */
fun MyAdvert.toLiteAd(city: City, districts: List<District>) = LiteAd().apply {
    id = this@toLiteAd.id
    user = this@toLiteAd.user?.toUser()
    this.city = city
    this.districts = RealmList<District>().apply {
        for (district in districts) add(district)
    }
    title = this@toLiteAd.title
    // Price is passed in its toString form, while a null startPrice becomes an empty string before
    // it reaches the setter.
    setPrice(this@toLiteAd.price.toString())
    currencyId = this@toLiteAd.currencyId
    setStartPrice(this@toLiteAd.startPrice?.toString() ?: "")
    price_description = this@toLiteAd.priceDescription
    top = this@toLiteAd.isInTop
    premium = this@toLiteAd.isInPremium
    // Only each image's url is kept, and imagesCount below counts the same list, so the two always
    // agree here.
    images = RealmList<String>().apply {
        for (image in this@toLiteAd.images) add(image.url)
    }
    // The favorite flag is always cleared for adverts mapped this way.
    favorite_sometimes = false
    thumbUrl = adImage
    imagesCount = this@toLiteAd.images.size
    cityId = this@toLiteAd.cityId
    description = this@toLiteAd.description
    // districtIds comes from the advert's own cityDistricts through toInt(), independent of the
    // districts list passed in, so nothing checks that the two match.
    districtIds = RealmList<Int>().apply {
        for (districtId in this@toLiteAd.cityDistricts) add(districtId.toInt())
    }
    created = createAt
    raised = publicationDate
    creditType = this@toLiteAd.creditType ?: ""
    creditLink = this@toLiteAd.creditLink ?: ""
    floorPlanEnabled = isFloorPlanEnabled
    imeiChecked = isImeiChecked
    whatsapp = this@toLiteAd.whatsapp
    disallowChat = isDisallowChat
    hasOnlineViewing = this@toLiteAd.hasOnlineViewing
    virtualTourLink = this@toLiteAd.virtualTourLink
    top = isInTop
    premium = isInPremium
    recombeeSource = "default"
    viewType = ListingViewType.GRID.value
}

/**
 * Maps a listing item from the server into a LiteAd, delegating nested objects (attributes, city,
 * coordinates, credit attributes, video, districts) to the other mappers here and turning missing
 * values into empty strings, zero or false.
 */
fun LiteAdRemote.toDomain(): LiteAd = LiteAd().apply {
    id = this@toDomain.id
    // The LiteAd category field receives the remote categoryId.
    category = categoryId
    title = this@toDomain.title
    setPrice(this@toDomain.price)
    setStartPrice(this@toDomain.startPrice ?: "")
    price_description = priceDescription
    currencyId = this@toDomain.currencyId
    images = RealmList<String>().apply {
        // allImages is copied verbatim, but imagesCount comes from the separate imgCount field (0
        // when absent), so the two can differ.
        for (image in this@toDomain.allImages) add(image)
    }
    attrsVisible = RealmList<AttributeVisible>().apply {
        // A null attrsVisible yields an empty RealmList, not a null one.
        this@toDomain.attrsVisible?.forEach { add(it.toDomain()) }
    }
    favorite_sometimes = inFavorite
    thumbUrl = this@toDomain.thumbUrl
    imagesCount = imgCount ?: 0
    city = cityObj?.toDomain()
    cityId = this@toDomain.cityId
    // description is filled from templatedTitle, not from a description field.
    description = templatedTitle
    phoneHidden = phoneHide
    districtIds = RealmList<Int>().apply {
        for (districtId in this@toDomain.districtIds) add(districtId.toInt())
    }
    raised = this@toDomain.raised
    created = this@toDomain.created
    coordinates = this@toDomain.coordinates?.toDomain()
    user = this@toDomain.user.toEntity()
    creditType = this@toDomain.creditType ?: ""
    creditAttrs = this@toDomain.creditAttrs?.toDomain()
    creditLink = this@toDomain.creditLink ?: ""
    cloudinaryVideo = this@toDomain.cloudinaryVideo?.toDomain()
    floorPlanEnabled = flatplan
    imeiChecked = this@toDomain.imeiChecked
    whatsapp = this@toDomain.whatsapp
    disallowChat = this@toDomain.disallowChat
    hasOnlineViewing = this@toDomain.hasOnlineViewing
    hasCarCheckReport = hasCarcheckReport
    hasDelivery = delivery
    virtualTourLink = this@toDomain.virtualTourLink
    newInStockLabel = this@toDomain.newInStockLabel
    newToOrderLabel = this@toDomain.newToOrderLabel
    isFromPrice = this@toDomain.isFromPrice
    youtubeLink = videoLink
    internalKey = this@toDomain.internalKey
    listId = this@toDomain.listId ?: ""
    order = this@toDomain.order ?: 0L
    districts = RealmList<District>().apply {
        for (district in this@toDomain.districts ?: listOf()) add(district.toDomain())
    }
    // These nullable flags default to false, so an absent value reads the same as an explicit
    // false.
    top = this@toDomain.top ?: false
    premium = this@toDomain.premium ?: false
    viewed = this@toDomain.viewed ?: false
    favorite = this@toDomain.favorite ?: false
    newAd = this@toDomain.newAd ?: false
    // When the server sends no source, the same "default" value used by toLiteAd is stored.
    recombeeSource = this@toDomain.recombeeSource ?: "default"
    viewType = this@toDomain.viewType
}

fun AttributeVisibleRemote.toDomain(): AttributeVisible = AttributeVisible(
    iconId = iconId,
    measureUnit = measureUnit,
    verboseName = verboseName,
    value = value,
    splitter = splitter
)

/**
 * Each advert and each rubric is mapped one by one with map, so the order of the lists is kept.
 */
fun MainScreenInfoRemote.toDomain(): MainScreenInfo =
    MainScreenInfo(
        advertsCount = advertsCount,
        adverts = adverts.map { it.toDomain() },
        rubrics = rubrics.map { it.toDomain() }
    )

/**
 * Each code is converted with toInt() into postCodes; a null codes list leaves postCodes empty.
 */
fun DistrictRemote.toDomain(): District =
    District().apply {
        id = this@toDomain.id
        name = this@toDomain.name
        slug = this@toDomain.slug
        postCodes = RealmList<Int>().apply {
            this@toDomain.codes?.forEach { add(it.toInt()) }
        }
        coordinates = this@toDomain.coordinates?.toDomain()
    }

fun CityRemote.toDomain(): City =
    City().apply {
        id = this@toDomain.id
        name = this@toDomain.name
        slug = this@toDomain.slug
        serverOrder = this@toDomain.serverOrder
        coordinates = this@toDomain.coordinates?.toDomain()
        cityDistricts = RealmList<District>().apply {
            this@toDomain.districts?.forEach { add(it.toDomain()) }
        }
    }

fun RecentSearchesRemote.toDomain(): RecentSearches =
    RecentSearches(friendlyUrl, title)

fun RecommendationRemote.toDomain(): Recommendation =
    Recommendation(friendlyUrl, title, adverts.map { it.toDomain() })

/**
 * A missing title or url becomes an empty string.
 */
fun ShopRemote.toDomain(): Shop = Shop(title = title ?: "", profileUrl = url ?: "")

/**
 * A missing id or rubricType becomes -1 and missing strings or breadcrumbs become empty, while the
 * boolean rubric flags are passed through unchanged.
 */
fun SuggestedRemote.toDomain(): Suggested = Suggested(
    id = id ?: -1,
    name = name ?: "",
    isHasChildren = isHasChildren,
    img = img ?: "",
    rubricType = rubricType ?: -1,
    rubricTypeSlug = rubricTypeSlug ?: "",
    isAutoRubric = isAutoRubric,
    isJobRubric = isJobRubric,
    isAdultRubric = isAdultRubric,
    breadcrumbs = breadcrumbs ?: listOf()
)

/**
 * Each nullable list is treated as empty; suggestions are built from the remote rubrics field.
 */
fun SuggestCategoryRemote.toDomain(): SuggestCategory =
    SuggestCategory(
        titles = titles ?: listOf(),
        shops = (shops ?: listOf()).map { it.toDomain() },
        suggestions = (rubrics ?: listOf()).map { it.toDomain() }
    )

fun NotificationSettingsRemote.toDomain(): NotificationSettings = NotificationSettings(
    push = (push.orEmpty()).map { it.toDomain() },
    mail = (mail.orEmpty()).map { it.toDomain() },
    messenger = (messenger.orEmpty()).map { it.toDomain() }
)

fun DefaultDistrictRemote.toDomain(): DefaultDistrict =
    DefaultDistrict(id = id, name = name)

fun SettingItemRemote.toDomain(): SettingItem =
    SettingItem(id = id, title = title, isDisabled = isDisabled)

fun CountryPrefixRemote.toDomain(): CountryPrefix = CountryPrefix(
    name = name,
    flagUrl = flagUrl,
    phonePrefix = phonePrefix,
    phoneFormat = phoneFormat
)

/**
 * notificationSettings is mapped without a null check, while defaultDistrict stays nullable; an
 * absent cityId or districtId becomes -1 and absent strings become empty.
 */
fun UserSettingsRemote.toDomain(): UserSettings =
    UserSettings(
        notificationSettings = notificationSettings.toDomain(),
        defaultDistrict = defaultDistrict?.toDomain(),
        name = name ?: "",
        email = email ?: "",
        cityId = cityId ?: -1,
        districtId = districtId ?: -1,
        disabledNotifications = disabledNotifications.orEmpty(),
        advertImagesCount = advertImagesCount ?: 0,
        showPriceChanging = showPriceChanging,
        creditAllowed = creditAllowed,
        logo = logo ?: "",
        companyName = companyName ?: "",
        legalName = legalName ?: "",
        website = website ?: "",
        accountType = accountType ?: "",
        contactPhone = contactPhone ?: ""
    )

/**
 * Arguments are positional, so their order must match the FastFilter constructor; itemType is
 * resolved through FilterType.getType.
 */
fun FastFilterRemote.toDomain(): FastFilter =
    FastFilter(
        name,
        slug,
        FilterType.getType(itemType),
        choices ?: mapOf(),
        values ?: listOf(),
        verboseValues ?: listOf(),
        isDisplayNameForValue ?: false,
        measureUnit ?: "",
        currencyFirst ?: false
    )

/**
 * phrase maps to text and common to isTemplate, which is false when the server omits it.
 */
fun ChatSuggestRemote.toDomain(): ChatSuggest =
    ChatSuggest(text = phrase ?: "", isTemplate = common ?: false)

/**
 * The ids are passed by position, so the order must match the ChatScamRemote constructor; swapping
 * two ids of the same type would still compile.
 */
fun ChatScam.toRemote(): ChatScamRemote = with(this) {
    ChatScamRemote(
        customerId,
        sellerId,
        advertId,
        scammerId,
        text
    )
}

fun TranslationDescriptionRemote.toDomain() = TranslationDescription(
    status = this.status,
    description = this.description
)

/**
 * Positional arguments as well; the order id, advertId, customerId, sellerId must match the
 * ChatTranslateRequest constructor.
 */
fun ChatTranslateBody.toRemote(): ChatTranslateRequest = with(this) {
    ChatTranslateRequest(
        id, advertId, customerId, sellerId
    )
}

/**
 * success is copied unchanged, while a missing URL, session id or token becomes an empty string.
 */
fun DocsVerificationResponse.toDomain(): DocsVerification {
    return DocsVerification(
        success = this.success,
        verificationUrl = this.verificationUrl ?: "",
        sessionId = this.sessionId ?: "",
        sessionToken = this.sessionToken ?: ""
    )
}

/**
 * Copies each permission flag onto a fresh UserPermissions.
 */
fun UserPermissionsRemote.toDomain(): UserPermissions {
    // Keeps the receiver in a named value, because inside with() the word this refers to the new
    // UserPermissions.
    val origin = this
    return with(UserPermissions()) {
        this.phone = origin.phone
        this.whatsapp = origin.whatsapp
        this.email = origin.email
        this.cvForm = origin.cvForm
        this.chat = origin.chat
        this.delivery = origin.delivery

        this.userChat = origin.userChat
        this.postAd = origin.postAd
        this.edit = origin.edit
        this.activate = origin.activate
        this.update = origin.update
        this.top = origin.top
        this.pay = origin.pay
        this.cancelRemove = origin.cancelRemove
        this.deferredRemove = origin.deferredRemove
        return this
    }
}
