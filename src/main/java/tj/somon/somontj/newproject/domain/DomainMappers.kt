package tj.somon.somontj.newproject.domain

import tj.somon.somontj.domain.remote.CoordinatesRemote
import tj.somon.somontj.newproject.data.LarixonFileRemote
import tj.somon.somontj.newproject.data.newbuilding.DeveloperRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingContactRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingFeatureRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingOfferRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingPageRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingBlockRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingCardFeatureRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingCardRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingGalleryRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingInfoRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingLocationFeatureRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingProgressRemote
import tj.somon.somontj.newproject.domain.common.Coordinates
import tj.somon.somontj.newproject.domain.newbuilding.Developer
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingFeature
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingPage
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlock
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlockType
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCard
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingContact
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingGallery
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingInfo
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingLocationFeature
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgressStatus

/**
 * slug is passed through unchanged, while a missing icon or value becomes "".
 */
fun NewBuildingFeatureRemote.toDomain(): NewBuildingFeature =
    NewBuildingFeature(
        slug = slug,
        iconUrl = iconUrl ?: "",
        value = value ?: ""
    )

fun LarixonFileRemote.toDomain(): LarixonFile =
    LarixonFile(name = name ?: "", url = url ?: "")

/**
 * Latitude and longitude are copied in order with no defaults; callers handle a null
 * CoordinatesRemote with ?. before calling this.
 */
fun CoordinatesRemote.toDomain() = Coordinates(latitude, longitude)

/**
 * contacts stays null when absent, unlike the string and list fields, so a developer with no
 * contact data differs from one with empty phones, whatsapp and email.
 */
fun DeveloperRemote.toDomain(): Developer =
    Developer(
        id = id,
        name = name ?: "",
        logo = logo ?: "",
        address = address ?: "",
        color = color ?: "",
        info = info?.map { it.toDomain() } ?: listOf(),
        contacts = contacts?.toDomain()
    )

/**
 * price is passed on unchanged while the other text fields default to ""; features is mapped
 * directly, with no empty-list fallback like the other lists in this file.
 */
fun NewBuildingOfferRemote.toDomain(): NewBuildingOffer =
    NewBuildingOffer(
        id = id,
        title = title ?: "",
        description = description ?: "",
        price = price,
        squareMeterPrice = squareMeterPrice ?: "",
        image = image ?: "",
        features = features.map { it.toDomain() }
    )

fun NewBuildingInfoRemote.toDomain() =
    NewBuildingInfo(title ?: "", description ?: "")

/**
 * developer is always mapped, so the result always carries a Developer; offers, info and files
 * each fall back to an empty list.
 */
fun NewBuildingRemote.toDomain(): NewBuilding =
    NewBuilding(
        id = id,
        slug = slug ?: "",
        title = title ?: "",
        price = price ?: "",
        pricePerSquare = pricePerSquare ?: "",
        description = description ?: "",
        images = images ?: listOf(),
        logo = logo ?: "",
        location = location ?: "",
        publishDate = publishDate ?: "",
        developer = developer.toDomain(),
        offers = offers?.map { it.toDomain() } ?: listOf(),
        info = info?.map { it.toDomain() } ?: listOf(),
        files = files?.map { it.toDomain() } ?: listOf()
    )

/**
 * A null next becomes "", so code checking for a further page sees an empty string rather than
 * null.
 */
fun NewBuildingPageRemote.toDomain(): NewBuildingPage = NewBuildingPage(
    count = count,
    next = next ?: "",
    pageTitle = pageTitle ?: "",
    sorting = sorting ?: "",
    items = items?.map { it.toDomain() } ?: listOf(),
)

/**
 * The raw type is resolved first; a remote block with only a type, e.g. title null and progress
 * null, maps to title "" and progress empty, while coordinates and developer stay null.
 */
fun NewBuildingBlockRemote.toDomain(): NewBuildingBlock {
    val blockType = NewBuildingBlockType.getType(type)
    return NewBuildingBlock(
        type = blockType,
        title = title ?: "",
        progress = progress?.map { it.toDomain() } ?: listOf(),
        features = features?.map { it.toDomain() } ?: listOf(),
        description = description ?: "",
        images = images ?: listOf(),
        offers = offers?.map { it.toDomain() } ?: listOf(),
        locationFeatures = locationFeatures?.map { it.toDomain() } ?: listOf(),
        coordinates = coordinates?.toDomain(),
        developer = developer?.toDomain(),
        gallery = gallery?.map { it.toDomain() } ?: listOf()
    )
}

fun NewBuildingProgressRemote.toDomain(): NewBuildingProgress = NewBuildingProgress(
    status = NewBuildingProgressStatus.getStatus(status),
    date = date ?: "",
    description = description ?: ""
)

fun NewBuildingCardFeatureRemote.toDomain(): NewBuildingCardFeature = NewBuildingCardFeature(
    id = id,
    iconUrl = iconUrl ?: "",
    description = description ?: ""
)

fun NewBuildingLocationFeatureRemote.toDomain(): NewBuildingLocationFeature = NewBuildingLocationFeature(
    id = id,
    iconUrl = iconUrl ?: "",
    name = name ?: "",
    description = description ?: ""
)

fun NewBuildingContactRemote.toDomain(): NewBuildingContact = NewBuildingContact(
    phones = phones ?: listOf(),
    whatsapp = whatsapp ?: "",
    email = email ?: ""
)

fun NewBuildingGalleryRemote.toDomain(): NewBuildingGallery = NewBuildingGallery(
    id = id,
    slug = slug ?: "",
    title = title ?: "",
    price = price ?: "",
    pricePerSquare = pricePerSquare ?: "",
    location = location ?: "",
    description = description ?: "",
    image = image ?: ""
)

/**
 * project is always mapped and items default to an empty list, so a card with no blocks still
 * carries its project.
 */
fun NewBuildingCardRemote.toDomain(): NewBuildingCard = NewBuildingCard(
    project = this.project.toDomain(),
    items = this.items?.map { it.toDomain() } ?: listOf()
)

/**
 * Rebuilds a gallery entry as a NewBuilding. The gallery's id is not carried over: the building
 * and its empty developer both get id -1. The single image becomes a one-item list, so image
 * "a.jpg" gives ["a.jpg"] and an empty image gives [""]. The parameters left out here (offers,
 * info, files, and the developer's info and contacts) take the constructors' defaults.
 */
fun NewBuildingGallery.toNewBuilding() = NewBuilding(
    id = -1,
    slug = this.slug,
    title = this.title,
    price = this.price,
    pricePerSquare = this.pricePerSquare,
    description = this.description,
    images = listOf(this.image),
    logo = "",
    location = this.location,
    publishDate = "",
    developer = Developer(
        id = -1,
        name = "",
        logo = "",
        address = "",
        color = ""
    )
)
