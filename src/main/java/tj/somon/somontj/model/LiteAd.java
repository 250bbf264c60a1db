/*
 * Holds one ad row of a listing. Gson fills every field that has a @SerializedName, while
 * internalKey, listId, order, districts and the flags top, premium, viewed, favorite, newAd,
 * jobRubric and userVerified have no JSON name and are filled through their setters. Realm stores
 * each row under internalKey, so the same ad id may appear in several rows. Prices stay as text,
 * and toDecimal turns them into a BigDecimal on each read; blank or non-numeric text gives null
 * instead of an exception. Several boolean flags have both an is- and a get- accessor that return
 * the same field.
 */
package tj.somon.somontj.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import tj.somon.somontj.domain.entity.CreditAttribute;
import tj.somon.somontj.model.advert.CloudinaryVideo;

/**
 * One ad as a listing shows it. The same ad may be stored once per listing, so the primary key is
 * the internal key (list, id, block type and position) and not the ad id. Prices are kept as the
 * server's decimal strings and read back as BigDecimal.
 */
public class LiteAd extends RealmObject implements Serializable {

    /**
     * Unique among stored rows. Realm rejects a second object with a key already in use, so saving
     * a row again under the same key needs an insert-or-update call rather than a plain create.
     */
    @PrimaryKey
    private String internalKey;

    /**
     * The ad's own id. It is not unique in storage, because one ad can be stored once for each
     * listing it appears in.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("rubric")
    private int category;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the server's text; getPrice reads it as a number, and getPriceString returns it
     * unchanged.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("start_price")
    private String startPrice;

    @SerializedName("price_description")
    private String price_description;

    /**
     * A boxed Integer, so an absent currency stays null rather than becoming 0.
     */
    @SerializedName("currency_id")
    private Integer currencyId;

    /**
     * Starts empty, so a freshly built ad has a non-null list. An explicit JSON null can still
     * replace it with null.
     */
    @SerializedName("all_images")
    private RealmList<String> images = new RealmList<>();

    @SerializedName("attrs_visible")
    private RealmList<AttributeVisible> attrsVisible = new RealmList<>();

    /**
     * Filled from "is_favorite". It is a separate field from favorite, which has no JSON name, so
     * the two can disagree.
     */
    @SerializedName("is_favorite")
    private boolean favorite_sometimes;

    @SerializedName("thumb_url")
    private String thumbUrl;

    /**
     * A separate value from the images list; nothing in this class keeps it equal to
     * images.size().
     */
    @SerializedName("img_count")
    private int imagesCount;

    /** The ad's city, filled in locally; the JSON "city" is the id (cityId). */
    @SerializedName("city_obj")
    private City city;

    /**
     * The JSON "city" is a number, so it lands here. The City object goes into city, which reads
     * "city_obj".
     */
    @SerializedName("city")
    private int cityId;

    @SerializedName("phone_hide")
    private boolean phoneHidden;

    /**
     * District ids as the server sends them. The District objects live in districts, which has no
     * JSON name, so these ids do not fill that list.
     */
    @SerializedName("city_districts")
    private RealmList<Integer> districtIds = new RealmList<>();

    /**
     * No JSON name; it stays empty until setDistricts or the list itself is changed.
     */
    private RealmList<District> districts = new RealmList<>();

    /**
     * Parsed into a Date by the Gson instance's date handling, like created below; null when the
     * key is absent.
     */
    @SerializedName("raise_dt")
    private Date raised;

    @SerializedName("created_dt")
    private Date created;

    @SerializedName("coordinates")
    private Coordinates coordinates;

    /**
     * A User, not the Author type used for ad details.
     */
    @SerializedName("user")
    private User user;

    @SerializedName("credit_type")
    private String creditType;

    @SerializedName("credit_attrs")
    private CreditAttribute creditAttrs;

    @SerializedName("credit_link")
    private String creditLink;

    @SerializedName("cloudinary_video")
    private CloudinaryVideo cloudinaryVideo;

    /**
     * Read from the JSON "flatplan".
     */
    @SerializedName("flatplan")
    private boolean floorPlanEnabled;

    @SerializedName("imei_checked")
    private boolean imeiChecked;

    @SerializedName("whatsapp")
    private String whatsapp;

    @SerializedName("disallow_chat")
    private boolean disallowChat;

