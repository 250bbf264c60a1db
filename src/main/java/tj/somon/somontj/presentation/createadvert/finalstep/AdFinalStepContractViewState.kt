/*
 * Moxy view state for the final step, where the presenter builds the screen through many small
 * commands. Every command here uses OneExecutionStateStrategy: beforeApply appends it to the
 * queue, and afterApply, reached only after the attached views received the call, removes it.
 * While no view is attached each call returns early and its command waits, so the whole sequence
 * sent meanwhile, clears and adds alike, is applied in order to the next view and then emptied.
 * The presenter therefore need not check for a view before building rows.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.City
import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.model.District
import tj.somon.somontj.model.PhoneType
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdEditPhotoItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem
import tj.somon.somontj.model.advert.FeatureSingleChooseItem
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.model.advert.ScreenMode
import tj.somon.somontj.ui.geopoint.GeoPoint

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdFinalStepContract$View$$State` : MvpViewState<AdFinalStepContract.View>(), AdFinalStepContract.View {

    /**
     * Same pattern as every method here: build the command, queue it, stop if no view is attached,
     * else call each view and dequeue.
     */
    override fun addEditComponent(textRes: Int, value: String?, key: FieldKey) {
        // The Int overload is queued as AddEditComponentCommand, the String one as
        // AddEditComponent1Command.
        val command = AddEditComponentCommand(textRes, value, key)
        viewCommands.beforeApply(command)
        // Example: three addEditComponent calls while detached leave three commands queued; on
        // attach the view gets all three rows in call order.
        if (hasNotView()) return
        // The loop covers all attached views, so with two views both receive the row before
        // afterApply removes the command once.
        for (view in views) {
            view.addEditComponent(textRes, value, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * String-title overload; title is non-null while value may be null.
     */
    override fun addEditComponent(title: String, value: String?, key: FieldKey) {
        val command = AddEditComponent1Command(title, value, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addEditComponent(title, value, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The images list is held by reference, so a replay shows the list as it is at replay time.
     */
    override fun addEditPhotoComponent(key: FieldKey, images: List<AdEditPhotoItem>) {
        val command = AddEditPhotoComponentCommand(key, images)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addEditPhotoComponent(key, images)
        }
        viewCommands.afterApply(command)
    }

    /**
     * image may be null, and the null is replayed as given.
     */
    override fun addFloorPlanComponent(key: FieldKey, image: AdImage?) {
        val command = AddFloorPlanComponentCommand(key, image)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addFloorPlanComponent(key, image)
        }
        viewCommands.afterApply(command)
    }

    /**
     * video is nullable like the floor plan image.
     */
    override fun addVideoComponent(key: FieldKey, video: CloudinaryVideo?) {
        val command = AddVideoComponentCommand(key, video)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addVideoComponent(key, video)
        }
        viewCommands.afterApply(command)
    }

    /**
     * textRes is a String here; tag goes to the view unchanged and is stored in the command as
     * fieldTag.
     */
    override fun addFeatureEditComponent(textRes: String, value: String?, key: FieldKey, tag: String) {
        val command = AddFeatureEditComponentCommand(textRes, value, key, tag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addFeatureEditComponent(textRes, value, key, tag)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes the same Boolean as addDeliveryComponent below but goes through its own command class
     * and view method.
     */
    override fun addEditDeliveryComponent(isDeliveryAvailable: Boolean) {
        val command = AddEditDeliveryComponentCommand(isDeliveryAvailable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addEditDeliveryComponent(isDeliveryAvailable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Clearing is a command like the others, not a reset of the queue: adds queued before it stay
     * queued and still run first, then the clear, then any adds sent after it.
     */
    override fun clearComponents() {
        val command = ClearComponentsCommand()
        viewCommands.beforeApply(command)
        // Detached, a clear only joins the queue; it takes effect when the view attaches and the
        // queue is replayed.
        if (hasNotView()) return
        for (view in views) {
            view.clearComponents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Visibility toggles sent while detached replay in order, so the last one sent decides the
     * final state.
     */
    override fun showNextActionButton(isVisible: Boolean) {
        val command = ShowNextActionButtonCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNextActionButton(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * descriptor, value and addPasswordFeature reach the view together in one command.
     */
    override fun addFeatureActiveComponent(descriptor: AdAttributeDescription, value: String?, addPasswordFeature: Boolean) {
        val command = AddFeatureActiveComponentCommand(descriptor, value, addPasswordFeature)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addFeatureActiveComponent(descriptor, value, addPasswordFeature)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The featureItems list is not copied; the command holds the same list instance.
     */
    override fun addActiveSingleChooseList(attributeDescription: AdAttributeDescription, featureItems: List<FeatureSingleChooseItem>) {
        val command = AddActiveSingleChooseListCommand(attributeDescription, featureItems)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addActiveSingleChooseList(attributeDescription, featureItems)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares AdAttributeDescription with the single-choice call but takes
     * FeatureMultipleChooseItem entries.
     */
    override fun fillMultipleChooseList(attributeDescription: AdAttributeDescription, featureItems: List<FeatureMultipleChooseItem>) {
        val command = FillMultipleChooseListCommand(attributeDescription, featureItems)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.fillMultipleChooseList(attributeDescription, featureItems)
        }
        viewCommands.afterApply(command)
    }

    /**
     * geoPoint may be null while titleCategory may not.
     */
    override fun addGeoActiveComponent(titleCategory: String, geoPoint: GeoPoint?) {
        val command = AddGeoActiveComponentCommand(titleCategory, geoPoint)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addGeoActiveComponent(titleCategory, geoPoint)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both link strings may be null; priceNegotiated is a plain Boolean.
     */
    override fun addReferenceLinkComponent(itemLink: String?, reference: String?, priceNegotiated: Boolean) {
        val command = AddReferenceLinkComponentCommand(itemLink, reference, priceNegotiated)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addReferenceLinkComponent(itemLink, reference, priceNegotiated)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The description text may be null and is replayed as null.
     */
    override fun addDescriptionComponent(text: String?) {
        val command = AddDescriptionComponentCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addDescriptionComponent(text)
        }
        viewCommands.afterApply(command)
    }

    override fun addVirtualTourComponent(virtualTourUrl: String?) {
        val command = AddVirtualTourComponentCommand(virtualTourUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addVirtualTourComponent(virtualTourUrl)
        }
        viewCommands.afterApply(command)
    }

    override fun addDeliveryComponent(isDeliveryAvailable: Boolean) {
        val command = AddDeliveryComponentCommand(isDeliveryAvailable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addDeliveryComponent(isDeliveryAvailable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * barterVisibility is an Int passed to the view as is, while switchVisibility is a Boolean.
     */
    override fun addTitleDescriptionComponent(title: String?, barterVisibility: Int, description: String?, switchVisibility: Boolean) {
        val command = AddTitleDescriptionComponentCommand(title, barterVisibility, description, switchVisibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addTitleDescriptionComponent(title, barterVisibility, description, switchVisibility)
        }
        viewCommands.afterApply(command)
    }

    /**
     * price and the priceAttributes list travel in one command, so the view always receives them
     * as a pair.
     */
    override fun addPriceComponent(price: Price, priceAttributes: List<PriceAttributeType>) {
        val command = AddPriceComponentCommand(price, priceAttributes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addPriceComponent(price, priceAttributes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Calls queued while detached each replay, so two calls with different focus values are both
     * applied, in order.
     */
    override fun disableActivePrice(focus: Boolean) {
        val command = DisableActivePriceCommand(focus)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.disableActivePrice(focus)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The whole MapContactPageInfo object is passed in one call and held by reference.
     */
    override fun addMapContactComponent(pageInfo: MapContactPageInfo) {
        val command = AddMapContactComponentCommand(pageInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.addMapContactComponent(pageInfo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation is one-shot too: once applied, a recreated view is not sent to the category
     * screen again.
     */
    override fun openCategoryScreen(categoryId: Int, dealId: Int, type: AdType, isEdit: Boolean) {
        val command = OpenCategoryScreenCommand(categoryId, dealId, type, isEdit)
        viewCommands.beforeApply(command)
        // If no view is attached, the navigation waits and fires when a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.openCategoryScreen(categoryId, dealId, type, isEdit)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the FieldKey of the row being edited with the category id and type.
     */
    override fun openScreenInEditMode(categoryId: Int, type: AdType, key: FieldKey) {
        val command = OpenScreenInEditModeCommand(categoryId, type, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openScreenInEditMode(categoryId, type, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * No arguments; each call while detached queues one more OpenGeoCommand, so two calls make the
     * view's openGeo run twice on attach.
     */
    override fun openGeo() {
        val command = OpenGeoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openGeo()
        }
        viewCommands.afterApply(command)
    }

    /**
     * cityPoints may be null; geoPoint may not.
     */
    override fun openGeoCoderScreen(geoPoint: GeoPoint, cityPoints: Coordinates?) {
        val command = OpenGeoCoderScreenCommand(geoPoint, cityPoints)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openGeoCoderScreen(geoPoint, cityPoints)
        }
        viewCommands.afterApply(command)
    }

    /**
     * phones is an Array held by reference; changing its elements before replay changes what the
     * view receives.
     */
    override fun showChoosePhonesDialog(phones: Array<String>, phoneType: PhoneType) {
        val command = ShowChoosePhonesDialogCommand(phones, phoneType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showChoosePhonesDialog(phones, phoneType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * phone and phoneType arrive as a pair in one command.
     */
    override fun bindPhone(phone: String, phoneType: PhoneType) {
        val command = BindPhoneCommand(phone, phoneType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPhone(phone, phoneType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The map keyed by City is held by reference, not copied.
     */
    override fun bindDistricts(citiesDistrictsMap: Map<City, List<District>>) {
        val command = BindDistrictsCommand(citiesDistrictsMap)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindDistricts(citiesDistrictsMap)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Non-null geo point, unlike addGeoActiveComponent.
     */
    override fun bindGeoData(geoPoint: GeoPoint) {
        val command = BindGeoDataCommand(geoPoint)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindGeoData(geoPoint)
        }
        viewCommands.afterApply(command)
    }

    /**
     * adId is handed to the view once; a view attaching later does not receive it.
     */
    override fun openSuccessScreen(adId: Int) {
        val command = OpenSuccessScreenCommand(adId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openSuccessScreen(adId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * errorJson and availableAttributes are held by reference; the map is keyed by String.
     */
    override fun validateFeatureErrors(errorJson: JSONObject, availableAttributes: Map<String, AdAttributeDescription>) {
        val command = ValidateFeatureErrorsCommand(errorJson, availableAttributes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.validateFeatureErrors(errorJson, availableAttributes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Pairs the error JSON with the ScreenMode it belongs to.
     */
    override fun validateErrors(errorJson: JSONObject, mode: ScreenMode) {
        val command = ValidateErrorsCommand(errorJson, mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.validateErrors(errorJson, mode)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyEmailError(error: String) {
        val command = ShowEmptyEmailErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyEmailError(error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * mode and index reach the view together.
     */
    override fun saveCurrentMode(mode: ScreenMode, index: Int) {
        val command = SaveCurrentModeCommand(mode, index)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.saveCurrentMode(mode, index)
        }
        viewCommands.afterApply(command)
    }

    /**
     * checkErrors and the four calls after it come through IBaseAdView, not this contract's own
     * list.
     */
    override fun checkErrors(json: JSONObject) {
        val command = CheckErrorsCommand(json)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkErrors(json)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Three-argument openNextScreen, without the category flags of the sub-category step.
     */
    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftId, type, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * On and off calls made while detached replay in order, leaving the last state.
     */
    override fun showLoadingProgress(isLoading: Boolean) {
        val command = ShowLoadingProgressCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoadingProgress(isLoading)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(msg)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each call adds another argument-free command to the queue.
     */
    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoConnectionError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps the arguments of one view call and, in apply, makes that call again on
     * the given view; Moxy uses apply when restoring queued commands to an attaching view. For
     * example, with no view attached, one addEditComponent call queues one such command; when a
     * view attaches, apply passes it the same textRes, value and key, and afterApply then removes
     * the command.
     */
    inner class AddEditComponentCommand(val textRes: Int, val value: String?, val key: FieldKey) :
        ViewCommand<AdFinalStepContract.View>("addEditComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addEditComponent(textRes, value, key)
        }
    }

    /**
     * Shares the tag addEditComponent with the Int overload's command; the class, not the tag,
     * selects which overload apply calls.
     */
    inner class AddEditComponent1Command(val title: String, val value: String?, val key: FieldKey) :
        ViewCommand<AdFinalStepContract.View>("addEditComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addEditComponent(title, value, key)
        }
    }

    /**
     * Holds the key and the same images list passed to addEditPhotoComponent; no copy is made, so
     * the view gets the list's contents as of apply time.
     */
    inner class AddEditPhotoComponentCommand(val key: FieldKey, val images: List<AdEditPhotoItem>) :
        ViewCommand<AdFinalStepContract.View>("addEditPhotoComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addEditPhotoComponent(key, images)
        }
    }

    inner class AddFloorPlanComponentCommand(val key: FieldKey, val image: AdImage?) :
        ViewCommand<AdFinalStepContract.View>("addFloorPlanComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addFloorPlanComponent(key, image)
        }
    }

    /**
     * Stores the nullable video with its key; a null video is replayed as null.
     */
    inner class AddVideoComponentCommand(val key: FieldKey, val video: CloudinaryVideo?) :
        ViewCommand<AdFinalStepContract.View>("addVideoComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addVideoComponent(key, video)
        }
    }

    /**
     * The view's tag argument is held as fieldTag and passed back in the same position.
     */
    inner class AddFeatureEditComponentCommand(val textRes: String, val value: String?, val key: FieldKey, val fieldTag: String) :
        ViewCommand<AdFinalStepContract.View>("addFeatureEditComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addFeatureEditComponent(textRes, value, key, fieldTag)
        }
    }

    /**
     * Carries one Boolean like AddDeliveryComponentCommand but replays addEditDeliveryComponent,
     * not addDeliveryComponent.
     */
    inner class AddEditDeliveryComponentCommand(val isDeliveryAvailable: Boolean) :
        ViewCommand<AdFinalStepContract.View>("addEditDeliveryComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addEditDeliveryComponent(isDeliveryAvailable)
        }
    }

    /**
     * Empty constructor: the command needs only the view.
     */
    inner class ClearComponentsCommand() :
        ViewCommand<AdFinalStepContract.View>("clearComponents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.clearComponents()
        }
    }

    /**
     * One instance per call: two visibility changes queued while detached become two commands
     * applied in order.
     */
    inner class ShowNextActionButtonCommand(val isVisible: Boolean) :
        ViewCommand<AdFinalStepContract.View>("showNextActionButton", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showNextActionButton(isVisible)
        }
    }

    /**
     * Replays descriptor, value and addPasswordFeature in the original order.
     */
    inner class AddFeatureActiveComponentCommand(val descriptor: AdAttributeDescription, val value: String?, val addPasswordFeature: Boolean) :
        ViewCommand<AdFinalStepContract.View>("addFeatureActiveComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addFeatureActiveComponent(descriptor, value, addPasswordFeature)
        }
    }

    /**
     * Keeps the attribute description and the featureItems list reference for a later apply.
     */
    inner class AddActiveSingleChooseListCommand(val attributeDescription: AdAttributeDescription, val featureItems: List<FeatureSingleChooseItem>) :
        ViewCommand<AdFinalStepContract.View>("addActiveSingleChooseList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addActiveSingleChooseList(attributeDescription, featureItems)
        }
    }

    inner class FillMultipleChooseListCommand(val attributeDescription: AdAttributeDescription, val featureItems: List<FeatureMultipleChooseItem>) :
        ViewCommand<AdFinalStepContract.View>("fillMultipleChooseList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.fillMultipleChooseList(attributeDescription, featureItems)
        }
    }

    /**
     * geoPoint stays nullable through the command, unlike BindGeoDataCommand's.
     */
    inner class AddGeoActiveComponentCommand(val titleCategory: String, val geoPoint: GeoPoint?) :
        ViewCommand<AdFinalStepContract.View>("addGeoActiveComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addGeoActiveComponent(titleCategory, geoPoint)
        }
    }

    inner class AddReferenceLinkComponentCommand(val itemLink: String?, val reference: String?, val priceNegotiated: Boolean) :
        ViewCommand<AdFinalStepContract.View>("addReferenceLinkComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addReferenceLinkComponent(itemLink, reference, priceNegotiated)
        }
    }

    inner class AddDescriptionComponentCommand(val text: String?) :
        ViewCommand<AdFinalStepContract.View>("addDescriptionComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addDescriptionComponent(text)
        }
    }

    inner class AddVirtualTourComponentCommand(val virtualTourUrl: String?) :
        ViewCommand<AdFinalStepContract.View>("addVirtualTourComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addVirtualTourComponent(virtualTourUrl)
        }
    }

    inner class AddDeliveryComponentCommand(val isDeliveryAvailable: Boolean) :
        ViewCommand<AdFinalStepContract.View>("addDeliveryComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addDeliveryComponent(isDeliveryAvailable)
        }
    }

    /**
     * Keeps the Int barterVisibility and Boolean switchVisibility as separate fields in the view
     * call's order.
     */
    inner class AddTitleDescriptionComponentCommand(val title: String?, val barterVisibility: Int, val description: String?, val switchVisibility: Boolean) :
        ViewCommand<AdFinalStepContract.View>("addTitleDescriptionComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addTitleDescriptionComponent(title, barterVisibility, description, switchVisibility)
        }
    }

    /**
     * Stores the Price and its attribute list together so apply sends them in one call.
     */
    inner class AddPriceComponentCommand(val price: Price, val priceAttributes: List<PriceAttributeType>) :
        ViewCommand<AdFinalStepContract.View>("addPriceComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addPriceComponent(price, priceAttributes)
        }
    }

    inner class DisableActivePriceCommand(val focus: Boolean) :
        ViewCommand<AdFinalStepContract.View>("disableActivePrice", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.disableActivePrice(focus)
        }
    }

    /**
     * Replays the whole MapContactPageInfo object passed to addMapContactComponent.
     */
    inner class AddMapContactComponentCommand(val pageInfo: MapContactPageInfo) :
        ViewCommand<AdFinalStepContract.View>("addMapContactComponent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.addMapContactComponent(pageInfo)
        }
    }

    /**
     * apply passes the four values in the view method's order: categoryId, dealId, type, isEdit.
     */
    inner class OpenCategoryScreenCommand(val categoryId: Int, val dealId: Int, val type: AdType, val isEdit: Boolean) :
        ViewCommand<AdFinalStepContract.View>("openCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openCategoryScreen(categoryId, dealId, type, isEdit)
        }
    }

    /**
     * apply sends categoryId, type and key in that order to openScreenInEditMode.
     */
    inner class OpenScreenInEditModeCommand(val categoryId: Int, val type: AdType, val key: FieldKey) :
        ViewCommand<AdFinalStepContract.View>("openScreenInEditMode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openScreenInEditMode(categoryId, type, key)
        }
    }

    /**
     * No fields; every OpenGeoCommand in the queue produces one openGeo call on apply.
     */
    inner class OpenGeoCommand() :
        ViewCommand<AdFinalStepContract.View>("openGeo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openGeo()
        }
    }

    inner class OpenGeoCoderScreenCommand(val geoPoint: GeoPoint, val cityPoints: Coordinates?) :
        ViewCommand<AdFinalStepContract.View>("openGeoCoderScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openGeoCoderScreen(geoPoint, cityPoints)
        }
    }

    /**
     * phones stays the same Array object the presenter passed.
     */
    inner class ShowChoosePhonesDialogCommand(val phones: Array<String>, val phoneType: PhoneType) :
        ViewCommand<AdFinalStepContract.View>("showChoosePhonesDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showChoosePhonesDialog(phones, phoneType)
        }
    }

    /**
     * Keeps phone and phoneType together, replayed in that order.
     */
    inner class BindPhoneCommand(val phone: String, val phoneType: PhoneType) :
        ViewCommand<AdFinalStepContract.View>("bindPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.bindPhone(phone, phoneType)
        }
    }

    /**
     * Holds the City-to-district-list map by reference.
     */
    inner class BindDistrictsCommand(val citiesDistrictsMap: Map<City, List<District>>) :
        ViewCommand<AdFinalStepContract.View>("bindDistricts", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.bindDistricts(citiesDistrictsMap)
        }
    }

    inner class BindGeoDataCommand(val geoPoint: GeoPoint) :
        ViewCommand<AdFinalStepContract.View>("bindGeoData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.bindGeoData(geoPoint)
        }
    }

    /**
     * Replays openSuccessScreen with the stored adId; once applied and removed, no later view gets
     * it.
     */
    inner class OpenSuccessScreenCommand(val adId: Int) :
        ViewCommand<AdFinalStepContract.View>("openSuccessScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openSuccessScreen(adId)
        }
    }

    /**
     * Replays both the error JSON and the attribute map.
     */
    inner class ValidateFeatureErrorsCommand(val errorJson: JSONObject, val availableAttributes: Map<String, AdAttributeDescription>) :
        ViewCommand<AdFinalStepContract.View>("validateFeatureErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.validateFeatureErrors(errorJson, availableAttributes)
        }
    }

    /**
     * Keeps the error JSON together with the ScreenMode for the validateErrors call.
     */
    inner class ValidateErrorsCommand(val errorJson: JSONObject, val mode: ScreenMode) :
        ViewCommand<AdFinalStepContract.View>("validateErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.validateErrors(errorJson, mode)
        }
    }

    inner class ShowEmptyEmailErrorCommand(val error: String) :
        ViewCommand<AdFinalStepContract.View>("showEmptyEmailError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showEmptyEmailError(error)
        }
    }

    /**
     * apply hands mode and index back in the order they were recorded.
     */
    inner class SaveCurrentModeCommand(val mode: ScreenMode, val index: Int) :
        ViewCommand<AdFinalStepContract.View>("saveCurrentMode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.saveCurrentMode(mode, index)
        }
    }

    /**
     * Inherited call recorded like the contract's own: its JSON is held until apply.
     */
    inner class CheckErrorsCommand(val json: JSONObject) :
        ViewCommand<AdFinalStepContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.checkErrors(json)
        }
    }

    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val isEditMode: Boolean) :
        ViewCommand<AdFinalStepContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.openNextScreen(draftId, type, isEditMode)
        }
    }

    /**
     * Each command stores one Boolean; replaying several applies each value in turn.
     */
    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdFinalStepContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdFinalStepContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    /**
     * Argument-free, like ClearComponentsCommand and OpenGeoCommand.
     */
    inner class ShowNoConnectionErrorCommand() :
        ViewCommand<AdFinalStepContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdFinalStepContract.View) {
            mvpView.showNoConnectionError()
        }
    }
}
