/*
 * Holds one advert as a Realm row that Gson can also fill from server JSON, using the key named in
 * each @SerializedName. Most members are plain accessors, and several fields are reachable under
 * two or three names, such as setDelivery and setHasDelivery. Fields kept as text or lists get
 * helpers that translate them: district ids go between a RealmList and comma-separated text,
 * uploaded image ids live in one comma-separated string that ignores repeats, the attrs JSON text
 * becomes a key/value map, and server date strings become epoch milliseconds, with 0 when missing
 * or unreadable. isNewAd compares originalId with id, so code that creates or publishes a draft
 * has to set both with that test in mind.
 */
package tj.somon.somontj.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import tj.somon.somontj.helper.ApiConverter;
import tj.somon.somontj.model.advert.CloudinaryVideo;

/**
 * A full advert: one of the user's drafts being created or edited (isNewAd), or an advert loaded
 * from the server for the details screen and the editor. Prices are kept as the text the user typed
 * or the server sent; attributes are kept as the JSON object text of "attrs". Uploaded image ids
 * are kept as one comma-separated text.
 */
public class AdItem extends RealmObject implements Serializable {

    /**
     * Realm primary key, so it must be unique among stored AdItem rows; drafts take a local id
     * here through AdItem(int), while adverts read from JSON take the server id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /** Id of the published advert a draft edits; for a new advert, the draft's own local id (see isNewAd). */
    private int originalId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("slug")
    private String slug;

    /**
     * -1 is the "no rubric chosen yet" value until the server or the editor sets one; city and
     * currencyId below use the same -1 default.
     */
    @SerializedName("rubric")
    private int category = -1;

    @SerializedName("city")
    private int city = -1;

    /**
     * Starts as an empty list rather than null, but setCityDistricts replaces the whole list, and
     * Realm or Gson may leave it null, so the readers below check for null.
     */
    @SerializedName("city_districts")
    private RealmList<Integer> cityDistricts = new RealmList<>();

    @SerializedName("coordinates")
    private Coordinates coordinates;

    /** The place name of the chosen map point, as the geocoder gave it. */
    private String coordinatesTitle;

    @SerializedName("price")
    private String price;

    @SerializedName("start_price")
    private String startPrice;

    /**
     * -1 until a currency is chosen or read from JSON.
     */
    @SerializedName("currency_id")
    private int currencyId = -1;

    @SerializedName("price_description")
    private String priceDescription;

    @SerializedName("negotiable_price")
    private boolean negotiablePrice;

    @SerializedName("free_stuff")
    private boolean freeStuff;

    /** The rubric lets the ad be given away for free. */
    private boolean freeStuffRubric;

    @SerializedName("exchange")
    private boolean exchange;

    @SerializedName("chosen_phone")
    private String phone;

    @SerializedName("price_from")
    public boolean isPriceFrom;

    @SerializedName("square_meter_price")
    private String squareMeterPrice;

    @SerializedName("delivery")
    private boolean hasDelivery;

    @SerializedName("has_online_viewing")
    private boolean hasOnlineViewing;

    @SerializedName("is_carcheck")
    private boolean hasCarCheck;

    @SerializedName("has_carcheck_report")
    private boolean hasCarCheckReport;

    @SerializedName("carcheck_report")
    private CarCheckReport carCheckReport;

    @SerializedName("user")
    private Author author;

    @SerializedName("phone_hide")
    private boolean hidePhone;

    /**
     * Defaults to empty text rather than null, so a freshly built draft reads as having no
     * WhatsApp number.
     */
    @SerializedName("whatsapp")
    private String whatsapp = "";

    @SerializedName("imei")
    private String imei;

    @SerializedName("imei_checked")
    private boolean imeiChecked;

    @SerializedName("benchmark_info_fields")
    private RealmList<ImeiInfoField> benchmarkInfoFields = new RealmList<>();

    @SerializedName("disallow_chat")
    private boolean disallowChat;

    @SerializedName("video_link")
    private String videoLink;

    @SerializedName("virtual_tour_link")
    private String virtualTourLink;

    @SerializedName("panorama")
    private RealmList<String> panoramaLinks = new RealmList<>();

    @SerializedName("external_id")
    private String article;