    @SerializedName("has_online_viewing")
    private boolean hasOnlineViewing;

    @SerializedName("has_carcheck_report")
    private boolean hasCarCheckReport;

    @SerializedName("delivery")
    private boolean hasDelivery;

    @SerializedName("virtual_tour_link")
    private String virtualTourLink;

    @SerializedName("new_in_stock_label")
    private boolean newInStockLabel;

    @SerializedName("new_to_order_label")
    private boolean newToOrderLabel;

    /**
     * Read from "price_from". The field name starts with "is", and the matching setter is
     * setFromPrice.
     */
    @SerializedName("price_from")
    private boolean isFromPrice;

    /**
     * Read from the JSON "video_link".
     */
    @SerializedName("video_link")
    private String youtubeLink;

    @SerializedName("recomm_source")
    private String recombeeSource;

    @SerializedName("view_type")
    private String viewType;

    @SerializedName("not_paid")
    private boolean notPaid;

    /**
     * An int, so a missing "status" reads as 0.
     */
    @SerializedName("status")
    private int status;

    /** Listing this row belongs to; rows of one listing are read back with equalTo("listId"). */
    private String listId;

    /** Position inside its listing; listings are read sorted by this field. */
    private long order;

    /**
     * top and premium have no JSON name, so Gson does not fill them from "top" or "premium" keys;
     * they stay false until setTop or setPremium is called.
     */
    private boolean top;

    private boolean premium;

    private boolean viewed;

    private boolean favorite;

    private boolean newAd;

    private boolean jobRubric;

    private boolean userVerified;

    /**
     * Realm needs a public no-argument constructor. Numbers start at 0, flags at false, and the
     * three lists empty.
     */
    public LiteAd() {
    }

    public String getInternalKey() {
        return internalKey;
    }

