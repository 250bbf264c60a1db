/*
 * Holds one user's profile and contact details: account type, names, phones, a verification flag,
 * the joined value and social-network handles. Every field is private, and the class has only
 * getters with no constructor or setters, so its own code never assigns them. Any field that is
 * never set keeps the Java default of null, 0 or false.
 */
package tj.somon.somontj.domain.remote;

public class UserModel {

    /**
     * Reads 0 when it was never set, and callers cannot tell that apart from a real id of 0.
     */
    private int id;

    private String account_type;

    private String logo;

    private String name;

    private String company_name;

    private String legal_name;

    private String contact_phone;

    private boolean verified;

    /**
     * Kept as raw text, and this class does no date parsing on it.
     */
    private String joined;

    private String phone;

    /**
     * Only whether an email exists is kept here, and no email value is stored in this model.
     */
    private boolean has_email;

    private String instagram;

    private String telegram;

    private String facebook;

    private String viber;

    private String whatsapp;

    private String ok;

    private String website;

    public boolean isHas_email() {
        return has_email;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getLogo() {
        return logo;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getWebsite() {
        return website;
    }

    public String getViber() {
        return viber;
    }

    public String getJoined() {
        return joined;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getOk() {
        return ok;
    }

    public int getId() {
        return id;
    }
}
