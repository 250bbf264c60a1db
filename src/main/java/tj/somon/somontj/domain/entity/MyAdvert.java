/*
 * Carries one own advert as plain mutable state: every field has a getter and setter, and most
 * boolean fields get both an is- and a get- accessor. Four methods at the end derive answers from
 * stored fields without storing anything new: isDeleted and isPayedInPaymentRubric read existing
 * flags, isInCreditBank hands the credit type text to CreditType, and isInFreeRubric scans the
 * publish blocks. Getters return the stored objects themselves, so lists and dates changed through
 * them change the advert. Java serialization of an advert also writes every non-null field object,
 * so those types must be serializable too.
 */
package tj.somon.somontj.domain.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tj.somon.somontj.domain.remote.WaitingTransaction;
import tj.somon.somontj.model.advert.CloudinaryVideo;
import tj.somon.somontj.model.CreditType;
import tj.somon.somontj.model.advert.PublishBlock;
import tj.somon.somontj.model.advert.PublishType;
import tj.somon.somontj.domain.UserPermissions;

/**
 * One of the signed-in user's own adverts, with its paid placements, counters and the actions
 * (controls) the server allows on it.
 */
public class MyAdvert implements Serializable {

    private int id;
    private String title;
    private String slug;
    private int rubric;
    private int category;
    private String description;
    private int cityId;
    /**
     * Starts as an empty list, so getCityDistricts returns an empty list rather than null for an
     * advert whose districts were never set; only setCityDistricts(null) makes it null.
     */
    private List<Integer> cityDistricts = new ArrayList<>();
    private UserViewModel user;
    /**
     * Boxed Integer so an unset currency stays null; the int fields fall back to 0 instead.
     */
    private Integer currencyId;
    /**
     * BigDecimal keeps the amount exact; both prices stay null until set, so callers must check
     * before doing arithmetic.
     */
    private BigDecimal price;
    private BigDecimal startPrice;
    private String priceDescription;
    /**
     * View and phone-view counters start at 0 until set.
     */
    private int hitCount;
    private int phoneHitCount;
    /**
     * The stored Date objects are returned as they are, so changing one through a getter changes
     * the advert's date too.
     */
    private Date publicationDate;
    private Date createAt;
    /**
     * Each paid placement pairs a flag with a PostingBefore string kept as given text and never
     * parsed here; nothing in this class checks that a flag and its end text agree.
     */
    private boolean inTop;
    private String topPostingBefore;
    private boolean inPremium;
    private String premiumPostingBefore;
    /**
     * isPayedInPaymentRubric returns this flag, so the two always give the same answer.
     */
    private boolean inPaidPosing;
    private String paidPostingBefore;
    private String addPostingBefore;
    private boolean inPaid;
    private boolean notPaid;
    /**
     * Unlike the lists with initializers, this one starts null, so readers must handle null when
     * it was never set.
     */
    private List<WaitingTransaction> waitingTransactions;
    /**
     * Starts empty, so getImages is non-null unless setImages(null) was called.
     */
    private List<LarixonImage> images = new ArrayList<>();
    private String adImage;
    private int status;
    private String moderatorComments;
    private Date followingLifting;
    /**
     * Unlike many flags here, editable has only an is-accessor and no get-accessor.
     */
    private boolean editable;
    private boolean allowDeferredRemove;
    private String deferredRemoveInfo;
    /**
     * Also the answer of isDeleted, so setting it changes both.
     */
    private boolean allowCancelRemove;
    private boolean disallowChat;
    private String phone;
    private boolean phoneHidden;
    /**
     * Starts empty, so an advert with no controls set yields an empty list, not null.
     */
    private List<Control> controls = new ArrayList<>();
    /**
     * Starts null; isInFreeRubric treats a null list as having no free block.
     */
    private List<PublishBlock> publishBlocks;
    /**
     * Passed unchanged to CreditType in isInCreditBank.
     */
    private String creditType;
    private String creditLink;
    /**
     * Null until set; readers of credit terms must check for it.
     */
    private CreditAttribute creditAttrs;
    private boolean hasDelivery;
    private boolean hasOnlineViewing;
    private String whatsapp;
    private boolean floorPlanEnabled;
    private boolean imeiChecked;
    private String virtualTourLink;
    private CloudinaryVideo cloudinaryVideo;
    private String youtubeLink;
    private UserPermissions permissions;
    private String surveyApiUrl;
    private String viewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getRubric() {
        return rubric;
    }

