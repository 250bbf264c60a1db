/*
 * Keeps one user's profile as a Realm object that is also Serializable, each field tied to its
 * JSON key with SerializedName so Gson can fill it. Plain getters and setters read and write the
 * fields one to one. The readers at the end derive values instead: a display title from the
 * company name or the personal name, and two checks on the account type. id is the primary key, so
 * stored users are told apart by it alone.
 */
package tj.somon.somontj.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The author of an ad or the signed-in user, as stored with listing ads. Read from JSON through
 * UserDeserializer; all_phones arrives joined with ";".
 */
public class User extends RealmObject implements Serializable {

    /**
     * Realm primary key: a stored User is found and replaced by this value, so two users must
     * never share an id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("token")
    private String token;

    @SerializedName("password")
    private String password;

    @SerializedName("banned")
    private boolean banned;

    @SerializedName("joined")
    private Date joined;

    @SerializedName("has_email")
    private boolean hasEmail;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("currency")
    private String currency;

    @SerializedName("balance")
    private double balance;

    @SerializedName("all_phones")
    private String allPhones;

    @SerializedName("whatsapp")
    private String whatsapp;

    @SerializedName("instagram")
    private String instagram;

    @SerializedName("legal_name")
    private String legalName;

    @SerializedName("viber")
    private String viber;

    @SerializedName("logo")
    private String logo;

    @SerializedName("facebook")
    private String facebook;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("contact_phone")
    private String contactPhone;

    @SerializedName("account_type")
    private String accountType;

    @SerializedName("card_header_colour")
    private String cardHeaderColour;

    @SerializedName("ok")
    private String ok;

    @SerializedName("website")
    private String website;

    @SerializedName("telegram")
    private String telegram;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public Date getJoined() {
        return joined;
    }

    public void setJoined(Date joined) {
        this.joined = joined;
    }

    /**
     * isHasEmail and getHasEmail both read the same hasEmail field, so either name gives the same
     * answer.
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

    /**
     * isVerified and getVerified both return the same verified field.
     */
    public boolean isVerified() {
        return verified;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getAllPhones() {
        return allPhones;
    }

    public void setAllPhones(String allPhones) {
        this.allPhones = allPhones;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getViber() {
        return viber;
    }

    public void setViber(String viber) {
        this.viber = viber;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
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

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCardHeaderColour() {
        return cardHeaderColour;
    }

    public void setCardHeaderColour(String cardHeaderColour) {
        this.cardHeaderColour = cardHeaderColour;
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

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    /** Same flag as setHasEmail, under the JSON key's spelling. */
    public void setHas_email(boolean hasEmail) {
        // Writes the same field as setHasEmail, so a value set through either method is read back
        // by isHasEmail and getHasEmail.
        this.hasEmail = hasEmail;
    }

    /** The name to show: the company name of a business account, else the user's name. */
    public String getTitle() {
        // A null or empty companyName both fall back to name: with companyName "" and name
        // "Rustam" the title is "Rustam", while with companyName "Sunrise Trade" it is "Sunrise
        // Trade". If both are null, the result is null.
        return companyName != null && !companyName.isEmpty() ? companyName : name;
    }

    /** A company or shop account. */
    public boolean isBusinessUser() {
        // The constant goes first so a null accountType gives false and not a
        // NullPointerException; the match is case-sensitive, so "Business" does not count.
        return "business".equals(accountType);
    }

    /** Any account other than an ordinary private one. */
    public boolean isNotDefaultUser() {
        // Null, empty and "default" all return false; any other text returns true, whether
        // "business" or some other type. So a business account passes both this check and
        // isBusinessUser, while any other non-default type passes only this one.
        return accountType != null && !accountType.isEmpty() && !"default".equals(accountType);
    }
}
