/*
 * Gson fills the fields from the JSON keys named in each SerializedName, and extending RealmObject
 * lets Realm store the same object. MyAdvert, itself Serializable, holds one in creditAttrs, so
 * Java serialization of an advert also writes this object. Keys missing from the JSON leave the
 * Java defaults: false, null, 0 and 0.0.
 */
package tj.somon.somontj.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * Credit terms offered with an ad: prepayment, monthly payment, term in months and the bank's
 * commission.
 */
public class CreditAttribute extends RealmObject implements Serializable {

    @SerializedName("alif_account")
    private boolean alifAccount;

    /**
     * Prepay and monthly payment stay as the JSON text, not numbers, so nothing is parsed or
     * rounded here, while term and commission are numeric.
     */
    @SerializedName("credit_prepay")
    private String prepay;

    @SerializedName("credit_monthly_payment")
    private String monthlyPayment;

    @SerializedName("credit_term")
    private int term;

    @SerializedName("credit_commission")
    private double commission;

    public boolean isAlifAccount() {
        return alifAccount;
    }

    public boolean getAlifAccount() {
        return alifAccount;
    }

    public void setAlifAccount(boolean alifAccount) {
        this.alifAccount = alifAccount;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

}
