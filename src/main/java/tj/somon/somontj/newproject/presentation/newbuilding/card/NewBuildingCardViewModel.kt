/*
 * Shows the detail card for one new building as a list of Groupie items, driven by the NewBuilding
 * passed in at creation. On creation the view model pushes a loading list, asks the repository for
 * the card by the building's slug, and on success replaces the list with the built items; on
 * failure it shows a header with an error row that can restart the load. buildItems lays out the
 * fixed header parts, buildBlockItems turns each typed block into a list item, and
 * buildNewBuildingCard assembles the card content from the passed building plus fixed values. Item
 * click lambdas either call navigate or push one-off NewBuildingCardState.Effect values through
 * the same sendStateToUi channel as screen state.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card

import com.xwray.groupie.Group
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import kotlin.random.Random
import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.newproject.coreui.items.CommonListErrorItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.NewBuildingGalleryBlockItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingAdvertisingTextItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardAmenitiesFeatureBlockItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardButtonItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardCompanyItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardConstructionBlockItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardDeveloperItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardFeatureItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardGalleryBlockItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardLoadingFeatureItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardLocationFeatureBlockItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardMapItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardOffersBlockItem
import tj.somon.somontj.newproject.domain.LarixonFile
import tj.somon.somontj.newproject.domain.common.Coordinates
import tj.somon.somontj.newproject.domain.common.ImagesInfo
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingFeature
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer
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
import tj.somon.somontj.newproject.domain.toNewBuilding
import tj.somon.somontj.newproject.repository.NewBuildingRepository
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.ui.settings.vw.NavigationCommand

class NewBuildingCardViewModel @AssistedInject constructor(
    @Assisted private val glide: GlideLarixon,
    @Assisted private val newBuilding: NewBuilding,
    private val repository: NewBuildingRepository,
    private val resources: ResourceManager,

    ) : BaseViewModel<NewBuildingCardEvent, NewBuildingCardState>() {

    @AssistedFactory
    interface Factory {
        fun create(
            glide: GlideLarixon,
            newBuilding: NewBuilding,
        ): NewBuildingCardViewModel
    }

    /**
     * Returns whatever uiState holds when the base class asks for it. uiState is reassigned only
     * in the success branch of loadNewBuildingCard; the loading and error lists are sent as copies
     * without being saved, so before the first success this returns the initial UiState().
     */
    override fun getDefaultScreenState(): NewBuildingCardState = uiState

    /**
     * Single source for the list currently considered loaded; every later state is derived from it
     * with copy.
     */
    private var uiState = NewBuildingCardState.UiState()

    /**
     * The init block must stay below the uiState declaration, because Kotlin runs property
     * initializers and init blocks in declaration order; above it, uiState would still be null
     * when the loading list is built.
     */
    init {
        // The loading list goes out first, so the screen has a header and placeholder rows before
        // the repository answers.
        sendStateToUi(uiState.copy(listItems = startLoadingItems()))
        loadNewBuildingCard()
    }

    /**
     * Only the Back event is handled here, and it becomes a back navigation command.
     */
    fun processUIEvent(event: NewBuildingCardEvent) {
        when (event) {
            NewBuildingCardEvent.Back -> navigate(NavigationCommand.Back)
        }
    }


    /**
     * Each call makes a new subscription and hands it to the base class through connect. The error
     * branch shows errorItems without touching uiState; that list's reload action calls this
     * method again.
     */
    private fun loadNewBuildingCard() {

        connect(
            repository.getNewBuildingCard(newBuilding.slug)
                .subscribeBy(
                    onError = {
                        sendStateToUi(uiState.copy(listItems = errorItems()))
                    },
                    onSuccess = {
                        // The screen is filled from mock content, not from the loaded card
                        uiState = uiState.copy(
                            listItems = buildItems(
                                newBuildingCard = buildNewBuildingCard(),
                            )
                        )

                        sendStateToUi(uiState)
                    }
                )
        )
    }


    /**
     * Builds the list shown while the card loads. The header is built from the passed newBuilding,
     * so the company block is visible at once; a spacer of x8, eight copies of the same
     * NewBuildingCardLoadingFeatureItem object and a closing x16 spacer follow.
     */
    private fun startLoadingItems(): List<Group> {
        return buildList {
            add(
                NewBuildingCardCompanyItem(
                    glide = glide,
                    newBuilding = newBuilding,
                )
            )
            add(
                SpaceVerticallyItem(R.dimen.x8)
            )
            // Eight rows are added; because the item is referenced without a constructor call, all
            // eight entries are the same instance.
            repeat(8) {
                add(
                    NewBuildingCardLoadingFeatureItem
                )
            }
            add(
                SpaceVerticallyItem(R.dimen.x16)
            )
        }
    }

    /**
     * Error list: the same company header as the loading list, then one error row with the common
     * error message.
     */
    private fun errorItems(): List<Group> {
        return buildList {
            add(
                NewBuildingCardCompanyItem(
                    glide = glide,
                    newBuilding = newBuilding,
                )
            )
            // The reload action shows the loading list again before restarting the request, so a
            // repeated tap during loading starts one more subscription.
            add(
                CommonListErrorItem(
                    description = resources.getString(R.string.error_common_message),
                    onReloadAction = {
                        sendStateToUi(uiState.copy(listItems = startLoadingItems()))
                        loadNewBuildingCard()
                    }

                )
            )
        }
    }

    /**
     * Builds the final list in this order: company header, the project info rows, the brochures
     * button, every block from buildBlockItems, the developer item, and a closing spacer. Sections
     * whose lists are empty are skipped together with the spacer in front of them.
     */
    private fun buildItems(
        newBuildingCard: NewBuildingCard,
    ): List<Group> {
        // The header, info rows and files come from the card's project rather than from the
        // constructor's newBuilding, so values overridden in the card replace those from the list
        // screen.
        val project = newBuildingCard.project
        return buildList {

            add(
                NewBuildingCardCompanyItem(
                    glide = glide,
                    newBuilding = project,
                )
            )

            // With an empty info list neither the x8 spacer nor any feature row is added.
            if (project.info.isNotEmpty()) {
                add(
                    SpaceVerticallyItem(R.dimen.x8)
                )
                // One title/value row per info entry, in list order; for example, the entry with
                // title Floors and description "2, 3" becomes a row showing those two strings.
                project.info.forEach { info ->
                    add(
                        NewBuildingCardFeatureItem(
                            title = info.title,
                            value = info.description,
                        )
                    )
                }
            }

            // The brochures button appears only when the project has at least one file.
            if (project.files.isNotEmpty()) {
                add(
                    SpaceVerticallyItem(R.dimen.x16)
                )
                // Tapping the button emits a ShowBrochuresScreen effect that carries the same
                // localized title and the full files list.
                add(
                    NewBuildingCardButtonItem(
                        title = resources.getString(R.string.brochures),
                        iconRes = R.drawable.new_pdf_24,
                        onClickAction = {
                            sendStateToUi(
                                NewBuildingCardState.Effect.ShowBrochuresScreen(
                                    title = resources.getString(R.string.brochures),
                                    files = project.files
                                )
                            )
                        }
                    )
                )
            }


            // Block items are inserted between the brochure button and the developer item, keeping
            // the order of newBuildingCard.items.
            addAll(
                buildBlockItems(
                    newBuildingCard = newBuildingCard
                )
            )

            // The developer block is always added; its contact action hands the developer object
            // to ShowContactDetail.
            add(
                NewBuildingCardDeveloperItem(
                    glide = glide,
                    developer = newBuildingCard.project.developer,
                    onContactClickAction = { developer ->
                        sendStateToUi(NewBuildingCardState.Effect.ShowContactDetail(developer))
                    }
                )
            )

            // Closing spacer so the last item does not sit flush against the bottom of the list.
            add(
                SpaceVerticallyItem(R.dimen.x16)
            )
        }
    }

    /**
     * Maps each block to at most two list items according to its type. Most types are dropped when
     * their own data list is empty, types not listed in the when produce nothing, and the output
     * keeps the input order.
     */
    private fun buildBlockItems(newBuildingCard: NewBuildingCard): List<Group> {
        val blocks = newBuildingCard.items

        return buildList {


            // Order matters: the first block in items is the first one rendered below the header
            // section.
            blocks.forEach { block ->

                when (block.type) {

                    // Gallery entries are converted to NewBuilding, and a tap navigates with a
                    // self action of this card fragment, so another card opens on top of this one
                    // with the tapped building's bundle.
                    NewBuildingBlockType.PROJECTS_GALLERY -> {
                        if (block.gallery.isNotEmpty()) {
                            add(
                                NewBuildingGalleryBlockItem(
                                    glide = glide,
                                    title = block.title,
                                    newBuildings = block.gallery.map { it.toNewBuilding() },
                                    onNewBuildingClickAction = { newBuilding ->
                                        navigate(
                                            NavigationCommand.To(
                                                R.id.action_newBuildingCardFragment_self,
                                                newBuilding.toBundle()
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }

                    // The see-more lambda receives a title and progress list from the item and
                    // passes them unchanged into ShowConstructionScreen.
                    NewBuildingBlockType.CONSTRUCTION_PROGRESS -> {
                        if (block.progress.isNotEmpty()) {
                            add(
                                NewBuildingCardConstructionBlockItem(
                                    title = block.title,
                                    items = block.progress,
                                    onSeeMoreClickAction = { title, progress ->
                                        sendStateToUi(
                                            NewBuildingCardState.Effect.ShowConstructionScreen(
                                                title = title,
                                                constructions = progress
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }

                    // This type can yield two items. The feature list item is added only when
                    // features exist, while the map item depends solely on non-null coordinates,
                    // so a block with coordinates but no features still shows a map.
                    NewBuildingBlockType.LOCATION_FEATURES -> {
                        if (block.locationFeatures.isNotEmpty()) {
                            add(
                                NewBuildingCardLocationFeatureBlockItem(
                                    glide = glide,
                                    title = block.title,
                                    features = block.locationFeatures,
                                    onSeeMoreClickAction = { title, features ->
                                        sendStateToUi(
                                            NewBuildingCardState.Effect.ShowLocationFeaturesScreen(
                                                title = title,
                                                features = features
                                            )
                                        )
                                    }
                                )
                            )
                        }

                        // A null coordinates value adds no map item.
                        block.coordinates?.let { coordinates ->
                            add(
                                NewBuildingCardMapItem(
                                    glide = glide,
                                    coordinates = coordinates
                                )
                            )
                        }
                    }

                    // Amenities additionally carry the block description, which the item receives
                    // alongside the feature list.
                    NewBuildingBlockType.FEATURES -> {
                        if (block.features.isNotEmpty()) {
                            add(
                                NewBuildingCardAmenitiesFeatureBlockItem(
                                    glide = glide,
                                    title = block.title,
                                    description = block.description,
                                    features = block.features,
                                    onSeeMoreClickAction = { title, features ->
                                        sendStateToUi(
                                            NewBuildingCardState.Effect.ShowAmenitiesFeaturesScreen(
                                                title = title,
                                                features = features
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }

                    // Image galleries have no click action here; only the title and image list are
                    // handed over.
                    NewBuildingBlockType.IMAGE_GALLERY -> {
                        if (block.images.isNotEmpty()) {
                            add(
                                NewBuildingCardGalleryBlockItem(
                                    glide = glide,
                                    title = block.title,
                                    images = block.images,
                                )
                            )
                        }
                    }

                    // Unlike the other types, advertising text is added without any emptiness
                    // check, so a block with blank title and description still yields an item.
                    NewBuildingBlockType.ADVERTISING_TEXT -> {
                        add(
                            NewBuildingAdvertisingTextItem(
                                title = block.title,
                                description = block.description,
                                onReadMoreClickAction = { title, description ->
                                    sendStateToUi(
                                        NewBuildingCardState.Effect.ShowAdvertisingTextScreen(
                                            title = title,
                                            description = description
                                        )
                                    )
                                }
                            )
                        )
                    }

                    // Two actions: an image tap opens the images screen with an ImagesInfo
                    // wrapping just that one image, and see-more ignores its argument and passes
                    // the whole block as a bundle to the offers screen.
                    NewBuildingBlockType.OFFERS -> {
                        if (block.offers.isNotEmpty()) {
                            add(
                                NewBuildingCardOffersBlockItem(
                                    glide = glide,
                                    title = block.title,
                                    offers = block.offers,
                                    onImageClickAction = { image ->
                                        navigate(NavigationCommand.To(R.id.action_newBuildingCardFragment_to_imagesFragment, ImagesInfo(listOf(image)).toBundle()))
                                    },
                                    onSeeMoreClickAction = { _ ->
                                        navigate(NavigationCommand.To(R.id.action_newBuildingCardFragment_to_newBuildingOffersFragment, block.toBundle()))
                                    }
                                )
                            )
                        }
                    }

                    else -> Unit
                }


            }
        }
    }


    // Mock card content shown on the screen
    private fun buildNewBuildingCard(): NewBuildingCard {
        // The project is a copy of the passed newBuilding with price, price per square, developer,
        // info and files replaced; all other fields, such as slug, title and images, stay those of
        // the constructor argument.
        return NewBuildingCard(
            project = newBuilding.copy(
                price = "€470.000–€690.000",
                pricePerSquare = "€2.470–€3.900/m²",
                developer = newBuilding.developer.copy(
                    address = "1, Example Avenue, Sample City 0000",
                    info = listOf(
                        NewBuildingInfo(
                            title = "Year of foundation",
                            description = "1961"
                        ),
                        NewBuildingInfo(
                            title = "Total projects",
                            description = "16"
                        ),
                        NewBuildingInfo(
                            title = "Under construction",
                            description = "44"
                        ),
                        NewBuildingInfo(
                            title = "Completed projects",
                            description = "450+"
                        ),

                    ),
                    contacts = NewBuildingContact(
                        phones = listOf(
                            "+000 00 000-00-00", "80000000"
                        ),
                        whatsapp = "+70000000000",
                        email = "info@company.example"
                    ),
                ),
                info = getNewBuildingsInfoMock(),
                files=listOf(LarixonFile("Первая очередь планировки.pdf", ""), LarixonFile("Вторая очередь 2024.pdf", ""), LarixonFile("Третья очередь планировки подробные  с двором и чем там ещё 2026.pdf", ""))
            ),
            items = buildList {

                // Seven progress entries: two DONE, two DEVELOPMENT, three WAIT, all built with
                // the same date and description.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.CONSTRUCTION_PROGRESS,
                        title = "Construction progress",
                        progress = listOf(
                            getConstructionMock(NewBuildingProgressStatus.DONE),
                            getConstructionMock(NewBuildingProgressStatus.DONE),
                            getConstructionMock(NewBuildingProgressStatus.DEVELOPMENT),
                            getConstructionMock(NewBuildingProgressStatus.DEVELOPMENT),
                            getConstructionMock(NewBuildingProgressStatus.WAIT),
                            getConstructionMock(NewBuildingProgressStatus.WAIT),
                            getConstructionMock(NewBuildingProgressStatus.WAIT),
                        ),
                        description = ""
                    )
                )

                // Fifteen features are produced: indices 0 to 9 get distinct names, and indices 10
                // to 14 all fall to the else branch, giving five entries named Other.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.FEATURES,
                        title = "Features & amenities",
                        description = "Available amenities in the residential complex",
                        features = buildList {
                            // The loop index it drives the name chosen in the when below.
                            repeat(15) {
                                add(
                                    getFeatureMock(
                                        name = when (it) {
                                            0 -> "Childrens play area"
                                            1 -> "Swimming pool"
                                            2 -> "Guest parking"
                                            3 -> "Gated Community"
                                            4 -> "Auto irrigation"
                                            5 -> "Central video surveillance"
                                            6 -> "24x7 Security"
                                            7 -> "Sewage Treatment Plant"
                                            8 -> "Intercom"
                                            9 -> "Club house"
                                            else -> "Other"
                                        }
                                    )
                                )
                            }
                        }
                    )
                )

                // trimIndent strips the common leading indent of the raw string, so the text lines
                // start at column zero; the double spaces inside sentences are kept.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.ADVERTISING_TEXT,
                        title = "Brilliant collection of 17 premium villas",
                        description = """
                            This collection of  17 2-storey houses offers a range of 3 and 4-bedroom residences, each  boasting 4 bathrooms, sprawling across large plots of up to 850 sq.m.  The properties feature optional roof gardens and overflow swimming  pools, adding a touch of luxury to the serene landscape.
                            The modern architectural approach blends the project seamlessly with  the natural environment, creating spacious and efficient interior areas.  The location is exceptional, providing unobstructed views of Pafos and  the Mediterranean Sea from every single house. The village center is  only 2 minutes away, offering convenience without compromising  tranquility.
                            Whether you seek an investment opportunity or your private residence,  "SEAVIEW" is the ideal choice. Embrace a modern lifestyle that  harmoniously integrates with the natural beauty of Cyprus, promising not  just a home but an exclusive retreat with breathtaking views and easy  access to village amenities.""".trimIndent()
                    )
                )
                // Uses the passed building's own images; with an empty list buildBlockItems drops
                // this block.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.IMAGE_GALLERY,
                        title = "Second gallery title ",
                        description = "",
                        images = newBuilding.images

                    )
                )

                // Ten offers, titled from the loop index, for example "0 bedroom" through "9
                // bedroom"; each gets a fresh random id and five features.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.OFFERS,
                        title = "Offers",
                        offers = buildList {
                            repeat(10) { num ->
                                add(
                                    NewBuildingOffer(
                                        id = Random.nextLong(),
                                        title = "$num bedroom",
                                        description = "Villa “Eleonore”. Two-storey house, 2 parking places",
                                        price = "€28 998 216",
                                        squareMeterPrice = "€13.200/m²",
                                        image = "https://www.hubspot.com/hs-fs/hubfs/parts-url_1.webp?width=1190&height=800&name=parts-url_1.webp",
                                        features = buildList {
                                            // Five features per offer, each with a random value
                                            // from 0 to 19.
                                            repeat(5) {
                                                add(
                                                    getNewBuildingFeature()
                                                )
                                            }
                                        }
                                    )
                                )
                            }

                        },
                        description = ""
                    )
                )

                // Ten location features plus fixed coordinates, so this block yields both the
                // feature list item and the map item.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.LOCATION_FEATURES,
                        title = "Location features",
                        description = "",
                        coordinates = Coordinates(55.6781291, 37.5101855),
                        locationFeatures = buildList {
                            // Indices 0 to 3 receive names and 4 to 9 are named Other; the third
                            // argument is it != 3, so only index 3, Restaurants, has no distance
                            // text, while index 2 shows "2 km".
                            repeat(10) {
                                add(
                                    getLocationFeatureMock(
                                        i = it, name = when (it) {
                                            0 -> "Supermarket"
                                            1 -> "City Center"
                                            2 -> "School"
                                            3 -> "Restaurants"
                                            else -> "Other"
                                        }, it != 3
                                    )
                                )
                            }
                        }
                    )
                )

                // Five gallery entries with ids 0 to 4 that copy the current building's slug,
                // title, price and location, so tapping any of them opens a card for the same
                // slug.
                add(
                    NewBuildingBlock(
                        type = NewBuildingBlockType.PROJECTS_GALLERY,
                        title = "Other new projects from Sample Group",
                        description = "",
                        gallery = buildList {
                            // The image falls back to an empty string when the building has no
                            // images.
                            repeat(5) { it ->
                                add(
                                    NewBuildingGallery(
                                        id = it.toLong(),
                                        slug = newBuilding.slug,
                                        title = newBuilding.title,
                                        price = newBuilding.price,
                                        pricePerSquare = newBuilding.pricePerSquare,
                                        location = newBuilding.location,
                                        description = "Appartments, Completed, €270k - €1.6M, 51-125 m²",
                                        image = newBuilding.images.firstOrNull() ?: "",
                                    )
                                )
                            }
                        },
                    )
                )
            }
        )
    }

    /**
     * Every progress entry shares one date and description; only the status passed in differs.
     */
    private fun getConstructionMock(status: NewBuildingProgressStatus): NewBuildingProgress =
        NewBuildingProgress(
            status = status,
            date = "January  2024",
            description = "Environmental licenses for construction",
        )

    /**
     * The description is the index followed by " km" when showDistance is true and an empty string
     * otherwise; for i = 5 it reads "5 km". The id is random, so it changes on every build.
     */
    private fun getLocationFeatureMock(
        i: Int,
        name: String,
        showDistance: Boolean
    ): NewBuildingLocationFeature = NewBuildingLocationFeature(
        id = Random.nextLong(),
        iconUrl = "https://cdn1.example/media/icons/e67b023adcf54c069ea0a6c24a529643.png",
        name = name,
        description = if (showDistance) "$i km" else ""
    )


    /**
     * Each call draws a new random id, so ids differ between rebuilds of the card.
     */
    private fun getFeatureMock(name: String): NewBuildingCardFeature =
        NewBuildingCardFeature(
            id = Random.nextLong(),
            iconUrl = "https://cdn1.example/media/icons/e67b023adcf54c069ea0a6c24a529643.png",
            description = name
        )

    /**
     * Eight fixed title/description pairs; buildItems renders each as one feature row in this
     * order.
     */
    private fun getNewBuildingsInfoMock(): List<NewBuildingInfo> {
        return buildList {
            add(NewBuildingInfo(title = "Construction period", description = "2025"))
            add(NewBuildingInfo(title = "Number of offers", description = "14"))
            add(NewBuildingInfo(title = "Class", description = "Premium"))
            add(NewBuildingInfo(title = "Total plot area", description = "2835 m²"))
            add(NewBuildingInfo(title = "Floors", description = "2, 3"))
            add(NewBuildingInfo(title = "Material", description = "Concrete"))
            add(NewBuildingInfo(title = "Ceiling height", description = "3–5 m."))
            add(NewBuildingInfo(title = "Parking spaces", description = "2"))
        }
    }


    /**
     * Random.nextLong(20) yields 0 to 19 inclusive, so value is one of those numbers as text; the
     * slug is the same for every feature.
     */
    private fun getNewBuildingFeature(): NewBuildingFeature =
        NewBuildingFeature(
            slug = "slug",
            iconUrl = "https://cdn1.example/media/icons/e67b023adcf54c069ea0a6c24a529643.png",
            value = Random.nextLong(20).toString()
        )

}
