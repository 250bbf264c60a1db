/*
 * Picker value made of an optional key and a display value. It can be parcelled, its value serves
 * as both caption and toString, and its equality and hash depend on the key alone.
 */
package tj.somon.somontj.model.advert;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import tj.somon.somontj.view.PickerComponent;

public class StringValue implements PickerComponent.EditableItem {
    private String mKey;
    private String mValue;
    /**
     * Shared placeholder with key and value "-". It overrides isValid to return false, so it is
     * rejected even though its value is not empty.
     */
    public static final StringValue PLACE_HOLDER_VALUE = new StringValue("-","-"){
        @Override
        public boolean isValid() {
            return false;
        }
    };

    public StringValue() {
    }

    public StringValue(final String aKey, final String aValue) {
        mKey = aKey;
        mValue = aValue;
    }

    /**
     * Leaves the key null. Because equality looks only at the key, every value built this way
     * equals every other one built this way.
     */
    public StringValue(final String aValue) {
        mValue = aValue;
    }

    protected StringValue(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    @Override
    public boolean isValid() {
        // Null or "" counts as invalid. Any other text, even blanks, counts as valid.
        return !TextUtils.isEmpty(mValue);
    }

    @Override
    public String getCaption(Context aContext) {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the key and then the value, matching the read order in the Parcel constructor.
        dest.writeString(mKey);
        dest.writeString(mValue);
    }

    public static final Parcelable.Creator<StringValue> CREATOR = new Parcelable.Creator<StringValue>() {
        @Override
        public StringValue createFromParcel(Parcel source) {
            return new StringValue(source);
        }

        @Override
        public StringValue[] newArray(int size) {
            return new StringValue[size];
        }
    };

    @Override
    public String toString() {
        // Returns the value, not the key, so anything that renders this object through toString
        // shows the display text.
        return mValue;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(final String aValue) {
        mValue = aValue;
    }

    @Override
    public int hashCode() {
        // Hashes only the key, which keeps it consistent with equals. A null key hashes to 0.
        return mKey != null ? mKey.hashCode() : 0;
    }

    @Override
    public boolean equals(final Object aO) {
        if (this == aO) return true;
        // The getClass comparison means the anonymous PLACE_HOLDER_VALUE subclass never equals a
        // plain StringValue, even one with key "-".
        if (aO == null || getClass() != aO.getClass()) return false;

        StringValue that = (StringValue) aO;

        // Two values with the same key but different text are equal. For example, ("k","Red")
        // equals ("k","Blue"), and two null keys also match.
        return mKey != null ? mKey.equals(that.mKey) : that.mKey == null;

    }
}
