/*
 * Picker value holding a single phone string. It is valid when the string is non-empty and can be
 * parcelled.
 */
package tj.somon.somontj.model.advert;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import tj.somon.somontj.view.PickerComponent;

public class Phone implements PickerComponent.EditableItem {

	private String mPhone;

	public Phone() {
	}

	private Phone(Parcel in) {
		mPhone = in.readString();
	}

	@Override
	public boolean isValid() {
		// TextUtils.isEmpty treats both null and "" as empty, so either one makes the phone
		// invalid.
		return !TextUtils.isEmpty(mPhone);
	}

	@Override
	public String getCaption(Context aContext) {
		// Returns the raw string, which is null on a new or cleared instance.
		return mPhone;
	}

	@Override
	public void clear() {
		mPhone = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPhone);
	}

	public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
		@Override
		public Phone createFromParcel(Parcel source) {
			return new Phone(source);
		}

		@Override
		public Phone[] newArray(int size) {
			return new Phone[size];
		}
	};

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(final String aPhone) {
		this.mPhone = aPhone;
	}
}