    @SerializedName("item_link")
    private String itemLink;

    @SerializedName("item_link_name")
    private String itemLinkName;

    @SerializedName("category_type")
    private String rootCategoryType;

    @SerializedName("flatplan")
    private boolean floorPlanEnabled;

    @SerializedName("cloudinary_video")
    private CloudinaryVideo cloudinaryVideo;

    /** The "attrs" object as JSON text. */
    private String attributes;

    /**
     * Order matters: getMainImageUrl takes the first entry as the main picture.
     */
    @SerializedName("images")
    private RealmList<AdImage> images = new RealmList<>();

    /** Ids of the uploaded images to send with the advert, comma-separated. */
    private String updloadedImages = "";

    @SerializedName("thumb_url")
    private String thumbUrl;

    @SerializedName("img_count")
    private int imagesCount;

    @SerializedName("not_paid")
    private boolean notPaid;

    @SerializedName("status")
    private int status;

    /**
     * True by default, so a draft built locally counts as editable until the server says
     * otherwise.
     */
    @SerializedName("is_editable")
    private boolean editable = true;

    @SerializedName("created_dt")
    private String createdDate;

    /**
     * Unlike createdDate and followingLifting, which stay as text and are converted by the getLong
     * helpers, this and the other Date fields are turned into Date objects when the JSON is
     * parsed.
     */
    @SerializedName("raise_dt")
    private Date raiseDate;

    @SerializedName("following_lifting")
    private String followingLifting;

    @SerializedName("credit_type")
    private String creditType;

    @SerializedName("credit_link")
    private String creditLink;

    @SerializedName("in_premium")
    private boolean premium;

    @SerializedName("in_top")
    private boolean top;

    @SerializedName("top_remains")
    private String topRemains;

    @SerializedName("top_remains_dt")
    private Date topRemainsDateTime;

    @SerializedName("paid_remains")
    private String paidRemains;

    @SerializedName("paid_remains_dt")
    private Date paidRemainsDateTime;

    @SerializedName("in_paid_posting")
    private boolean inPaidPosing;

    @SerializedName("hit_count")
    private int hitCount;

    @SerializedName("phone_hitcount")
    private int phoneHitCount;

    /** Where this copy came from (for example "from_lite_ad"). */
    @Ignore
    private transient Object tag;

    /**
     * Public no-argument constructor, required by Realm for its model classes; it leaves id and
     * originalId at 0, so isNewAd is true until one of them changes.
     */
    public AdItem() {
    }

