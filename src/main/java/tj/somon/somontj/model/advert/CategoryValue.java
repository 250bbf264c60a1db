/*
 * Picker value for a chosen category, made of a rubric id and its title. It can be parcelled, so
 * it survives being passed between Android components.
 */
package tj.somon.somontj.model.advert;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import tj.somon.somontj.view.PickerComponent;

public class CategoryValue implements PickerComponent.EditableItem {

	/**
	 * -1 is the "nothing chosen" sentinel. isValid tests for it and clear restores it, so a fresh
	 * instance starts invalid.
	 */
	private int mRubricId = -1;
	private String mTitle;

	public CategoryValue() {
	}

	/**
	 * Reads the int and then the string, in the same order writeToParcel writes them. If one order
	 * changes without the other, the restored value is corrupted.
	 */
	private CategoryValue(Parcel in) {
		mRubricId = in.readInt();
		mTitle = in.readString();
	}

	public CategoryValue(final int aRubricId, final String aTitle) {
		mRubricId = aRubricId;
		mTitle = aTitle;
	}

	@Override
	public boolean isValid() {
		return mRubricId != -1;
	}

	@Override
	public String getCaption(final Context aContext) {
		return mTitle;
	}

	@Override
	public void clear() {
		// Resetting to -1 makes isValid return false again.
		mRubricId = -1;
		mTitle = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mRubricId);
		dest.writeString(mTitle);
	}

	public static final Parcelable.Creator<CategoryValue> CREATOR = new Parcelable.Creator<CategoryValue>() {
		@Override
		public CategoryValue createFromParcel(Parcel source) {
			return new CategoryValue(source);
		}

		@Override
		public CategoryValue[] newArray(int size) {
			return new CategoryValue[size];
		}
	};

	public int getRubricId() {
		return mRubricId;
	}

	public void setRubricId(final int aRubricId) {
		mRubricId = aRubricId;
	}

	public void setTitle(final String aTitle) {
		mTitle = aTitle;
	}
}
