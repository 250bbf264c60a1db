/*
 * Describes an ad search filter: category, price range, search text, exchange flag, extra query
 * parameters, business type, sort order, and a geographic part made of cities, a location area, a
 * map polygon or a map region. Filters are built through the nested Builder, which sets defaults
 * and keeps the geographic options apart: a non-null location or polygon clears the other
 * geographic fields first, and non-empty cities clear the location and polygon. withFilter copies
 * an existing filter into a builder so callers can change one setting and build again. The filter
 * can be passed through a Parcel and compared as a cache or state key through equals and hashCode.
 */
package tj.somon.somontj.ui.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.collect.HashMultimap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tj.somon.somontj.retrofit.response.LocationArea;
import tj.somon.somontj.retrofit.response.MapPolygon;
import tj.somon.somontj.ui.listing.AdListMVP;

public class AdFilter implements Parcelable {
    public static final Creator<AdFilter> CREATOR = new Creator<AdFilter>() {
        @Override
        public AdFilter createFromParcel(Parcel in) {
            return new AdFilter(in);
        }

        @Override
        public AdFilter[] newArray(int size) {
            return new AdFilter[size];
        }
    };
    private final MapRegion mMapRegion;
    @NonNull
    private final String mOrder;
    private final BigDecimal mMinPrice;
    private final BigDecimal mMaxPrice;
    private final String mSearchString;
    private final boolean mOnlyExchange;
    @NonNull
    private final HashMultimap<String, String> mQueryParams;
    @NonNull
    private final AdListMVP.BusinessType mBusinessType;
    private final List<AdCity> mCities;
    /**
     * -1 means no category is selected; isOnlyCategory relies on this value.
     */
    private int mCategory = -1;
    private MapPolygon mapPolygon;
    private LocationArea location;
    private boolean otherRegion;

    /**
     * Reads every field in exactly the order writeToParcel writes them; adding a field means
     * adding it at the same position in both methods.
     */
    protected AdFilter(Parcel in) {
        mMapRegion = in.readParcelable(MapRegion.class.getClassLoader());
        mCategory = in.readInt();
        mMinPrice = (BigDecimal) in.readSerializable();
        mMaxPrice = (BigDecimal) in.readSerializable();
        mSearchString = in.readString();
        mOnlyExchange = in.readByte() != 0;
        mQueryParams = (HashMultimap<String, String>) in.readSerializable();
        int mBusinessTypeOrdinal = in.readInt();
        // An ordinal of -1 was written for a null business type and is turned back into null here.
        mBusinessType = mBusinessTypeOrdinal == -1 ? null : AdListMVP.BusinessType.values()[mBusinessTypeOrdinal];
        mOrder = in.readString();
        mCities = in.createTypedArrayList(AdCity.CREATOR);
        this.location = in.readParcelable(LocationArea.class.getClassLoader());
        this.mapPolygon = in.readParcelable(MapPolygon.class.getClassLoader());
        this.otherRegion = in.readByte() != 0;
    }

