/*
 * Holds the listing screen's UI state and carries it through an Android Parcel: the scroll state,
 * two category flags, the selected ad key, and the map camera zoom and position. A Parcel is read
 * by position, so writeToParcel and the private Parcel constructor must handle the fields in the
 * same order. A missing zoom or camera position is written as a marker value and turned back into
 * null on read.
 */
package tj.somon.somontj.ui.listing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public class ListingViewState implements Parcelable {

    private Parcelable mScrollState;
    private boolean mCategoriesExpanded;
    private boolean mCategoriesVisible;
    private String mSelectedAdKey;
    /**
     * Boxed so that null can mean no zoom was saved.
     */
    private Float mMapCameraZoom;
    private LatLng mMapCameraPosition;

    ListingViewState() {
    }

    /**
     * Reads in the exact order writeToParcel writes: two flag bytes, the ad key, the scroll state,
     * a zoom float, then a two-element double array. Reordering either side shifts every later
     * value.
     */
    private ListingViewState(@NonNull final Parcel in) {
        mCategoriesExpanded = in.readByte() != 0;
        mCategoriesVisible = in.readByte() != 0;
        mSelectedAdKey = in.readString();
        mScrollState = in.readParcelable(getClass().getClassLoader());
        float zoom = in.readFloat();
        // Any zoom of 0 or less becomes null. A null zoom, written as -1, reads back as null,
        // while 12.5 reads back as 12.5.
        mMapCameraZoom = zoom > 0 ? zoom : null;
        final double[] cameraPosition = new double[2];
        // Parcel.readDoubleArray fills this existing array and requires the stored length to match
        // it. writeToParcel stores 2 on both of its branches.
        in.readDoubleArray(cameraPosition);
        // Only the latitude is tested, so the {0, 0} pair written for a null position leaves the
        // field null.
        if (cameraPosition[0] != 0) {
            mMapCameraPosition = new LatLng(cameraPosition[0], cameraPosition[1]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeByte((byte) (mCategoriesExpanded ? 1 : 0));
        dest.writeByte((byte) (mCategoriesVisible ? 1 : 0));
        dest.writeString(mSelectedAdKey);
        // The constructor rebuilds this value using this class's class loader.
        dest.writeParcelable(mScrollState, 0);
        if (mMapCameraZoom != null) {
            dest.writeFloat(mMapCameraZoom);
        } else {
            // -1 marks a missing zoom; the reader maps any value of 0 or less back to null.
            dest.writeFloat(-1);
        }
        if (mMapCameraPosition != null) {
            dest.writeDoubleArray(new double[]{mMapCameraPosition.latitude, mMapCameraPosition.longitude});
        } else {
            // Always two elements, so the reader's fixed-size array matches.
            dest.writeDoubleArray(new double[]{0, 0});
        }
    }

    /**
     * Parcelable requires this CREATOR. Android calls createFromParcel when it restores a saved
     * state.
     */
    public static final Creator<ListingViewState> CREATOR = new Creator<ListingViewState>() {
        @NonNull
        @Override
        public ListingViewState createFromParcel(final Parcel in) {
            return new ListingViewState(in);
        }

        @NonNull
        @Override
        public ListingViewState[] newArray(final int size) {
            return new ListingViewState[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "ListingViewState{" +
                "mScrollState=" + mScrollState +
                ", mCategoriesExpanded=" + mCategoriesExpanded +
                ", mCategoriesVisible=" + mCategoriesVisible +
                ", mSelectedAdKey='" + mSelectedAdKey + '\'' +
                ", mMapCameraZoom=" + mMapCameraZoom +
                ", mMapCameraPosition=" + mMapCameraPosition +
                '}';
    }

    public String getSelectedAdKey() {
        return mSelectedAdKey;
    }

    public Float getMapCameraZoom() {
        return mMapCameraZoom;
    }

    public LatLng getMapCameraPosition() {
        return mMapCameraPosition;
    }
}