    public void setRubric(int rubric) {
        this.rubric = rubric;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<Integer> getCityDistricts() {
        return cityDistricts;
    }

    public void setCityDistricts(List<Integer> cityDistricts) {
        this.cityDistricts = cityDistricts;
    }

    public UserViewModel getUser() {
        return user;
    }

    public void setUser(UserViewModel user) {
        this.user = user;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(BigDecimal startPrice) {
        this.startPrice = startPrice;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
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

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public boolean isInTop() {
        return inTop;
    }

    public boolean getInTop() {
        return inTop;
    }

    public void setInTop(boolean inTop) {
        this.inTop = inTop;
    }

    public String getTopPostingBefore() {
        return topPostingBefore;
    }

    public void setTopPostingBefore(String topPostingBefore) {
        this.topPostingBefore = topPostingBefore;
    }

    public boolean isInPremium() {
        return inPremium;
    }

    public boolean getInPremium() {
        return inPremium;
    }

    public void setInPremium(boolean inPremium) {
        this.inPremium = inPremium;
    }

    public String getPremiumPostingBefore() {
        return premiumPostingBefore;
    }

    public void setPremiumPostingBefore(String premiumPostingBefore) {
        this.premiumPostingBefore = premiumPostingBefore;
    }

    public boolean isInPaidPosing() {
        return inPaidPosing;
    }

    public boolean getInPaidPosing() {
        return inPaidPosing;
    }

    public void setInPaidPosing(boolean inPaidPosing) {
        this.inPaidPosing = inPaidPosing;
    }

    public String getPaidPostingBefore() {
        return paidPostingBefore;
    }

    public void setPaidPostingBefore(String paidPostingBefore) {
        this.paidPostingBefore = paidPostingBefore;
    }

    public String getAddPostingBefore() {
        return addPostingBefore;
    }

    public void setAddPostingBefore(String addPostingBefore) {
        this.addPostingBefore = addPostingBefore;
    }

    public boolean isInPaid() {
        return inPaid;
    }

    public boolean getInPaid() {
        return inPaid;
    }

    public void setInPaid(boolean inPaid) {
        this.inPaid = inPaid;
    }

    public boolean isNotPaid() {
        return notPaid;
    }

    public boolean getNotPaid() {
        return notPaid;
    }

    public void setNotPaid(boolean notPaid) {
        this.notPaid = notPaid;
    }

    public List<WaitingTransaction> getWaitingTransactions() {
        return waitingTransactions;
    }

    public void setWaitingTransactions(List<WaitingTransaction> waitingTransactions) {
        this.waitingTransactions = waitingTransactions;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * advert.
     */
    public List<LarixonImage> getImages() {
        return images;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show here, and null is
     * kept as is.
     */
    public void setImages(List<LarixonImage> images) {
        this.images = images;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getModeratorComments() {
        return moderatorComments;
    }

    public void setModeratorComments(String moderatorComments) {
        this.moderatorComments = moderatorComments;
    }

    public Date getFollowingLifting() {
        return followingLifting;
    }

    public void setFollowingLifting(Date followingLifting) {
        this.followingLifting = followingLifting;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isAllowDeferredRemove() {
        return allowDeferredRemove;
    }

    public void setAllowDeferredRemove(boolean allowDeferredRemove) {
        this.allowDeferredRemove = allowDeferredRemove;
    }

    public String getDeferredRemoveInfo() {
        return deferredRemoveInfo;
    }

    public void setDeferredRemoveInfo(String deferredRemoveInfo) {
        this.deferredRemoveInfo = deferredRemoveInfo;
    }

    public boolean isAllowCancelRemove() {
        return allowCancelRemove;
    }

    public void setAllowCancelRemove(boolean allowCancelRemove) {
        this.allowCancelRemove = allowCancelRemove;
    }

    public boolean isDisallowChat() {
        return disallowChat;
    }

    public void setDisallowChat(boolean disallowChat) {
        this.disallowChat = disallowChat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPhoneHidden() {
        return phoneHidden;
    }

    public void setPhoneHidden(boolean phoneHidden) {
        this.phoneHidden = phoneHidden;
    }

    public List<Control> getControls() {
        return controls;
    }

    public void setControls(List<Control> controls) {
        this.controls = controls;
    }

    public List<PublishBlock> getPublishBlocks() {
        return publishBlocks;
    }

    public void setPublishBlocks(List<PublishBlock> publishBlocks) {
        this.publishBlocks = publishBlocks;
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

    public CreditAttribute getCreditAttrs() {
        return creditAttrs;
    }

    public void setCreditAttrs(CreditAttribute creditAttrs) {
        this.creditAttrs = creditAttrs;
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

    public boolean isHasOnlineViewing() {
        return hasOnlineViewing;
    }

    public boolean getHasOnlineViewing() {
        return hasOnlineViewing;
    }

    public void setHasOnlineViewing(boolean hasOnlineViewing) {
        this.hasOnlineViewing = hasOnlineViewing;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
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

    public String getVirtualTourLink() {
        return virtualTourLink;
    }

    public void setVirtualTourLink(String virtualTourLink) {
        this.virtualTourLink = virtualTourLink;
    }

    public CloudinaryVideo getCloudinaryVideo() {
        return cloudinaryVideo;
    }

    public void setCloudinaryVideo(CloudinaryVideo cloudinaryVideo) {
        this.cloudinaryVideo = cloudinaryVideo;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public UserPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(UserPermissions permissions) {
        this.permissions = permissions;
    }

    public String getSurveyApiUrl() {
        return surveyApiUrl;
    }

    public void setSurveyApiUrl(String surveyApiUrl) {
        this.surveyApiUrl = surveyApiUrl;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }


    /** The owner has removed the advert (the removal can still be cancelled). */
    public boolean isDeleted() {
        // No separate deleted field exists; this reads allowCancelRemove, so setAllowCancelRemove
        // also changes this answer.
        return allowCancelRemove;
    }

    /** The advert can be bought on credit from a bank. */
    public boolean isInCreditBank() {
        // Passes the raw credit type text unchanged; what counts as a bank type, and how null is
        // treated, is decided by CreditType.
        return CreditType.Companion.isInCreditBank(creditType);
    }

    /** Publishing the advert is free (the server offers a FREE publish block). */
    public boolean isInFreeRubric() {
        // A missing block list counts as no free option, giving false instead of a
        // NullPointerException.
        if (publishBlocks == null) {
            return false;
        }
        // Scans in order and stops at the first FREE block, skipping null entries: for [a non-free
        // block, null, a FREE block] the third item returns true, while an empty list falls
        // through to false.
        for (PublishBlock block : publishBlocks) {
            if (block != null && block.type() == PublishType.FREE) {
                return true;
            }
        }
        return false;
    }

    /** The advert is placed for a fee in a rubric where posting is paid. */
    public boolean isPayedInPaymentRubric() {
        // Only the inPaidPosing flag is read; no rubric is checked here.
        return inPaidPosing;
    }
}