    /**
     * The filter keeps the builder's city list itself and sorts it in place by city id, so two
     * filters with the same cities compare equal whatever order the cities were added in.
     */
    private AdFilter(@NonNull final Builder builder) {
        mCategory = builder.mCategory;
        mMinPrice = builder.mMinPrice;
        mMaxPrice = builder.mMaxPrice;
        mSearchString = builder.mSearchString;
        mOnlyExchange = builder.mOnlyExchange;
        mQueryParams = builder.mQueryParams;
        mBusinessType = builder.mBusinessType;
        mMapRegion = builder.mMapRegion;
        mOrder = builder.mOrder;
        mCities = builder.mCities;
        location = builder.location;
        mapPolygon = builder.mMapPolygon;
        otherRegion = builder.otherRegion;
        Collections.sort(mCities, (a, b) -> Integer.compare(a.getCityId(), b.getCityId()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        int result = mMapRegion != null ? mMapRegion.hashCode() : 0;
        result = 31 * result + mCategory;
        result = 31 * result + (mMinPrice != null ? mMinPrice.hashCode() : 0);
        result = 31 * result + (mMaxPrice != null ? mMaxPrice.hashCode() : 0);
        // Upper- then lower-casing makes strings that differ only in letter case hash alike, which
        // keeps this consistent with the equalsIgnoreCase check in equals.
        result = 31 * result + (mSearchString != null ? mSearchString.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() : 0);
        result = 31 * result + (mOnlyExchange ? 1 : 0);
        result = 31 * result + mQueryParams.hashCode();
        result = 31 * result + mBusinessType.hashCode();
        result = 31 * result + (mCities != null ? mCities.hashCode() : 0);
        result = 31 * result + mOrder.hashCode();
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (mapPolygon != null ? mapPolygon.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(final Object aO) {
        if(this == aO) return true;
        if(aO == null || getClass() != aO.getClass()) return false;

        AdFilter adFilter = (AdFilter) aO;

        if(!mOrder.equals(adFilter.getOrder())) return false;

        if(mCategory != adFilter.mCategory) return false;
        if(mOnlyExchange != adFilter.mOnlyExchange) return false;
        if(!Objects.equals(mMapRegion, adFilter.mMapRegion))
            return false;
        if(mapPolygon != null ? !mapPolygon.equals(adFilter.mapPolygon) : adFilter.mapPolygon != null)
            return false;
        if(!Objects.equals(mMinPrice, adFilter.mMinPrice)) return false;
        if(!Objects.equals(mMaxPrice, adFilter.mMaxPrice))
            return false;
        // Search text is compared without regard to case, so "Car" and "car" count as the same
        // filter.
        if(mSearchString != null ? !mSearchString.equalsIgnoreCase(adFilter.mSearchString) : adFilter.mSearchString != null)
            return false;
        if(!mQueryParams.equals(adFilter.mQueryParams)) return false;
        if(mBusinessType != adFilter.mBusinessType)
            return false;

        if(mCities == null && adFilter.mCities == null)
            return true;
        if(mCities == null || adFilter.mCities == null)
            return false;
        if(!Objects.equals(location, adFilter.location))
            return false;
        return mCities.equals(adFilter.mCities);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mMapRegion, flags);
        dest.writeInt(mCategory);
        dest.writeSerializable(mMinPrice);
        dest.writeSerializable(mMaxPrice);
        dest.writeString(mSearchString);
        dest.writeByte((byte) (mOnlyExchange ? 1 : 0));
        dest.writeSerializable(mQueryParams);
        // Writes the enum ordinal, or -1 for null, which the parcel constructor maps back.
        dest.writeInt(mBusinessType == null ? -1 : mBusinessType.ordinal());
        dest.writeString(mOrder);
        dest.writeTypedList(mCities);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(mapPolygon, flags);
        dest.writeByte((byte) (otherRegion ? 1 : 0));
    }

    public boolean isOtherRegion() {
        return otherRegion;
    }

    @NonNull
    public String getOrder() {
        return mOrder;
    }

    public int getCategory() {
        return mCategory;
    }

    public BigDecimal getMinPrice() {
        return mMinPrice;
    }

    public BigDecimal getMaxPrice() {
        return mMaxPrice;
    }

    public String getSearchString() {
        return mSearchString;
    }

    public MapRegion getMapRegion() {
        return mMapRegion;
    }

    public boolean isOnlyExchange() {
        return mOnlyExchange;
    }

    @NonNull
    public HashMultimap<String, String> getQueryParams() {
        return mQueryParams;
    }

    @NonNull
    public AdListMVP.BusinessType getBusinessType() {
        return mBusinessType;
    }

    /**
     * A map filter is one where a map region was set through withCoordinate; cities, a location or
     * a polygon alone do not make it one.
     */
    public boolean isMapFilter() {
        return mMapRegion != null;
    }

    public List<AdCity> getCities() {
        return mCities;
    }

    public LocationArea getLocation() {
        return location;
    }

    /**
     * True only when a category is chosen and price, map region, query parameters and the exchange
     * flag are all unset with the order still "newest". Example: a builder with just
     * withCategory(5) gives true; also calling withSearchString switches the order to "relevant",
     * so the result becomes false.
     */
    public boolean isOnlyCategory() {
        return mCategory != -1 &&
                mMinPrice == null &&
                mMaxPrice == null &&
                mMapRegion == null &&
                mQueryParams.isEmpty()
                && !mOnlyExchange &&
                "newest".equals(mOrder);
    }

    /**
     * True when any setting other than category differs from the builder defaults; a filter from a
     * plain new Builder gives false here, since its business type is ALL and everything else is
     * unset.
     */
    public boolean isSetExceptCategory() {
        return mMinPrice != null ||
                mMaxPrice != null ||
                !TextUtils.isEmpty(mSearchString) ||
                mMapRegion != null ||
                !mQueryParams.isEmpty() ||
                mOnlyExchange ||
                mBusinessType != AdListMVP.BusinessType.ALL;
    }

    /**
     * True when a location area is set or at least one city is listed; a map polygon or map region
     * alone does not count.
     */
    public boolean hasArea() {
        return location != null
                || !getCities().isEmpty();
    }

    public MapPolygon getMapPolygon() {
        return mapPolygon;
    }

    /**
     * Holds the mutable settings, starting from order "newest", category -1, an empty query
     * multimap, business type ALL and an empty city list. The geographic setters clear one
     * another, so the last geographic call decides which option remains.
     */
    public static final class Builder {
        @NonNull
        String mOrder = "newest";
        private int mCategory = -1;
        private BigDecimal mMinPrice;
        private BigDecimal mMaxPrice;
        private String mSearchString;
        private boolean mOnlyExchange;
        private HashMultimap<String, String> mQueryParams = HashMultimap.create();
        private AdListMVP.BusinessType mBusinessType = AdListMVP.BusinessType.ALL;
        MapRegion mMapRegion;
        ArrayList<AdCity> mCities = new ArrayList<>();
        MapPolygon mMapPolygon;
        LocationArea location;
        private boolean otherRegion = false;

        public Builder() { }

        /**
         * Copies the given list; a non-empty list drops any location and polygon, while an empty
         * list leaves them in place. The map region is never touched here.
         */
        public Builder withCities(List<AdCity> cities) {
            this.mCities = new ArrayList<>(cities);
            if (!cities.isEmpty()) {
                location = null;
                mMapPolygon = null;
            }
            return this;
        }

        public Builder withOrder(String order) {
            this.mOrder = order;
            return this;
        }

        public Builder withCategory(final int val) {
            mCategory = val;
            return this;
        }

        @NonNull
        public Builder withMinPrice(final BigDecimal val) {
            mMinPrice = val;
            return this;
        }

        @NonNull
        public Builder withMaxPrice(final BigDecimal val) {
            mMaxPrice = val;
            return this;
        }

        /**
         * A non-null value first clears the cities and polygon through clearGeo; null only clears
         * the location and leaves the others as they were.
         */
        @NonNull
        public Builder withLocation(final LocationArea value) {
            if (value != null) {
                clearGeo();
            }
            location = value;
            return this;
        }

        /**
         * Mirrors withLocation: a non-null polygon clears the cities and location before it is
         * stored.
         */
        @NonNull
        public Builder withMapPolygon(MapPolygon value) {
            if (value != null) {
                clearGeo();
            }
            mMapPolygon = value;
            return this;
        }

        /**
         * Also switches the order to "relevant", so a later withOrder call is needed to keep a
         * different order alongside a search string.
         */
        @NonNull
        public Builder withSearchString(final String val) {
            mSearchString = val;
            mOrder = "relevant";
            return this;
        }

        @NonNull
        public Builder withOnlyExchange(final boolean val) {
            mOnlyExchange = val;
            return this;
        }

        @NonNull
        public Builder withCoordinate(MapRegion value) {
            mMapRegion = value;
            return this;
        }

        @NonNull
        public Builder withQueryParams(@NonNull final HashMultimap<String, String> val) {
            mQueryParams = val;
            return this;
        }

        @NonNull
        public Builder withBusinessType(@NonNull final AdListMVP.BusinessType aBusinessType) {
            mBusinessType = aBusinessType;
            return this;
        }

        public Builder withOtherRegion(boolean b) {
            this.otherRegion = b;
            return this;
        }

        /**
         * Resets cities, location and polygon together but leaves the map region set through
         * withCoordinate.
         */
        public Builder clearGeo() {
            location = null;
            mCities = new ArrayList<>();
            mMapPolygon = null;
            return this;
        }

        /**
         * Copies every setting from the given filter; the query parameters and cities go into new
         * collections, so changes made through this builder do not alter the source filter's
         * multimap or list.
         */
        public Builder withFilter(AdFilter filter) {
            mMapRegion = filter.getMapRegion();
            mOrder = filter.getOrder();
            mCategory = filter.getCategory();
            mMinPrice = filter.getMinPrice();
            mMaxPrice = filter.getMaxPrice();
            mSearchString = filter.getSearchString();
            mOnlyExchange = filter.isOnlyExchange();
            mQueryParams = HashMultimap.create(filter.getQueryParams());
            mBusinessType = filter.getBusinessType();
            mCities = new ArrayList<>(filter.getCities());
            location = filter.location;
            mMapPolygon = filter.mapPolygon;
            otherRegion = filter.otherRegion;
            return this;
        }

        /**
         * Each call makes a new filter that holds this builder's current city list and query
         * multimap themselves rather than copies.
         */
        @NonNull
        public AdFilter build() {
            return new AdFilter(this);
        }

    }
}
