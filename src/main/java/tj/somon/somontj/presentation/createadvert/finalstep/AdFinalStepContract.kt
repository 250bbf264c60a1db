/*
 * View and presenter contract of the final ad-creation step. Its view methods add rows and active
 * inputs, open other screens, bind looked-up data such as phones, districts and geo points, and
 * pass validation errors held in a JSONObject. The presenter adds nothing to IAdBasePresenter.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import androidx.annotation.StringRes
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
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
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView
import tj.somon.somontj.ui.geopoint.GeoPoint

/**
 * Final step of ad creation: the filled fields as a list of rows that open their step again
 * ("edit components"), and below them the one field being filled now ("active component"):
 * attributes one by one, then place and contacts, then publishing.
 */
interface AdFinalStepContract {

    /**
     * The view is built command by command, so each command runs once; the presenter builds the
     * rows again when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    interface View : IBaseAdView {
        /**
         * Row titled by a string resource id; the overload below takes the title as text.
         */
        fun addEditComponent(@StringRes textRes: Int, value: String?, key: FieldKey)
        fun addEditComponent(title: String, value: String?, key: FieldKey)
        /**
         * Photo rows take the whole list of AdEditPhotoItem; floor plan and video rows take one
         * nullable item each.
         */
        fun addEditPhotoComponent(key: FieldKey, images: List<AdEditPhotoItem>)
        fun addFloorPlanComponent(key: FieldKey, image: AdImage?)
        fun addVideoComponent(key: FieldKey, video: CloudinaryVideo?)
        /**
         * Here textRes is a String, not a resource id, and tag is passed on to the view.
         */
        fun addFeatureEditComponent(textRes: String, value: String?, key: FieldKey, tag: String)
        fun addEditDeliveryComponent(isDeliveryAvailable: Boolean)
        /**
         * Queued in order with the add calls, so a clear sent before several adds while detached
         * still runs before them on attach.
         */
        fun clearComponents()
        fun showNextActionButton(isVisible: Boolean)

        fun addFeatureActiveComponent(descriptor: AdAttributeDescription, value: String?, addPasswordFeature: Boolean)
        fun addActiveSingleChooseList(attributeDescription: AdAttributeDescription, featureItems: List<FeatureSingleChooseItem>)
        fun fillMultipleChooseList(attributeDescription: AdAttributeDescription, featureItems: List<FeatureMultipleChooseItem>)
        fun addGeoActiveComponent(titleCategory: String, geoPoint: GeoPoint?)
        fun addReferenceLinkComponent(itemLink: String?, reference: String?, priceNegotiated: Boolean)
        fun addDescriptionComponent(text: String?)
        fun addVirtualTourComponent(virtualTourUrl: String?)
        fun addDeliveryComponent(isDeliveryAvailable: Boolean)
        fun addTitleDescriptionComponent(title: String?, barterVisibility: Int, description: String?, switchVisibility: Boolean)
        fun addPriceComponent(price: Price, priceAttributes: List<PriceAttributeType>)
        fun disableActivePrice(focus: Boolean)
        fun addMapContactComponent(pageInfo: MapContactPageInfo)

        /**
         * Navigation calls carry the ids and AdType the target screen needs; openScreenInEditMode
         * also names the FieldKey of the row to edit.
         */
        fun openCategoryScreen(categoryId: Int, dealId: Int, type: AdType, isEdit: Boolean)
        fun openScreenInEditMode(categoryId: Int, type: AdType, key: FieldKey)
        fun openGeo()
        fun openGeoCoderScreen(geoPoint: GeoPoint, cityPoints: Coordinates?)
        /**
         * phones is an array, referenced by the queued command until the view shows it.
         */
        fun showChoosePhonesDialog(phones: Array<String>, phoneType: PhoneType)
        fun bindPhone(phone: String, phoneType: PhoneType)
        fun bindDistricts(citiesDistrictsMap: Map<City, List<District>>)
        fun bindGeoData(geoPoint: GeoPoint)
        fun openSuccessScreen(adId: Int)

        /**
         * Both validation calls take the error JSONObject; the feature variant also gets the
         * available attribute descriptions keyed by String, the other the ScreenMode it applies
         * to.
         */
        fun validateFeatureErrors(errorJson: JSONObject, availableAttributes: Map<String, AdAttributeDescription>)
        fun validateErrors(errorJson: JSONObject, mode: ScreenMode)
        fun showEmptyEmailError(error: String)
        /**
         * Hands the view a ScreenMode and an index to keep.
         */
        fun saveCurrentMode(mode: ScreenMode, index: Int)
    }

    interface Presenter : IAdBasePresenter
}
