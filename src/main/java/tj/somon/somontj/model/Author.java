/*
 * Holds an ad author's contact details, which Gson fills from the JSON key named on each field and
 * which Realm stores because the class extends RealmObject. Every field is a plain value reached
 * through a getter and setter. The only derived value is getTitle, which prefers the company name
 * to the personal name. The class is also Serializable, so an Author can be written with Java
 * serialization.
 */
package tj.somon.somontj.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Contact data of an ad's author as the ad details and the ad editor keep it (the "user" object of
 * an advert).
 */
public class Author extends RealmObject implements Serializable {

    /**
     * An int, so when the JSON has no "id" key the field keeps its default of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("legal_name")
    private String legalName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("whatsapp")
    private String whatsapp;

    @SerializedName("logo")
    private String logo;

    @SerializedName("contact_phone")
    private String contactPhone;

    /**
     * Gson turns the "joined" text into a Date using the date handling set on the Gson instance in
     * use; the field stays null when the key is absent.
     */
    @SerializedName("joined")
    private Date joined;

    @SerializedName("telegram")
    private String telegram;

    /**
     * Primitive, so a missing or null "has_email" leaves it false.
     */
    @SerializedName("has_email")
    private boolean hasEmail;

    @SerializedName("ok")
    private String ok;

    @SerializedName("website")
    private String website;

    @SerializedName("viber")
    private String viber;

    @SerializedName("facebook")
    private String facebook;

    /**
     * Primitive like hasEmail: a missing "verified" reads as false.
     */
    @SerializedName("verified")
    private boolean verified;

    @SerializedName("instagram")
    private String instagram;

    @SerializedName("account_type")
    private String accountType;

    /**
     * Starts as an empty list, so an author built in code, or read from JSON without the key, has
     * no custom fields rather than null. An explicit JSON null can still set the field to null.
     */
    @SerializedName("custom_fields")
    private RealmList<CustomFields> customFields = new RealmList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Date getJoined() {
        return joined;
    }

    public void setJoined(Date joined) {
        this.joined = joined;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    /**
     * Named after the boolean field hasEmail, giving the prefix "isHas".
     */
    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getViber() {
        return viber;
    }

    public void setViber(String viber) {
        this.viber = viber;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public RealmList<CustomFields> getCustomFields() {
        return customFields;
    }

    /**
     * Swaps in the given list object itself; its contents are not copied into the existing list.
     */
    public void setCustomFields(RealmList<CustomFields> customFields) {
        this.customFields = customFields;
    }

    /** The name to show: the company name when there is one, else the author's name. */
    public String getTitle() {
        // Only null or "" count as a missing company name, so a company name made of spaces is
        // still returned. For example, companyName "" and name "A" give "A". The result is null
        // when both fields are null.
        return companyName != null && !companyName.isEmpty() ? companyName : name;
    }
}
