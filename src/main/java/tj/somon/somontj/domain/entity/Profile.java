/*
 * Mutable user profile with contact, social, company, currency and balance fields that can be
 * written to and read from an Android Parcel. Getters and setters read and write the fields
 * directly, while isBusinessUser and isNewCarsUser derive account kinds from the account type
 * string. equals and hashCode cover all 22 fields. writeToParcel and the Parcel constructor must
 * handle those fields in one shared order, because the Parcel carries no field names.
 */
package tj.somon.somontj.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Profile implements Parcelable {
    private int mId;
    private String mEmail;
    private boolean mBanned;
    private String mLegalName;
    private String mInstagram;
    /**
     * Phone list held by reference: the setter stores and the getter returns the same list object,
     * so changes made through either show in this profile and in its equality.
     */
    private List<String> mAllPhones;
    private String mOk;
    private String mCurrency;
    /**
     * Raw account type string inspected by isBusinessUser and isNewCarsUser; a null value makes
     * both return false.
     */
    private String mAccountType;
    private String mCompanyName;
    private boolean mCurrencyFirst;
    private String mWhatsapp;
    private String mWebsite;
    /**
     * Join date; null is allowed and is carried through a Parcel as -1.
     */
    private Date mJoined;
    /**
     * Balance as a double; equals compares it with Double.compare and hashCode hashes it from its
     * bit pattern.
     */
    private double mBalance;
    private String mPhone;
    private String mTelegram;
    private String mFacebook;
    private String mName;
    private String mLogo;
    private String mViber;
    private String mContactPhone;

    public String getLegalName() {
        return mLegalName;
    }

    public void setLegalName(final String aLegalName) {
        mLegalName = aLegalName;
    }

    public void setInstagram(final String aInstagram) {
        mInstagram = aInstagram;
    }

    public List<String> getAllPhones() {
        return mAllPhones;
    }

    public void setAllPhones(final List<String> aAllPhones) {
        mAllPhones = aAllPhones;
    }

    public void setOk(final String aOk) {
        mOk = aOk;
    }

    public void setCurrency(final String aCurrency) {
        mCurrency = aCurrency;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(final String aAccountType) {
        mAccountType = aAccountType;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(final String aCompanyName) {
        mCompanyName = aCompanyName;
    }

    public void setCurrencyFirst(final boolean aCurrencyFirst) {
        mCurrencyFirst = aCurrencyFirst;
    }

    public void setWhatsapp(final String aWhatsapp) {
        mWhatsapp = aWhatsapp;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(final String aWebsite) {
        mWebsite = aWebsite;
    }

    public Date getJoined() {
        return mJoined;
    }

    public void setJoined(final Date aJoined) {
        mJoined = aJoined;
    }

    public double getBalance() {
        return mBalance;
    }

    public void setBalance(final double aBalance) {
        mBalance = aBalance;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(final String aPhone) {
        mPhone = aPhone;
    }

    public void setTelegram(final String aTelegram) {
        mTelegram = aTelegram;
    }

    public void setFacebook(final String aFacebook) {
        mFacebook = aFacebook;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String aName) {
        mName = aName;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(final String aLogo) {
        mLogo = aLogo;
    }

    public void setViber(final String aViber) {
        mViber = aViber;
    }

    public int getId() {
        return mId;
    }

    public void setId(final int aId) {
        mId = aId;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(final String aEmail) {
        mEmail = aEmail;
    }

    public boolean isBanned() {
        return mBanned;
    }

    public void setBanned(final boolean aBanned) {
        mBanned = aBanned;
    }


    public String getContactPhone() {
        return mContactPhone;
    }

    public void setContactPhone(final String aContactPhone) {
        mContactPhone = aContactPhone;
    }

    /**
     * The check is case-sensitive against two exact values, so "business" and "business_fixed"
     * give true while "Business" gives false. A null account type gives false because the literal
     * is the receiver.
     */
    public boolean isBusinessUser() {
        return "business".equals(getAccountType()) || "business_fixed".equals(getAccountType());
    }

    /**
     * Unlike isBusinessUser, this check ignores case, so "NEW_CARS" and "new_cars" both give true;
     * null gives false.
     */
    public boolean isNewCarsUser() {
        return "new_cars".equalsIgnoreCase(getAccountType());
    }

    /**
     * Value equality over all 22 fields, checking the primitives first and then the references
     * through Objects.equals, which counts two nulls as equal. Every field is mutable, so changing
     * a profile after putting it in a hash-based collection changes its hash and its equality.
     */
    @Override
    public boolean equals(final Object aO) {
        if (this == aO) {
            return true;
        }
        if (aO == null || getClass() != aO.getClass()) {
            return false;
        }
        final Profile profile = (Profile) aO;
        if (mId != profile.mId) {
            return false;
        }
        if (mBanned != profile.mBanned) {
            return false;
        }
        if (mCurrencyFirst != profile.mCurrencyFirst) {
            return false;
        }
        // Double.compare rather than == keeps this consistent with hashCode: NaN equals NaN here,
        // and 0.0 and -0.0 differ.
        if (Double.compare(profile.mBalance, mBalance) != 0) {
            return false;
        }
        if (!Objects.equals(mEmail, profile.mEmail)) {
            return false;
        }
        if (!Objects.equals(mLegalName, profile.mLegalName)) {
            return false;
        }
        if (!Objects.equals(mInstagram, profile.mInstagram)) {
            return false;
        }
        // Lists compare element by element in order, so the same phones in another order make the
        // profiles unequal.
        if (!Objects.equals(mAllPhones, profile.mAllPhones)) {
            return false;
        }
        if (!Objects.equals(mOk, profile.mOk)) {
            return false;
        }
        if (!Objects.equals(mCurrency, profile.mCurrency)) {
            return false;
        }
        if (!Objects.equals(mAccountType, profile.mAccountType)) {
            return false;
        }
        if (!Objects.equals(mCompanyName, profile.mCompanyName)) {
            return false;
        }
        if (!Objects.equals(mWhatsapp, profile.mWhatsapp)) {
            return false;
        }
        if (!Objects.equals(mWebsite, profile.mWebsite)) {
            return false;
        }
        if (!Objects.equals(mJoined, profile.mJoined)) {
            return false;
        }
        if (!Objects.equals(mPhone, profile.mPhone)) {
            return false;
        }
        if (!Objects.equals(mTelegram, profile.mTelegram)) {
            return false;
        }
        if (!Objects.equals(mFacebook, profile.mFacebook)) {
            return false;
        }
        if (!Objects.equals(mName, profile.mName)) {
            return false;
        }
        if (!Objects.equals(mLogo, profile.mLogo)) {
            return false;
        }
        if (!Objects.equals(mViber, profile.mViber)) {
            return false;
        }
        return Objects.equals(mContactPhone, profile.mContactPhone);
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash over the same fields as equals, where booleans add 1 or 0 and null
        // references add 0. For example, id 2 followed by a null email gives 2*31+0 = 62 before
        // the next field is mixed in.
        int result = mId;
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + (mBanned ? 1 : 0);
        result = 31 * result + (mLegalName != null ? mLegalName.hashCode() : 0);
        result = 31 * result + (mInstagram != null ? mInstagram.hashCode() : 0);
        result = 31 * result + (mAllPhones != null ? mAllPhones.hashCode() : 0);
        result = 31 * result + (mOk != null ? mOk.hashCode() : 0);
        result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
        result = 31 * result + (mAccountType != null ? mAccountType.hashCode() : 0);
        result = 31 * result + (mCompanyName != null ? mCompanyName.hashCode() : 0);
        result = 31 * result + (mCurrencyFirst ? 1 : 0);
        result = 31 * result + (mWhatsapp != null ? mWhatsapp.hashCode() : 0);
        result = 31 * result + (mWebsite != null ? mWebsite.hashCode() : 0);
        result = 31 * result + (mJoined != null ? mJoined.hashCode() : 0);
        // The double is folded into an int by XOR-ing the high and low halves of its 64-bit
        // pattern; a balance of 0.0 has all-zero bits and adds 0.
        long temp = Double.doubleToLongBits(mBalance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mPhone != null ? mPhone.hashCode() : 0);
        result = 31 * result + (mTelegram != null ? mTelegram.hashCode() : 0);
        result = 31 * result + (mFacebook != null ? mFacebook.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mLogo != null ? mLogo.hashCode() : 0);
        result = 31 * result + (mViber != null ? mViber.hashCode() : 0);
        result = 31 * result + (mContactPhone != null ? mContactPhone.hashCode() : 0);
        return result;
    }

    /**
     * No-argument constructor leaves numbers at 0, booleans false and references null; callers
     * fill the profile through setters.
     */
    public Profile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering, adding or
     * removing a field on one side without the other makes every later read take the wrong value.
     */
    protected Profile(Parcel in) {
        this.mId = in.readInt();
        this.mEmail = in.readString();
        // Booleans are stored as one byte, and any nonzero byte reads back as true.
        this.mBanned = in.readByte() != 0;
        this.mLegalName = in.readString();
        this.mInstagram = in.readString();
        this.mAllPhones = in.createStringArrayList();
        this.mOk = in.readString();
        this.mCurrency = in.readString();
        this.mAccountType = in.readString();
        this.mCompanyName = in.readString();
        this.mCurrencyFirst = in.readByte() != 0;
        this.mWhatsapp = in.readString();
        this.mWebsite = in.readString();
        long tmpMJoined = in.readLong();
        // -1 is the marker writeToParcel uses for a null join date; any other value becomes a Date
        // with that millisecond time.
        this.mJoined = tmpMJoined == -1 ? null : new Date(tmpMJoined);
        this.mBalance = in.readDouble();
        this.mPhone = in.readString();
        this.mTelegram = in.readString();
        this.mFacebook = in.readString();
        this.mName = in.readString();
        this.mLogo = in.readString();
        this.mViber = in.readString();
        this.mContactPhone = in.readString();
    }

    /**
     * Writes all 22 fields in declaration order without consulting flags; this order is the format
     * the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mEmail);
        dest.writeByte(this.mBanned ? (byte) 1 : (byte) 0);
        dest.writeString(this.mLegalName);
        dest.writeString(this.mInstagram);
        dest.writeStringList(this.mAllPhones);
        dest.writeString(this.mOk);
        dest.writeString(this.mCurrency);
        dest.writeString(this.mAccountType);
        dest.writeString(this.mCompanyName);
        dest.writeByte(this.mCurrencyFirst ? (byte) 1 : (byte) 0);
        dest.writeString(this.mWhatsapp);
        dest.writeString(this.mWebsite);
        // Dates are written as epoch milliseconds, with -1 standing for null so the reader can
        // restore it.
        dest.writeLong(this.mJoined != null ? this.mJoined.getTime() : -1);
        dest.writeDouble(this.mBalance);
        dest.writeString(this.mPhone);
        dest.writeString(this.mTelegram);
        dest.writeString(this.mFacebook);
        dest.writeString(this.mName);
        dest.writeString(this.mLogo);
        dest.writeString(this.mViber);
        dest.writeString(this.mContactPhone);
    }

    /**
     * Returns 0 because the profile writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that Android uses to rebuild profiles from a Parcel through the protected
     * constructor, and to allocate arrays of them.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
