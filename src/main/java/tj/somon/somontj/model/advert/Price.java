package tj.somon.somontj.model.advert;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import tj.somon.somontj.R;
import tj.somon.somontj.extension.CommonExtensionsKt;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.view.PickerComponent;

/**
 * The price block of the ad editor: the amount (or none), whether it is negotiable, an exchange is
 * possible, the ad is given away for free or the amount is a "from" price, and its currency.
 */
public class Price implements PickerComponent.EditableItem {

    @Nullable
    private BigDecimal price;
    private boolean exchange;
    private boolean negotiable;
    private boolean freeStuffRubric;
    private boolean fromPrice;
    private int currencyId = -1;
    /** The ad's rubric, so a job ad shows "negotiable salary" instead of "negotiable price". */
    @Nullable
    private Category category;

    public Price() {
    }

    public Price(@Nullable final String price, final boolean exchange, final boolean negotiable,
                 final boolean freeStuffRubric) {
        setPrice(price);
        this.exchange = exchange;
        this.negotiable = negotiable;
        this.freeStuffRubric = freeStuffRubric;
    }

    private Price(final Parcel in) {
        price = (BigDecimal) in.readSerializable();
        exchange = in.readByte() != 0;
        negotiable = in.readByte() != 0;
        freeStuffRubric = in.readByte() != 0;
        fromPrice = in.readByte() != 0;
        currencyId = in.readInt();
        category = in.readParcelable(Category.class.getClassLoader());
    }

    @Nullable
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(@Nullable final BigDecimal price) {
        this.price = price;
    }

    /**
     * Sets the amount from a number or from text as typed or stored (a comma may stand for the
     * decimal point); empty text, or text that is not a number, leaves no amount.
     */
    public void setPrice(@Nullable final Object price) {
        if (price == null || price instanceof BigDecimal) {
            this.price = (BigDecimal) price;
            return;
        }
        BigDecimal value = null;
        String text = price.toString().trim();
        if (!text.isEmpty()) {
            try {
                value = new BigDecimal(text.replace(',', '.'));
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        this.price = value;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(final boolean exchange) {
        this.exchange = exchange;
    }

    public boolean isNegotiable() {
        return negotiable;
    }

    public void setNegotiable(final boolean negotiable) {
        this.negotiable = negotiable;
    }

    public boolean isFreeStuffRubric() {
        return freeStuffRubric;
    }

    public void setFreeStuffRubric(final boolean freeStuffRubric) {
        this.freeStuffRubric = freeStuffRubric;
    }

    public boolean getFromPrice() {
        return fromPrice;
    }

    public void setFromPrice(final boolean fromPrice) {
        this.fromPrice = fromPrice;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(final int currencyId) {
        this.currencyId = currencyId;
    }

    @Nullable
    public Category getCategory() {
        return category;
    }

    public void setCategory(@Nullable final Category category) {
        this.category = category;
    }

    /** Filled in when the ad is free, negotiable or has an amount. */
    @Override
    public boolean isValid() {
        return freeStuffRubric || negotiable || price != null;
    }

    /**
     * For example "from 1 500 TJS, Exchange possible", "Negotiable salary" or "Free"; null when
     * nothing is filled in.
     */
    @Nullable
    @Override
    public String getCaption(final Context context) {
        if (freeStuffRubric) {
            return context.getString(R.string.price_free);
        }
        StringBuilder caption = new StringBuilder();
        if (price != null) {
            if (fromPrice) {
                caption.append(context.getString(R.string.from_price)).append(' ');
            }
            caption.append(CommonExtensionsKt.convertToPriceConversation(price, context, currencyId));
        } else if (negotiable) {
            boolean isJob = category != null && category.isJobRubric();
            caption.append(context.getString(isJob ? R.string.price_wage_negotiated : R.string.price_agreed_price));
        }
        if (exchange) {
            if (caption.length() > 0) {
                caption.append(", ");
            }
            caption.append(context.getString(R.string.price_exchange_possible));
        }
        return caption.length() > 0 ? caption.toString() : null;
    }

    @Override
    public void clear() {
        price = null;
        exchange = false;
        negotiable = false;
        freeStuffRubric = false;
        fromPrice = false;
        currencyId = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(price);
        dest.writeByte((byte) (exchange ? 1 : 0));
        dest.writeByte((byte) (negotiable ? 1 : 0));
        dest.writeByte((byte) (freeStuffRubric ? 1 : 0));
        dest.writeByte((byte) (fromPrice ? 1 : 0));
        dest.writeInt(currencyId);
        dest.writeParcelable(category, flags);
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(final Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(final int size) {
            return new Price[size];
        }
    };

    public boolean getExchange() {
        return exchange;
    }

    public boolean getNegotiable() {
        return negotiable;
    }

    public boolean getFreeStuffRubric() {
        return freeStuffRubric;
    }
}
