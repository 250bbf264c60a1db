/*
 * Holds the cities chosen for a place filter as a picker item: it counts as set once it has a
 * city, shows the joined city names as its caption, and travels between screens as a Parcelable
 * list of City.
 */
package tj.somon.somontj.ui.filter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.City;
import tj.somon.somontj.view.PickerComponent;

/**
 * A place filter made of whole cities, shown as their names; no cities means all cities.
 */
public class FilterDistinct implements PickerComponent.EditableItem {
    /**
     * Rebuilds the filter from a parcel written by writeToParcel.
     */
    public static final Creator<FilterDistinct> CREATOR = new Creator<FilterDistinct>() {
        @Override
        public FilterDistinct createFromParcel(Parcel in) {
            return new FilterDistinct(in);
        }

        @Override
        public FilterDistinct[] newArray(int size) {
            return new FilterDistinct[size];
        }
    };

    /**
     * Never null: the setter takes only non-null lists and clear puts a new empty list in place.
     */
    @NonNull
    private List<City> city = new ArrayList<>();

    public FilterDistinct() {
    }

    @SuppressWarnings("unchecked")
    protected FilterDistinct(Parcel in) {
        List<City> read = new ArrayList<>();
        // Reads back the list in the order writeToParcel wrote it, using City's class loader.
        in.readList(read, City.class.getClassLoader());
        city = read;
    }

    @NonNull
    public List<City> getCity() {
        return city;
    }

    public void setCity(@NonNull List<City> city) {
        this.city = city;
    }

    @Override
    public boolean isValid() {
        // An empty list means all cities, i.e. no narrowing, so the filter counts as unset.
        return !city.isEmpty();
    }

    /**
     * The city names joined by ", ", e.g. "Dushanbe, Khujand"; all cities when none is chosen.
     */
    @Override
    public String getCaption(@NonNull Context context) {
        if (city.isEmpty()) {
            return context.getString(R.string.all_cities);
        }
        StringBuilder caption = new StringBuilder();
        for (City item : city) {
            // The separator goes before every name but the first.
            if (caption.length() > 0) caption.append(", ");
            caption.append(item.getName());
        }
        return caption.toString();
    }

    @Override
    public void clear() {
        // A new list is assigned rather than the old one emptied, so a list passed earlier to
        // setCity is left as it was.
        city = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(city);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