    public void setInternalKey(String internalKey) {
        this.internalKey = internalKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    /**
     * The price as a number, or null when the stored text is empty or not a number.
     */
    @Nullable
    public BigDecimal getPrice() {
        // Parses the text on every call, so each call builds a new BigDecimal. For example,
        // "1500.50" gives 1500.50 and "" gives null. BigDecimal.equals also compares scale, so
        // 1500.5 and 1500.50 are unequal under equals but equal under compareTo.
        return toDecimal(price);
    }

    /** The price exactly as the server sent it. */
    public String getPriceString() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Nullable
    public BigDecimal getStartPrice() {
        // Parsed the same way as getPrice: blank or non-numeric start-price text gives null.
        return toDecimal(startPrice);
    }

    public String getStartPriceString() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getPrice_description() {
        return price_description;
    }

    public void setPrice_description(String price_description) {
        this.price_description = price_description;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * Returns the list held by this ad, not a copy, so changes made to it change the ad.
     */
    public RealmList<String> getImages() {
        return images;
    }

    public void setImages(RealmList<String> images) {
        this.images = images;
    }

    public RealmList<AttributeVisible> getAttrsVisible() {
        return attrsVisible;
    }

    public void setAttrsVisible(RealmList<AttributeVisible> attrsVisible) {
        this.attrsVisible = attrsVisible;
    }

    public boolean isFavorite_sometimes() {
        return favorite_sometimes;
    }

    /**
     * Returns the same field as isFavorite_sometimes.
     */
    public boolean getFavorite_sometimes() {
        return favorite_sometimes;
    }

    public void setFavorite_sometimes(boolean favorite_sometimes) {
        this.favorite_sometimes = favorite_sometimes;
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

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public boolean isPhoneHidden() {
        return phoneHidden;
    }

    public boolean getPhoneHidden() {
        return phoneHidden;
    }

    public void setPhoneHidden(boolean phoneHidden) {
        this.phoneHidden = phoneHidden;
    }

    public RealmList<Integer> getDistrictIds() {
        return districtIds;
    }

    public void setDistrictIds(RealmList<Integer> districtIds) {
        this.districtIds = districtIds;
    }

    public RealmList<District> getDistricts() {
        return districts;
    }

    public void setDistricts(RealmList<District> districts) {
        this.districts = districts;
    }

    public Date getRaised() {
        return raised;
    }

    public void setRaised(Date raised) {
        this.raised = raised;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public CreditAttribute getCreditAttrs() {
        return creditAttrs;
    }

    public void setCreditAttrs(CreditAttribute creditAttrs) {
        this.creditAttrs = creditAttrs;
    }

    public String getCreditLink() {
        return creditLink;
    }

    public void setCreditLink(String creditLink) {
        this.creditLink = creditLink;
    }

    public CloudinaryVideo getCloudinaryVideo() {
        return cloudinaryVideo;
    }

    public void setCloudinaryVideo(CloudinaryVideo cloudinaryVideo) {
        this.cloudinaryVideo = cloudinaryVideo;
    }

    public boolean isFloorPlanEnabled() {
        return floorPlanEnabled;
    }

    public boolean getFloorPlanEnabled() {
        return floorPlanEnabled;
    }

    public void setFloorPlanEnabled(boolean floorPlanEnabled) {
        this.floorPlanEnabled = floorPlanEnabled;
    }

    public boolean isImeiChecked() {
        return imeiChecked;
    }

    public boolean getImeiChecked() {
        return imeiChecked;
    }

    public void setImeiChecked(boolean imeiChecked) {
        this.imeiChecked = imeiChecked;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isDisallowChat() {
        return disallowChat;
    }

    public boolean getDisallowChat() {
        return disallowChat;
    }

    public void setDisallowChat(boolean disallowChat) {
        this.disallowChat = disallowChat;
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

    public boolean isHasCarCheckReport() {
        return hasCarCheckReport;
    }

    public boolean getHasCarCheckReport() {
        return hasCarCheckReport;
    }

    public void setHasCarCheckReport(boolean hasCarCheckReport) {
        this.hasCarCheckReport = hasCarCheckReport;
    }

    public boolean isHasDelivery() {
        return hasDelivery;
    }

    public boolean getHasDelivery() {
        return hasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public String getVirtualTourLink() {
        return virtualTourLink;
    }

    public void setVirtualTourLink(String virtualTourLink) {
        this.virtualTourLink = virtualTourLink;
    }

    public boolean getNewInStockLabel() {
        return newInStockLabel;
    }

    public void setNewInStockLabel(boolean newInStockLabel) {
        this.newInStockLabel = newInStockLabel;
    }

    public boolean getNewToOrderLabel() {
        return newToOrderLabel;
    }

    public void setNewToOrderLabel(boolean newToOrderLabel) {
        this.newToOrderLabel = newToOrderLabel;
    }

    public boolean isFromPrice() {
        return isFromPrice;
    }

    /**
     * Sets the isFromPrice field, the same field that Gson fills from "price_from".
     */
    public void setFromPrice(boolean fromPrice) {
        isFromPrice = fromPrice;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getRecombeeSource() {
        return recombeeSource;
    }

    public void setRecombeeSource(String recombeeSource) {
        this.recombeeSource = recombeeSource;
    }

    /** The ad can be bought on credit from a bank. */
    public boolean isInCreditBank() {
        // The answer comes from CreditType for the stored creditType text, which is null when the
        // JSON has no "credit_type".
        return CreditType.Companion.isInCreditBank(creditType);
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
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

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public boolean isTop() {
        return top;
    }

    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean getPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isViewed() {
        return viewed;
    }

    public boolean getViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isNewAd() {
        return newAd;
    }

    public boolean getNewAd() {
        return newAd;
    }

    public void setNewAd(boolean newAd) {
        this.newAd = newAd;
    }

    public boolean isJobRubric() {
        return jobRubric;
    }

    public void setJobRubric(boolean jobRubric) {
        this.jobRubric = jobRubric;
    }

    public boolean isUserVerified() {
        return userVerified;
    }

    public void setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
    }

    @Nullable
    private static BigDecimal toDecimal(@Nullable String value) {
        // Trims before the emptiness test, so "   " counts as blank and gives null rather than
        // reaching the parser.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            // Trims again for parsing, so " 250 " becomes 250. Inner spaces or grouping commas, as
            // in "1 500" or "1,500", still fail to parse.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" gives null, so callers must handle null even when a
            // price string is present.
            return null;
        }
    }

    @Override
    public String toString() {
        // Shows only internalKey, id and title, e.g. LiteAd{k1, id=42, title=Bike}. The key tells
        // apart rows that hold the same ad.
        return "LiteAd{" + internalKey + ", id=" + id + ", title=" + title + '}';
    }
}
