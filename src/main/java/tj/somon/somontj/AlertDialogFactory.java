/*
 * Builds and shows AlertDialogs over an Activity: a message dialog with optional title and up to
 * two buttons, a multiple-choice dialog over an attribute's filter choices, a price dialog with a
 * currency spinner and flag checkboxes, and two list dialogs. Every entry point returns without
 * showing anything when the activity is finishing, because a dialog cannot be attached to a window
 * that is going away. The shorter createDialog and createPriceDialog overloads fill the missing
 * arguments with null or false and delegate to the full versions. The user's choice reaches
 * callers through listener or callback interfaces called from clicks, after which the custom
 * dialogs cancel themselves.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.Interfaces;
import tj.somon.somontj.model.SimpleCurrencyParams;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.DecimalDigitsInputFilter;
import tj.somon.somontj.utils.Strings;
import tj.somon.somontj.utils.ViewExtKt;
import tj.somon.somontj.utils.Views;

public class AlertDialogFactory {

	/**
	 * Message dialog with only button labels and no click or dismiss handlers; a null label leaves
	 * that button out.
	 */
	@Nullable
	public static AlertDialog createDialog(Activity aActivity, @NonNull String message, String positiveButton,
											String negativeButton) {

		return createDialog(aActivity, message, positiveButton, null, negativeButton, null, null);
	}

	/**
	 * Delegates with a null title, so the dialog shows the message only.
	 */
	@Nullable
	public static AlertDialog createDialog(Activity activity, @NonNull String message, String positiveButton,
											DialogInterface.OnClickListener onPositiveClick, String negativeButton,
											DialogInterface.OnClickListener onNegativeClick,
											DialogInterface.OnDismissListener onDismissListener) {

		return createDialog(activity, null, message, positiveButton, onPositiveClick, negativeButton, onNegativeClick,
				onDismissListener);
	}

	/**
	 * Returns the shown dialog, or null when the activity is null or finishing or when showing
	 * threw. The message is parsed as HTML before it is set.
	 */
	@Nullable
	public static AlertDialog createDialog(Activity aActivity, String title, @NonNull String message,
										   String positiveButton,
										   DialogInterface.OnClickListener onPositiveClick, String negativeButton,
										   DialogInterface.OnClickListener onNegativeClick,
										   DialogInterface.OnDismissListener onDismissListener) {

		if (aActivity == null || aActivity.isFinishing()) {
			return null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(aActivity, R.style.AlertDialogStyle);

		if (title != null) {
			builder.setTitle(title);
		}

		TextView tvMessage = new TextView(aActivity);
		Spanned spanned = Strings.fromHtml(message);
		tvMessage.setText(spanned);
		// Back presses and outside taps do not close this dialog; only its buttons or code dismiss
		// it.
		builder.setCancelable(false);
		builder.setMessage(spanned);
		if (positiveButton != null) {
			builder.setPositiveButton(positiveButton, onPositiveClick);
		}
		if (negativeButton != null) {
			builder.setNegativeButton(negativeButton, onNegativeClick);
		}
		builder.setOnDismissListener(onDismissListener);

		// Finishing is checked again right before show(); anything show() throws is logged and
		// turned into a null result.
		if (!aActivity.isFinishing()) {
			try {
				AlertDialog alertDialog = builder.show();

				// The message TextView can only be looked up after show() has built the dialog's
				// content; it is passed to Views.linkify with the link colour.
				TextView inflate = alertDialog.findViewById(android.R.id.message);
				int color = ContextCompat.getColor(aActivity, R.color.color_blue_link);
				Views.linkify(inflate, true, color);

				return alertDialog;
			} catch (Exception e) {
				Timber.e(e);
			}
		}
		return null;
	}

	/**
	 * Shows each filter choice as a row with its value as text and pre-checks rows whose key is in
	 * aSelectedKeys, which may be null. On OK the checked rows go to the listener as StringPairs,
	 * in row order. Rows follow the iteration order of the map from getFilterChoices.
	 */
	public static void createMultipleChoiceDialog(Collection<String> aSelectedKeys, @NonNull final Activity aContext,
												  @NonNull final ViewGroup contentContainer,
												  @NonNull final AdAttributeDescription adAttributeDescription,
												  final Interfaces.onMultipleChoiceClickListener onMultipleChoiceClickListener) {
		if (aContext.isFinishing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(aContext);

		LayoutInflater inflater = aContext.getLayoutInflater();
		View multipleSelectDialogView = inflater.inflate(R.layout.alert_dialog_multiple_choice, contentContainer,
				false);
		builder.setView(multipleSelectDialogView);
		final ListView listView = multipleSelectDialogView.findViewById(R.id.list_item);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		TextView titleTv = multipleSelectDialogView.findViewById(R.id.title);
		titleTv.setText(adAttributeDescription.getVerboseName());

		final Map<String, String> filterChoices = adAttributeDescription.getFilterChoices();
		List<StringPair> values = new ArrayList<>();
		for (Map.Entry<String, String> entry : filterChoices.entrySet()) {
			values.add(new StringPair(entry.getKey(), entry.getValue()));
		}
		ArrayAdapter<StringPair> arrayAdapter = new ArrayAdapter<>(aContext,
				R.layout.item_multiple_choice_dialog, values);
		listView.setAdapter(arrayAdapter);

		// Each selected key is compared with every row, so keys absent from the choices are
		// ignored. Example: choices {a: Red, b: Blue} and selection [b] check row 1 only.
		if (aSelectedKeys != null) {
			for (String keySelected : aSelectedKeys) {
				for (int i = 0; i < values.size(); i++) {
					StringPair stringPair = values.get(i);
					if (stringPair.mKey.equals(keySelected)) {
						listView.setItemChecked(i, true);
					}
				}
			}
		}

		// The dialog is created first so the button lambdas can cancel it; the OK and Cancel
		// buttons belong to the inflated layout, not to the builder.
		final AlertDialog dialog = builder.create();
		TextView btnOk = multipleSelectDialogView.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(view -> {
			// The ListView keeps an entry with value false for a row that was checked and then
			// unchecked, so only true values count. Example: check rows 0 and 2, uncheck 0, and
			// the array is {0: false, 2: true}, giving row 2 only.
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			ArrayList<StringPair> selectedItems = new ArrayList<>();
			for (int i = 0; i < checked.size(); i++) {
				int position = checked.keyAt(i);
				if (checked.valueAt(i))
					selectedItems.add((StringPair) listView.getItemAtPosition(position));
			}

			if (onMultipleChoiceClickListener != null) {
				onMultipleChoiceClickListener.onClick(selectedItems);
			}

			dialog.cancel();
		});
		TextView btnCancel = multipleSelectDialogView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(v -> dialog.cancel());
		dialog.show();
	}

	/** Result of the price dialog of the older create/edit screens: flags and the raw price text. */
	public interface OnSetPlainPriceCallback {
		void setPriceCallback(boolean exchange, boolean negotiable, boolean freeStuff, String price);
	}

	/**
	 * The price dialog as the older create/edit screens open it: no currency choice and no
	 * new-cars flag.
	 */
	public static void createPriceDialog(final Activity context, final ViewGroup contentContainer, boolean isJob,
										 boolean isExchange, boolean isNegotiable, boolean isFreeStaff,
										 boolean isShowFreeStuff, BigDecimal adPrice,
										 final OnSetPlainPriceCallback onSetPriceCallback) {
		// Passes no currencies, so the spinner is hidden; multi-currency, the new-cars account and
		// the new-cars flag are all false. The adapter callback drops the newCars and currencyId
		// values.
		createPriceDialog(context, false, null, false, contentContainer, isJob, isExchange, isNegotiable,
				isFreeStaff, isShowFreeStuff, false, adPrice,
				(exchange, negotiable, freeStuff, newCars, price, currencyId) ->
						onSetPriceCallback.setPriceCallback(exchange, negotiable, freeStuff, price));
	}

	/**
	 * Prefills the checkboxes and price, then wires them so "free" excludes the rest: checking
	 * free clears exchange, negotiable and the price text, and checking exchange or negotiable
	 * clears free. OK reports the four flags, the raw price text and a currency id looked up from
	 * the spinner position.
	 */
	public static void createPriceDialog(final Activity context, boolean isMultiCurrencyEnable,
										 final List<SimpleCurrencyParams> currencies, boolean isNewCarsAccount,
										 final ViewGroup contentContainer, boolean isJob,
										 boolean isExchange,
										 boolean isNegotiable,
										 boolean isFreeStaff,
										 boolean isShowFreeStuff,
										 boolean isFromPrice,
										 BigDecimal adPrice,
										 final Interfaces.onSetPriceCallback onSetPriceCallback) {
		if (context == null || context.isFinishing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		LayoutInflater inflater = context.getLayoutInflater();
		View priceDialogView = inflater.inflate(R.layout.alert_dialog_set_price, contentContainer, false);
		builder.setView(priceDialogView);

		Spinner spinner = priceDialogView.findViewById(R.id.spn_currency);
		TextView currencyHint = priceDialogView.findViewById(R.id.tv_hint_currency);
		// With no currencies a fixed currency label replaces the spinner. Otherwise the spinner is
		// shown but enabled only when multi-currency is on; a -1 index from findIndexSelection
		// leaves its default selection.
		if (currencies == null || currencies.isEmpty()) {
			spinner.setVisibility(View.GONE);
			currencyHint.setVisibility(View.VISIBLE);
			currencyHint.setText(R.string.currency);
		} else {
			spinner.setEnabled(isMultiCurrencyEnable);
			spinner.setVisibility(View.VISIBLE);
			currencyHint.setVisibility(View.GONE);
			ArrayAdapter arrayAdapter = new ArrayAdapter(context,
					R.layout.item_spinner_price_dialog, ViewExtKt.convertSimpleCurrencies(currencies));
			spinner.setAdapter(arrayAdapter);
			int positionSelection = ViewExtKt.findIndexSelection(currencies);
			if (positionSelection != -1) {
				spinner.setSelection(positionSelection);
			}
		}

		TextView titleTv = priceDialogView.findViewById(R.id.title);
		int titleRes;
		if (!isJob) {
			titleRes = R.string.dialog_set_price_title;
		} else {
			titleRes = R.string.dialog_set_price_title_jobs;
		}
		titleTv.setText(titleRes);

		final CheckBox freeStuffCb = priceDialogView.findViewById(R.id.cb_free_item);
		final CheckBox negotiatedCb = priceDialogView.findViewById(R.id.cb_agreed_price);

		negotiatedCb.setText(isJob ? R.string.price_wage_negotiated : R.string.price_agreed_price);
		negotiatedCb.setChecked(isNegotiable);
		negotiatedCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				freeStuffCb.setChecked(false);
			}
		});

		// The new-cars box starts from isFromPrice but is visible only for new-cars accounts. Its
		// state is still reported on OK when it is hidden, so isFromPrice true with
		// isNewCarsAccount false reports newCars true.
		final CheckBox newCarsCb = priceDialogView.findViewById(R.id.cb_new_cars);
		newCarsCb.setChecked(isFromPrice);
		newCarsCb.setVisibility(View.GONE);
		if (isNewCarsAccount) {
			newCarsCb.setVisibility(View.VISIBLE);
		}

		final CheckBox exchangeCb = priceDialogView.findViewById(R.id.cb_exchange);
		exchangeCb.setChecked(isExchange);
		exchangeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				freeStuffCb.setChecked(false);
			}
		});

		if (isJob) {
			priceDialogView.findViewById(R.id.iv_hint).setVisibility(View.GONE);
		}

		final EditText priceEt = priceDialogView.findViewById(R.id.et_price);
		if (adPrice != null) {
			priceEt.setText(CustomFormats.formatForEditor(adPrice));
		}

		// setFilters replaces any filters from the layout, allowing at most 12 characters. Because
		// this runs after the prefill, the formatted adPrice is not passed through these filters.
		InputFilter[] filters = new InputFilter[2];
		filters[0] = new DecimalDigitsInputFilter();
		filters[1] = new InputFilter.LengthFilter(12);
		priceEt.setFilters(filters);

		// The initial state is set before the listener is attached, so a prefilled free flag does
		// not clear exchange, negotiable or the price. The other two boxes are set the same way,
		// so all three can start checked together.
		freeStuffCb.setChecked(isFreeStaff);
		freeStuffCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				exchangeCb.setChecked(false);
				negotiatedCb.setChecked(false);
				priceEt.setText(null);
			}
		});
		priceDialogView.findViewById(R.id.iv_free_item_hint).setVisibility(isShowFreeStuff ? View.VISIBLE : View.GONE);

		priceDialogView.findViewById(R.id.iv_clear)
				.setOnClickListener(view -> priceEt.setText(""));

		AlertDialog dialog = builder.create();

		dialog.show();

		TextView btnOk = priceDialogView.findViewById(R.id.btn_ok);
		// The price goes to the callback as raw text, which may be empty; any parsing is left to
		// the callback.
		btnOk.setOnClickListener(view -> {
			onSetPriceCallback.setPriceCallback(exchangeCb.isChecked(), negotiatedCb.isChecked(),
					freeStuffCb.isChecked(),
					newCarsCb.isChecked(), priceEt.getText().toString(),
					ViewExtKt.findAndSelectCurrencyIdByPosition(currencies, spinner.getSelectedItemPosition()));

			dialog.cancel();
		});
		TextView btnCancel = priceDialogView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(v -> dialog.cancel());
	}

	/**
	 * aContext must be an Activity, because it is cast to one to check isFinishing; a null context
	 * shows nothing. Rows display each StringValue's toString(), and the click listener gets the
	 * tapped position.
	 */
	public static void createListDialog(Context aContext, String title, List<StringValue> aValues,
										DialogInterface.OnClickListener onItemClickListener) {
		if (aContext != null) {
			if (((Activity) aContext).isFinishing()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
			if (title != null) {
				builder.setTitle(title);
			}

			ArrayAdapter<StringValue> adapter = new ArrayAdapter<>(aContext, android.R.layout.simple_list_item_1,
					aValues);
			builder.setAdapter(adapter, onItemClickListener);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * Same as the list overload above, but takes plain strings through setItems.
	 */
	public static void createListDialog(Context aContext, String title, String[] aValues,
										DialogInterface.OnClickListener onItemClickListener) {
		if (aContext != null) {
			if (((Activity) aContext).isFinishing()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
			if (title != null) {
				builder.setTitle(title);
			}

			builder.setItems(aValues, onItemClickListener);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * A key/value row for the multiple-choice dialog: toString() returns the value, which
	 * ArrayAdapter shows as row text, while the key identifies the choice to the listener.
	 */
	public static class StringPair {
		public String mKey;
		public String mValue;

		public StringPair(final String aKey, final String aValue) {
			mKey = aKey;
			mValue = aValue;
		}

		@Override
		public String toString() {
			return mValue;
		}
	}
}
