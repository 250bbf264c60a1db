/*
 * Picker value for a multiple choice. It keeps the chosen options as key-to-text pairs, joins
 * their texts into one caption, and is parcelled through Java serialization of the map.
 */
package tj.somon.somontj.model.advert;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Joiner;

import java.util.LinkedHashMap;
import java.util.Map;

import tj.somon.somontj.R;
import tj.somon.somontj.view.PickerComponent;

public class MultiChoice implements PickerComponent.EditableItem {
	/**
	 * A LinkedHashMap keeps insertion order, so the caption lists texts in the order they were
	 * added.
	 */
	LinkedHashMap<String, String> mValue = new LinkedHashMap<>();

	public MultiChoice() {
	}

	protected MultiChoice(Parcel in) {
		// This unchecked cast relies on writeSerializable having written exactly this map type.
		mValue = (LinkedHashMap<String, String>) in.readSerializable();
	}

	@Override
	public boolean isValid() {
		return !mValue.isEmpty();
	}

	@Override
	public String getCaption(final Context aContext) {
		// For example, the entries a→"Red" and b→"Blue" give "Red, Blue". An empty map gives the
		// not-stated string instead.
		return mValue.isEmpty() ? aContext.getString(R.string.not_stated) : Joiner.on(", ").join(mValue.values());
	}

	@Override
	public void clear() {
		mValue.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mValue);
	}

	public static final Parcelable.Creator<MultiChoice> CREATOR = new Parcelable.Creator<MultiChoice>() {
		@Override
		public MultiChoice createFromParcel(Parcel in) {
			return new MultiChoice(in);
		}

		@Override
		public MultiChoice[] newArray(int size) {
			return new MultiChoice[size];
		}
	};

	/**
	 * Returns the live map, so any change a caller makes to it changes this choice and its
	 * validity directly.
	 */
	public Map<String, String> getValue() {
		return mValue;
	}
}
