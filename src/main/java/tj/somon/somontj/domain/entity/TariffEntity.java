/*
 * Carries one tariff as Gson reads it: each field under @SerializedName is filled from the JSON
 * key named there. The amounts arrive as strings, and toPay is the only amount held as a double.
 * getPriceBigDecimal turns the price text into a number and falls back to zero instead of
 * throwing. The error text is transient, so Gson with its default settings and Java serialization
 * both leave it out. Companion holds a single shared instance that callers test against by
 * reference.
 */
package tj.somon.somontj.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A paid placement tariff (raise, top, premium, publication) with its prices as the server sends
 * them: numbers as decimal strings and ready-made display texts.
 */
public class TariffEntity implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("days")
    private int days;

    @SerializedName("days_str")
    private String daysStr;

    /**
     * Decimal text such as "25.50"; code that needs a number should go through getPriceBigDecimal
     * rather than parse this itself.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("base_price")
    private String basePrice;

    @SerializedName("tariff_base_price")
    private String tariffBasePrice;

    @SerializedName("discount")
    private String discount;

    @SerializedName("all_discounts")
    private String allDiscounts;

    @SerializedName("price_str")
    private String priceStr;

    @SerializedName("to_pay_str")
    private String toPayStr;

    @SerializedName("price_per_day_str")
    private String pricePerDayStr;

    /**
     * Gson fills this through the field, so the setter's name setDefault has no bearing on the
     * "is_default" key.
     */
    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("to_pay")
    private double toPay;

    /** Why ordering this tariff failed last time; empty when it did not. */
    private transient String error = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getDaysStr() {
        return daysStr;
    }

    public void setDaysStr(String daysStr) {
        this.daysStr = daysStr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getTariffBasePrice() {
        return tariffBasePrice;
    }

    public void setTariffBasePrice(String tariffBasePrice) {
        this.tariffBasePrice = tariffBasePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAllDiscounts() {
        return allDiscounts;
    }

    public void setAllDiscounts(String allDiscounts) {
        this.allDiscounts = allDiscounts;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getToPayStr() {
        return toPayStr;
    }

    public void setToPayStr(String toPayStr) {
        this.toPayStr = toPayStr;
    }

    public String getPricePerDayStr() {
        return pricePerDayStr;
    }

    public void setPricePerDayStr(String pricePerDayStr) {
        this.pricePerDayStr = pricePerDayStr;
    }

    public double getToPay() {
        return toPay;
    }

    public void setToPay(double toPay) {
        this.toPay = toPay;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /** The price as a number; zero when the server sent none or something that is not one. */
    public BigDecimal getPriceBigDecimal() {
        // Whitespace-only text counts as missing, so "  " gives ZERO without reaching the parser.
        if (price == null || price.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimmed because the BigDecimal constructor rejects surrounding spaces; " 12.50 "
            // becomes 12.50 and keeps its scale of two.
            return new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            // Text that is not a plain decimal also gives ZERO, for example "12,50" with a comma,
            // so a caller cannot tell a bad price from a zero one.
            return BigDecimal.ZERO;
        }
    }

    public String getError() {
        // setError accepts null, and Java deserialization leaves this transient field null because
        // field initializers do not run then; both cases read back as empty text.
        return error == null ? "" : error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /** Holder of the shared "no tariff" value, as TariffEntity.Companion.getNO(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** Stands for "no tariff found"; compare by reference. */
        private final TariffEntity no = new TariffEntity();

        /**
         * Private, so the static Companion field is the only instance and getNO always hands back
         * the same marker object.
         */
        private Companion() {
        }

        public TariffEntity getNO() {
            return no;
        }
    }
}
