/*
 * Turns an ad item into observable display values for the ad detail screen. setAd fills the title,
 * the date-and-number info line, price, images, the car check report blocks and the image block
 * flag, and getAttributeItemList turns raw attribute strings into labelled rows using attribute
 * descriptions. isPreview should be set before setAd, because the title, the shown number and the
 * date all depend on it. A shared Gson instance parses the JSON arrays that hold multi-choice
 * values.
 */
package tj.somon.somontj.ui.detail.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.helpers.AdItemHelper
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.model.system.ValueType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.detail.adapter.AdAttributeItem
import tj.somon.somontj.utils.ServerTimeProvider

class AdsViewModel(application: Application) : AndroidViewModel(application) {

    var isBzrk: Boolean = false
        private set

    val isPreview = MutableLiveData<Boolean>()
    val viewCount = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val info = MutableLiveData<String>()
    private val price = MutableLiveData<String>()
    private val images = MutableLiveData<List<AdImage>>()
    val description = MutableLiveData<String>()
    val categories = MutableLiveData<List<Category>>()
    val category = MutableLiveData<Category>()

    private val gson = Gson()

    val carCheckDownloadBlock = MutableLiveData(false)
    val carCheckBuyBlock = MutableLiveData(false)
    val carCheckPrice = MutableLiveData("")

    val imageBlock = MutableLiveData(false)
    val imagesUrls = MutableLiveData<List<String>>(emptyList())
    val contentLoading = MutableLiveData(false)

    fun setAd(
        adItem: AdItem,
        category: Category?,
        parentCategories: List<Category>
    ) {
        val context = getApplication<Application>()
        viewCount.value = adItem.hitCount.toString()
        // In preview mode, an auto-titled category gets the generic header string instead of the
        // ad's own title. A null category always falls through to adItem.title.
        title.value = if (isPreview.value == true && category?.isAutoTitle == true) {
            context.getString(R.string.ad_header)
        } else {
            adItem.title
        }
        description.value = adItem.description
        categories.value = parentCategories
        // A null category leaves any earlier category value in place rather than clearing it.
        if (category != null) {
            this.category.value = category
        }

        // When isPreview is unset (null), the first branch does not match, so the value is picked
        // as in preview: originalId when it is positive, otherwise no number.
        val id = when {
            isPreview.value == false -> adItem.id.toString()
            adItem.originalId > 0 -> adItem.originalId.toString()
            else -> ""
        }

        // Preview ads show the current server time, since they have no stored creation date to
        // use.
        val createdDate = FormatHelper.formatDateTime(
            context,
            if (isPreview.value == true) ServerTimeProvider.now() else adItem.longCreatedDate
        )

        // Spaces become non-breaking so the line does not wrap inside the date or number. For
        // example, id "42" appends ", №" plus a non-breaking space and 42, while an empty id
        // appends nothing.
        info.value = createdDate.replace(" ", "\u00A0") +
                id.takeIf { it.isNotEmpty() }?.let { ", №\u00A0$it" }.orEmpty()

        price.value = AdItemHelper.formatPrice(context, adItem.price, adItem.priceDescription, adItem.currencyId)
        images.value = adItem.images

        // Runs only when a report exists, so without one the earlier flag values stay. The
        // download and buy flags are always opposite, and a null price is shown as an empty
        // string.
        adItem.carCheckReport?.let { report ->
            carCheckDownloadBlock.value = report.purchased
            carCheckBuyBlock.value = !report.purchased
            carCheckPrice.value = report.price ?: ""
        }

        // The image block is shown when there is at least one image URL or any panorama link.
        imageBlock.value = imagesUrls.value.orEmpty().isNotEmpty() ||
                !adItem.panoramaLinks.isNullOrEmpty()
    }

    fun getAttributeItemList(
        attributes: Map<String, String>,
        adAttributeDescriptions: List<AdAttributeDescription>
    ): List<AdAttributeItem> {
        // Walks the attributes in map order and keeps only keys whose name matches a description,
        // using the first match. It then resolves a display value by type and drops rows whose
        // value is empty.
        return attributes
            .mapNotNull { entry -> adAttributeDescriptions.find { it.name == entry.key } }
            .map { adAttributeDescription ->
                val verboseName = adAttributeDescription.verboseName
                val value = when (adAttributeDescription.valueType) {
                    ValueType.INTEGER, ValueType.FLOAT, ValueType.STRING ->
                        attributes[adAttributeDescription.name].orEmpty()

                    // The raw value is a key into filterChoices. An unknown or missing key gives
                    // an empty value, and that row is filtered out.
                    ValueType.SINGLE_CHOICE, ValueType.SINGLE_FLOAT_CHOICE, ValueType.SINGLE_INTEGER_CHOICE ->
                        adAttributeDescription.filterChoices[attributes[adAttributeDescription.name]]
                            .orEmpty()

                    ValueType.MULTIPLE_INTEGER_CHOICE -> {
                        try {
                            // Gson reads JSON numbers as doubles, so toInt().toString() turns 3.0
                            // into "3" to match the choice keys. For example, "[1,3]" becomes the
                            // labels for "1" and "3" joined by ", ".
                            val list = gson.fromJson(
                                attributes[adAttributeDescription.name],
                                List::class.java
                            ) as List<Number>

                            list.joinToString { adAttributeDescription.filterChoices[it.toInt().toString()].orEmpty() }
                        } catch (ex: JsonParseException) {
                            // Malformed JSON is only logged, and the empty result removes the row.
                            Timber.d("Attributes json array error %s", ex.message)
                            ""
                        }
                    }

                    ValueType.MULTIPLE_CHOICE -> {
                        try {
                            // Here the JSON array holds string keys, which are looked up directly.
                            // Unknown keys add empty entries to the joined text.
                            val list = gson.fromJson(
                                attributes[adAttributeDescription.name],
                                List::class.java
                            ) as List<String>

                            list.joinToString { adAttributeDescription.filterChoices[it].orEmpty() }
                        } catch (ex: JsonParseException) {
                            Timber.d("Attributes json array error %s", ex.message)
                            ""
                        }
                    }
                    else -> ""
                }
                AdAttributeItem(verboseName, value)
            }
            .filter { it.value.isNotEmpty() }
    }
}
