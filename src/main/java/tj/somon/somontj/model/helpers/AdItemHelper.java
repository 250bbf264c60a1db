/*
 * Builds the JSON body of an advert from an AdItem in one of two shapes. With isValidation set,
 * author fields and attributes go in as top-level keys; otherwise they are nested under "user" and
 * "attrs". A JSONException is logged rather than thrown, so the caller always gets an object back,
 * though it may be only partly filled. The class also turns a price and its description into
 * display text, and maps an advert's deleted flag and status to a colour resource.
 */
package tj.somon.somontj.model.helpers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.extension.CommonExtensionsKt;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.advert.CloudinaryVideo;

public class AdItemHelper {

    /**
     * Builds the non-validation shape, with the author under "user" and the attributes under
     * "attrs".
     */
    public static JSONObject toJsonObject(AdItem adItem) {
        return toJsonObject(adItem, false);
    }

    /**
     * Keys are put in order, so if a put throws, keys added before the failure stay and every
     * later key is missing from the returned object.
     */
    public static JSONObject toJsonObject(AdItem adItem, boolean isValidation) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", adItem.getTitle());
            json.put("currency_id", adItem.getCurrencyId());
            json.put("description", adItem.getDescription());
            // -1 means no city was chosen; in that case the key is left out instead of sending -1.
            if (adItem.getCity() != -1) {
                json.put("city", adItem.getCity());
            }

            int[] selectedCityDistricts = adItem.getDistricts();
            // District ids of -1 are dropped, and the key is omitted if none are left: [-1, 5, -1]
            // sends [5], while [-1] sends no "city_districts" at all.
            if (selectedCityDistricts != null && selectedCityDistricts.length > 0) {

                JSONArray selectedCityDistrictsJsonArr = new JSONArray();

                for (int distrId : selectedCityDistricts) {
                    if (distrId != -1) {
                        selectedCityDistrictsJsonArr.put(distrId);
                    }
                }
                if (selectedCityDistrictsJsonArr.length() > 0) {
                    json.put("city_districts", selectedCityDistrictsJsonArr);
                }
            }

            int category = adItem.getCategory();
            // With no rubric (-1) the value put is null, and org.json's put removes the key for a
            // null value, so "rubric" is then absent.
            json.put("rubric", category != -1 ? category : null);

            Coordinates coordinates = adItem.getCoordinates();
            if (coordinates != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", coordinates.getLatitude());
                jsonObject.put("longitude", coordinates.getLongitude());
                json.put("coordinates", jsonObject);
            }

            String[] validatedImageIds = adItem.getUploadedImageId();
            // An "images" array is sent in both branches; it is empty when there are no uploaded
            // ids.
            if (validatedImageIds != null && validatedImageIds.length > 0) {
                JSONArray jsonImagesArray = new JSONArray();
                for (String id : validatedImageIds) {
                    jsonImagesArray.put(id);
                }
                json.put("images", jsonImagesArray);
            } else {
                json.put("images", new JSONArray());
            }

            json.put("negotiable_price", adItem.isNegotiablePrice());
            json.put("free_stuff", adItem.isFreeStuff());
            json.put("exchange", adItem.isExchange());

            String price = adItem.getPrice();
            // A missing price is sent as the string "0"; otherwise the stored text is sent
            // unchanged. The start price below follows the same rule.
            json.put("price", String.valueOf(price != null ? price : 0));

            String startPrice = adItem.getStartPrice();
            json.put("start_price", String.valueOf(startPrice != null ? startPrice : 0));

            json.put("chosen_phone", adItem.getPhone());
            json.put("price_from", adItem.realmGet$isPriceFrom());
            json.put("square_meter_price", adItem.getSquareMeterPrice());

            json.put("delivery", adItem.isHasDelivery());
            json.put("has_online_viewing", adItem.isHasOnlineViewing());
            json.put("is_carcheck", adItem.isHasCarCheck());
            json.put("has_carcheck_report", adItem.isHasCarCheckReport());

            Author author = adItem.getAuthor();
            // author is dereferenced in both branches, so it must not be null here.
            if (isValidation) {
                json.put("name", author.getName());
                json.put("phone", author.getPhone());
                json.put("email", author.getEmail());
            } else {
                JSONObject user_json = new JSONObject();
                user_json.put("name", author.getName());
                user_json.put("phone", author.getPhone());
                user_json.put("email", author.getEmail());
                json.put("user", user_json);
            }

