/*
 * Holds an author's public details as plain fields with getters and setters, and derives two
 * values from them: getTitle picks the name to show and isNotDefaultUser tells ordinary accounts
 * from the others. hasEmail and verified each have an isX and a getX accessor that read the same
 * field, so either bean naming style finds them. The class has no JSON annotations, so any mapping
 * into it relies on these field names.
 */
package tj.somon.somontj.domain.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Public profile of an advert's author.
 */
public class User implements Serializable {

    private int id;
    private String accountType;
    private String companyName;
    private String contactPhone;
    private String facebook;
    private boolean hasEmail;
    private String instagram;
    private Date joined;
    private String legalName;
    private String ok;
    private String logo;
    private String name;
    private String phone;
    private String telegram;
    private String viber;
    private String website;
    private String whatsapp;
    private boolean verified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    /**
     * Reads the same field as getHasEmail, so setHasEmail changes what both return.
     */
    public boolean isHasEmail() {
        return hasEmail;
    }

    public boolean getHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public Date getJoined() {
        return joined;
    }

    public void setJoined(Date joined) {
        this.joined = joined;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getViber() {
        return viber;
    }

    public void setViber(String viber) {
        this.viber = viber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Same value as isVerified; both read the one field.
     */
    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** The name to show: the company name when there is one, else the user's name. */
    public String getTitle() {
        // An empty company name falls back to name just as a null one does, and name may itself be
        // null; companyName "" with name "Seller" gives "Seller", while companyName "Shop" gives
        // "Shop" whatever the name is.
        return companyName != null && !companyName.isEmpty() ? companyName : name;
    }

    /** Any account other than an ordinary private one. */
    public boolean isNotDefaultUser() {
        // Null or empty accountType counts as the ordinary account and returns false; the match
        // with "default" is exact and case-sensitive, so "Default" or any other non-empty text
        // returns true.
        return accountType != null && !accountType.isEmpty() && !"default".equals(accountType);
    }
}
