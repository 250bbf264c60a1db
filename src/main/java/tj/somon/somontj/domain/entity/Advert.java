/*
 * Mutable holder for one advert's listing data: id, status, price with its description, title,
 * image, category, top and premium flags, creation and publication dates, view and phone-view
 * counts, and author. Setters fill it and getters return the stored values unchanged, with no
 * validation and no defaults beyond Java's zero, false and null.
 */
package tj.somon.somontj.domain.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Advert {

    private int mAdId;
    private int status;
    /**
     * Price is a BigDecimal and stays null until setPrice; its description string is kept in a
     * separate field.
     */
    private BigDecimal mPrice;
    private String mPriceDescription;
    private String mTitle;
    private String mAdImage;
    private int category;
    private boolean isInTop;
    private boolean isInPremium;
    /**
     * createAt and publicationDate are held by reference: the setters store and the getters return
     * the same Date object, with no copy made.
     */
    private Date createAt;
    private Date publicationDate;
    private int hitCount;
    private int phoneHitCount;
    /**
     * Author is stored exactly as given and stays null until setAuthor.
     */
    private UserViewModel mAuthor;

    public void setAuthor(final UserViewModel aAuthor) {
        mAuthor = aAuthor;
    }

    public void setHitCount(final int aHitCount) {
        hitCount = aHitCount;
    }

    public void setPhoneHitCount(final int aPhoneHitCount) {
        phoneHitCount = aPhoneHitCount;
    }

    public void setPublicationDate(Date aPublicationDate) {
        publicationDate = aPublicationDate;
    }

    public void setPriceDescription(final String aPriceDescription) {
        mPriceDescription = aPriceDescription;
    }

    public void setPrice(final BigDecimal aPrice) {
        mPrice = aPrice;
    }

    public void setAdId(final int aAdId) {
        mAdId = aAdId;
    }

    public void setTitle(final String aTitle) {
        mTitle = aTitle;
    }

    public void setAdImage(final String aAdImage) {
        mAdImage = aAdImage;
    }

    public void setStatus(int aStatus) {
        status = aStatus;
    }

    public void setInTop(final boolean aInTop) {
        isInTop = aInTop;
    }

    public void setInPremium(boolean inPremium) {
        isInPremium = inPremium;
    }

    public void setCategory(final int aCategory) {
        category = aCategory;
    }

    public void setCreateAt(final Date aCreateAt) {
        createAt = aCreateAt;
    }

    public int getAdId() {
        return mAdId;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * getInPremium and isInPremium read the same field, as do getInTop and isInTop below, so
     * either naming style gives the same flag.
     */
    public boolean getInPremium() {
        return isInPremium;
    }

    public boolean isInPremium() {
        return isInPremium;
    }

    public boolean getInTop() {
        return isInTop;
    }

    public boolean isInTop() {
        return isInTop;
    }

    public String getPriceDescription() {
        return mPriceDescription;
    }

    public String getAdImage() {
        return mAdImage;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getPhoneHitCount() {
        return phoneHitCount;
    }

    public int getStatus() {
        return status;
    }

    public UserViewModel getAuthor() {
        return mAuthor;
    }
}