    /** A draft under the given local id. */
    public AdItem(int id) {
        // Only id is set; originalId stays 0, so for any non-zero id isNewAd stays false until
        // setOriginalId(id) is called.
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOriginalId() {
        return originalId;
    }

    public void setOriginalId(int originalId) {
        this.originalId = originalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getCoordinatesTitle() {
        return coordinatesTitle;
    }

    public void setCoordinatesTitle(String coordinatesTitle) {
        this.coordinatesTitle = coordinatesTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public boolean isNegotiablePrice() {
        return negotiablePrice;
    }

    public void setNegotiablePrice(boolean negotiablePrice) {
        this.negotiablePrice = negotiablePrice;
    }

    public boolean isFreeStuff() {
        return freeStuff;
    }

    public void setFreeStuff(boolean freeStuff) {
        this.freeStuff = freeStuff;
    }

    public boolean isFreeStuffRubric() {
        return freeStuffRubric;
    }

    public void setFreeStuffRubric(boolean freeStuffRubric) {
        this.freeStuffRubric = freeStuffRubric;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSquareMeterPrice() {
        return squareMeterPrice;
    }

    public void setSquareMeterPrice(String squareMeterPrice) {
        this.squareMeterPrice = squareMeterPrice;
    }

    /**
     * isHasDelivery, getHasDelivery and hasDelivery all read the same field, and setHasDelivery
     * and setDelivery both write it.
     */
    public boolean isHasDelivery() {
        return hasDelivery;
    }

    public boolean getHasDelivery() {
        return hasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public boolean isHasOnlineViewing() {
        return hasOnlineViewing;
    }

    public boolean getHasOnlineViewing() {
        return hasOnlineViewing;
    }

    public void setHasOnlineViewing(boolean hasOnlineViewing) {
        this.hasOnlineViewing = hasOnlineViewing;
    }

    public boolean isHasCarCheck() {
        return hasCarCheck;
    }

    public void setHasCarCheck(boolean hasCarCheck) {
        this.hasCarCheck = hasCarCheck;
    }

    public boolean isHasCarCheckReport() {
        return hasCarCheckReport;
    }

    public void setHasCarCheckReport(boolean hasCarCheckReport) {
        this.hasCarCheckReport = hasCarCheckReport;
    }

    public CarCheckReport getCarCheckReport() {
        return carCheckReport;
    }

    public void setCarCheckReport(CarCheckReport carCheckReport) {
        this.carCheckReport = carCheckReport;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isImeiChecked() {
        return imeiChecked;
    }

    public void setImeiChecked(boolean imeiChecked) {
        this.imeiChecked = imeiChecked;
    }

    public RealmList<ImeiInfoField> getBenchmarkInfoFields() {
        return benchmarkInfoFields;
    }

    public void setBenchmarkInfoFields(RealmList<ImeiInfoField> benchmarkInfoFields) {
        this.benchmarkInfoFields = benchmarkInfoFields;
    }

    public boolean isDisallowChat() {
        return disallowChat;
    }

    public void setDisallowChat(boolean disallowChat) {
        this.disallowChat = disallowChat;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVirtualTourLink() {
        return virtualTourLink;
    }

    public void setVirtualTourLink(String virtualTourLink) {
        this.virtualTourLink = virtualTourLink;
    }

    public RealmList<String> getPanoramaLinks() {
        return panoramaLinks;
    }

    public void setPanoramaLinks(RealmList<String> panoramaLinks) {
        this.panoramaLinks = panoramaLinks;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getItemLink() {
        return itemLink;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public String getItemLinkName() {
        return itemLinkName;
    }

    public void setItemLinkName(String itemLinkName) {
        this.itemLinkName = itemLinkName;
    }

    public String getRootCategoryType() {
        return rootCategoryType;
    }

    public void setRootCategoryType(String rootCategoryType) {
        this.rootCategoryType = rootCategoryType;
    }

    public boolean isFloorPlanEnabled() {
        return floorPlanEnabled;
    }

    public void setFloorPlanEnabled(boolean floorPlanEnabled) {
        this.floorPlanEnabled = floorPlanEnabled;
    }

    public CloudinaryVideo getCloudinaryVideo() {
        return cloudinaryVideo;
    }

    public void setCloudinaryVideo(CloudinaryVideo cloudinaryVideo) {
        this.cloudinaryVideo = cloudinaryVideo;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public RealmList<AdImage> getImages() {
        return images;
    }

    public void setImages(RealmList<AdImage> images) {
        this.images = images;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public boolean isNotPaid() {
        return notPaid;
    }

    public void setNotPaid(boolean notPaid) {
        this.notPaid = notPaid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Date getRaiseDate() {
        return raiseDate;
    }

    public void setRaiseDate(Date raiseDate) {
        this.raiseDate = raiseDate;
    }

    public String getFollowingLifting() {
        return followingLifting;
    }

    public void setFollowingLifting(String followingLifting) {
        this.followingLifting = followingLifting;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCreditLink() {
        return creditLink;
    }

    public void setCreditLink(String creditLink) {
        this.creditLink = creditLink;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getTopRemains() {
        return topRemains;
    }

    public void setTopRemains(String topRemains) {
        this.topRemains = topRemains;
    }

    public Date getTopRemainsDateTime() {
        return topRemainsDateTime;
    }

    public void setTopRemainsDateTime(Date topRemainsDateTime) {
        this.topRemainsDateTime = topRemainsDateTime;
    }

    public String getPaidRemains() {
        return paidRemains;
    }

    public void setPaidRemains(String paidRemains) {
        this.paidRemains = paidRemains;
    }

    public Date getPaidRemainsDateTime() {
        return paidRemainsDateTime;
    }

    public void setPaidRemainsDateTime(Date paidRemainsDateTime) {
        this.paidRemainsDateTime = paidRemainsDateTime;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getPhoneHitCount() {
        return phoneHitCount;
    }

    public void setPhoneHitCount(int phoneHitCount) {
        this.phoneHitCount = phoneHitCount;
    }

    /**
     * A draft of a new advert: it still carries its own local id as originalId. Once the server
     * has created the advert, originalId holds the server's id.
     */
    public boolean isNewAd() {
        // Example: a draft saved under local id 5 with originalId 5 is new; once originalId
        // becomes 123 while id stays 5, it counts as an edit of advert 123.
        return originalId == id;
    }

    public boolean isPriceFrom() {
        return isPriceFrom;
    }

    public void setPriceFrom(boolean priceFrom) {
        isPriceFrom = priceFrom;
    }

    /** Same flag as isPriceFrom, under the name of the stored field. */
    public boolean realmGet$isPriceFrom() {
        return isPriceFrom;
    }

    public boolean isNegotiable_price() {
        return negotiablePrice;
    }

    public void setNegotiable_price(boolean negotiablePrice) {
        this.negotiablePrice = negotiablePrice;
    }

    public boolean isDisallow_chat() {
        return disallowChat;
    }

    public void setDisallow_chat(boolean disallowChat) {
        this.disallowChat = disallowChat;
    }

    public String getVideo_link() {
        return videoLink;
    }

    public void setVideo_link(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setDelivery(boolean delivery) {
        hasDelivery = delivery;
    }

    public boolean is_editable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** The status the server gave the advert (0 to 4, see AdItemHelper.getStatusColor). */
    public int getAdStatus() {
        // Returns the same field as getStatus.
        return status;
    }

    public int getAuthorId() {
        // -1 when no author object came with the advert, the same "none" value this class uses for
        // category and city.
        return author != null ? author.getId() : -1;
    }

    /** Url of the first image, or null when the advert has none. */
    @Nullable
    public String getMainImageUrl() {
        // Takes the first image only when the list exists, is not empty and its first entry is not
        // null.
        if (images != null && !images.isEmpty() && images.get(0) != null) {
            return images.get(0).getUrl();
        }
        // In every other case the list thumbnail url is returned, and that may itself be null.
        return thumbUrl;
    }

    /** The chosen districts; the list may hold -1 for "the whole city". */
    public int[] getDistricts() {
        // A missing list gives an empty array, never null, so callers can loop without a check.
        if (cityDistricts == null) {
            return new int[0];
        }
        int[] result = new int[cityDistricts.size()];
        for (int i = 0; i < result.length; i++) {
            Integer value = cityDistricts.get(i);
            // A null entry becomes -1, so the array keeps the same length and positions as the
            // list; for example [12, null] gives {12, -1}.
            result[i] = value == null ? -1 : value;
        }
        return result;
    }

    /** The chosen district ids as text, separated by commas, e.g. "12,15". */
    public String getCityDistricts() {
        StringBuilder text = new StringBuilder();
        if (cityDistricts != null) {
            for (Integer id : cityDistricts) {
                // Null entries are dropped here, unlike in getDistricts, so [12, null, 15] gives
                // "12,15" with no empty slot between commas.
                if (id == null) {
                    continue;
                }
                // A comma goes only before the second and later ids, so the text never starts or
                // ends with one.
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(id);
            }
        }
        return text.toString();
    }

    /**
     * Sets the districts from text: one id ("12") or several separated by commas ("12,15"). Empty
     * text clears them; parts that are not numbers are skipped.
     */
    public void setCityDistricts(@Nullable String districts) {
        // A new list is built and then put in place as a whole, so a null argument clears the
        // districts instead of leaving the old ones.
        RealmList<Integer> result = new RealmList<>();
        if (districts != null) {
            // Example: " 12, ,abc,15" splits into " 12", " ", "abc" and "15"; after trimming, the
            // blank part is skipped and "abc" fails to parse, leaving [12, 15]. Repeated ids are
            // kept.
            for (String part : districts.split(",")) {
                String trimmed = part.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                try {
                    result.add(Integer.parseInt(trimmed));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        cityDistricts = result;
    }

    /** Ids of the images already uploaded, in the order they were added. */
    public String[] getUploadedImageId() {
        // Checked first because "".split(",") gives one empty string, not an empty array.
        if (updloadedImages == null || updloadedImages.isEmpty()) {
            return new String[0];
        }
        // String.split drops trailing empty parts, so "7,9," gives {"7", "9"}, but an empty part
        // in the middle, as in "7,,9", stays as "".
        return updloadedImages.split(",");
    }

    public void setUpdloadedImages(String uploadedImages) {
        // Null is stored as empty text, so the other helpers can treat "" as the only "no ids"
        // value.
        updloadedImages = uploadedImages == null ? "" : uploadedImages;
    }

    /** Adds an uploaded image id; a null id or one already listed is not added again. */
    public void addUploadedImageId(@Nullable Integer imageId) {
        if (imageId == null) {
            return;
        }
        String id = String.valueOf(imageId);
        // Compares as text against the current list, a linear scan; for example adding 9 to "7,9"
        // changes nothing.
        for (String existing : getUploadedImageId()) {
            if (existing.equals(id)) {
                return;
            }
        }
        // Adding 11 to "7,9" gives "7,9,11"; adding it to "" gives "11", without a leading comma.
        updloadedImages = updloadedImages == null || updloadedImages.isEmpty() ? id : updloadedImages + "," + id;
    }

    /** Server ids of the advert's images that have one. */
    public ArrayList<Integer> getImagesIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (images != null) {
            for (AdImage image : images) {
                // Skips null entries and images without a server id: AdImage starts at -1 and
                // keeps it until an upload assigns one, so local images are left out.
                if (image != null && image.getImageId() > 0) {
                    ids.add(image.getImageId());
                }
            }
        }
        return ids;
    }

    /** The creation time in milliseconds, or 0 when the date is missing or unreadable. */
    public long getLongCreatedDate() {
        // Parses the text on every call instead of storing the result, so a changed createdDate
        // shows up at once.
        return toMillis(createdDate);
    }

    /** The time of the next free lifting in milliseconds, or 0 when none is planned. */
    public long getLongFollowingLifting() {
        return toMillis(followingLifting);
    }

    /**
     * The attributes keyed by name, with their values as text. Malformed JSON gives an empty map.
     */
    public static Map<String, String> getAttributesMap(@Nullable String attributes) {
        // A LinkedHashMap keeps the keys in the order the parsed object hands them out.
        Map<String, String> result = new LinkedHashMap<>();
        if (attributes == null || attributes.isEmpty()) {
            return result;
        }
        try {
            // Static and given the text as an argument, so a caller can read attributes without an
            // AdItem; pass getAttributes() to read this advert's.
            JSONObject object = new JSONObject(attributes);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys whose value is JSON null are left out, so such a key is simply absent from
                // the map.
                if (!object.isNull(key)) {
                    // Numbers and booleans become their text, such as 3 to "3", and nested arrays
                    // or objects become their JSON text, such as ["a","b"].
                    result.put(key, object.get(key).toString());
                }
            }
        } catch (JSONException ignored) {
            // not an object
        }
        return result;
    }

    public Object getTag() {
        return tag;
    }

    public AdItem withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    private static long toMillis(@Nullable String date) {
        // Null and empty text give 0 without calling the parser, so 0 means both "no date" and
        // "could not parse".
        if (date == null || date.isEmpty()) {
            return 0L;
        }
        try {
            // A new converter is made for each call; only ParseException is turned into 0, so
            // other exceptions from the parser still reach the caller.
            return new ApiConverter().parseDateAsEpoch(date);
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    /**
     * getExchange, getFreeStuff, getFreeStuffRubric, getNegotiablePrice and getNotPaid repeat the
     * is-form getters above and read the same fields.
     */
    public boolean getExchange() {
        return exchange;
    }

    public boolean getFreeStuff() {
        return freeStuff;
    }

    public boolean getFreeStuffRubric() {
        return freeStuffRubric;
    }

    public boolean getNegotiablePrice() {
        return negotiablePrice;
    }

    public boolean getNotPaid() {
        return notPaid;
    }

    public boolean hasDelivery() {
        return hasDelivery;
    }

    /**
     * Mirrors the "in_paid_posting" JSON flag.
     */
    public boolean isInPaidPosing() {
        return inPaidPosing;
    }

    public void setInPaidPosing(boolean inPaidPosing) {
        this.inPaidPosing = inPaidPosing;
    }
}
