/*
 * Holds one city id plus a sorted array of district ids, and can be sent through an Android
 * Parcel. Every mutator re-sorts the districts, so equals and hashCode treat two cities with the
 * same districts as equal whatever order they were added in.
 */
package tj.somon.somontj.ui.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AdCity implements Parcelable {
    public static final Creator<AdCity> CREATOR = new Creator<AdCity>() {
        @Override
        public AdCity createFromParcel(Parcel in) {
            return new AdCity(in);
        }

        @Override
        public AdCity[] newArray(int size) {
            return new AdCity[size];
        }
    };

    /**
     * Defaults to -1 and an empty array when the no-argument constructor is used.
     */
    private int cityId = -1;
    private int[] districts = new int[0];

    /**
     * Reads the id first and the districts second, the same order writeToParcel writes them; the
     * two must change together.
     */
    protected AdCity(Parcel in) {
        cityId = in.readInt();
        districts = in.createIntArray();
    }

    public AdCity() {
    }

    public AdCity(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public int[] getDistricts() {
        return districts;
    }

    /**
     * Keeps the caller's array itself and sorts it in place, so the caller sees its array
     * reordered; null is stored without sorting.
     */
    public void setDistricts(int[] districts) {
        this.districts = districts;
        if (districts != null) {
            Arrays.sort(districts);
        }
    }

    /**
     * Copies into an array one longer, appends the new id and re-sorts; for example {3, 7} plus 5
     * becomes {3, 5, 7}, and adding 7 again keeps both 7s.
     */
    public void addDistrict(int districtId) {
        int next[] = new int[districts.length + 1];
        System.arraycopy(districts, 0, next, 0, districts.length);
        districts = next;
        next[next.length - 1] = districtId;
        Arrays.sort(districts);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        AdCity adCity = (AdCity) o;
        if(cityId != adCity.cityId) return false;
        return Arrays.equals(districts, adCity.districts);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode returns the same value for equal sorted arrays, which keeps this
        // consistent with equals.
        return 31 * cityId + Arrays.hashCode(districts);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeIntArray(districts);
    }
}