            json.put("phone_hide", adItem.isHidePhone());
            json.put("whatsapp", adItem.getWhatsapp());
            json.put("imei", adItem.getImei());
            json.put("disallow_chat", adItem.isDisallowChat());
            json.put("video_link", adItem.getVideoLink());
            json.put("virtual_tour_link", adItem.getVirtualTourLink());

            json.put("panorama", new JSONArray(adItem.getPanoramaLinks()));

            String article = adItem.getArticle();
            // "external_id" and "item_link" are sent only when they are non-empty.
            if (article != null && !article.isEmpty()) {
                json.put("external_id", article);
            }

            String itemLink = adItem.getItemLink();
            if (itemLink != null && !itemLink.isEmpty()) {
                json.put("item_link", itemLink);
            }

            json.put("category_type", adItem.getRootCategoryType());

            json.put("flatplan", adItem.isFloorPlanEnabled());

            CloudinaryVideo cloudinaryVideo = adItem.getCloudinaryVideo();
            // With no video, an empty object is sent rather than leaving the key out.
            if (cloudinaryVideo != null) {
                JSONObject videoObject = new JSONObject();
                videoObject.put("id", cloudinaryVideo.getId());
                videoObject.put("format", cloudinaryVideo.getFormat());
                videoObject.put("duration", cloudinaryVideo.getDuration());
                json.put("cloudinary_video", videoObject);
            } else {
                json.put("cloudinary_video", new JSONObject());
            }


            // Validation spreads the attribute map over the top level, so an attribute key that
            // matches a field set above overwrites that field. Otherwise the stored attribute text
            // is parsed into "attrs"; malformed text throws a JSONException, which is caught below
            // and leaves "attrs" absent.
            if (isValidation) {
                for (Map.Entry<String, String> mapEntry : AdItem.getAttributesMap(adItem.getAttributes()).entrySet()) {
                    json.put(mapEntry.getKey(), mapEntry.getValue());
                }
            } else {
                String attrs = adItem.getAttributes();
                json.put("attrs", attrs != null && !attrs.isEmpty() ? new JSONObject(attrs) : new JSONObject());
            }

        } catch (JSONException e) {
            Timber.d("Create Ad Json exception %s", e.getMessage());
        }
        return json;
    }

    /**
     * A null, zero or negative price returns the description alone, which may itself be null or
     * empty. Otherwise the result is the converted price, followed by a space and the description
     * when there is one. For example, a price of 0 with "Negotiable" gives "Negotiable".
     */
    public static String formatPrice(Context ctx, BigDecimal aPrice, String aPriceDescription, int aCurrencyCode) {

        if ((aPrice == null) || aPrice.compareTo(BigDecimal.ZERO) <= 0) {
            return aPriceDescription;
        }
        String formattedPrice = CommonExtensionsKt.convertToPriceConversation(aPrice, ctx, aCurrencyCode);
        if (!TextUtils.isEmpty(aPriceDescription)) {
            formattedPrice += " " + aPriceDescription;
        }
        return formattedPrice;
    }

    /**
     * The same for a price kept as text (as an advert stores it); text that is not a number counts
     * as no price.
     */
    public static String formatPrice(Context ctx, String aPrice, String aPriceDescription, int aCurrencyCode) {
        BigDecimal price = null;
        // The text is trimmed before parsing, so " 1500 " counts as 1500; blank or null text
        // counts as no price.
        if (aPrice != null && !aPrice.trim().isEmpty()) {
            try {
                price = new BigDecimal(aPrice.trim());
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return formatPrice(ctx, price, aPriceDescription, aCurrencyCode);
    }

    public static int getStatusColor(final @NonNull Context aCtx, final boolean aDeleted, final int aStatus) {
        // Turns the resource id from the two-argument overload into a colour int resolved through
        // the context.
        @ColorRes final int statusColor = getStatusColor(aDeleted, aStatus);
        return ContextCompat.getColor(aCtx, statusColor);
    }

    /**
     * Returns a colour resource id, not a colour. A deleted advert gets the tertiary colour
     * whatever its status. Statuses 0 to 4 map to fixed colours, with 3 and 4 sharing the negative
     * one, and any other value gets the primary text colour.
     */
    public static int getStatusColor(final boolean aDeleted, final int aStatus) {
        if (aDeleted) {
            return R.color.text_tertiary;
        }
        switch (aStatus) {
            case 0:
                return R.color.text_positive;
            case 1:
                return R.color.text_warning;
            case 2:
                return R.color.text_secondary;
            case 3:
            case 4:
                return R.color.text_negative;
            default:
                return R.color.text_primary;
        }
    }
}
