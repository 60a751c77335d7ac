/*
 * Opens an edit dialog when a row of the weight list is tapped. The dialog is prefilled from
 * owner.entries at the tapped position: its value in the text field and its date in the date
 * picker. A kg or lb label is taken from the "Lb" preference. Its save, remove and close buttons
 * hand the same dialog to their listeners, and save and remove also get the position, so every
 * later action targets the entry tapped here.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

class EditItemClickListener implements AdapterView.OnItemClickListener {

	final ListWei owner;
	/* package */private final SharedPreferences preferences;

	EditItemClickListener(ListWei owner2, SharedPreferences preferences) {
		this.owner = owner2;
		this.preferences = preferences;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		final Dialog dialog = new Dialog(owner);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.weiadd);

		((Button) dialog.findViewById(R.id.close)).setTypeface(owner.typeface);
		
		((Button) dialog.findViewById(R.id.rem)).setTypeface(owner.typeface);
		((Button) dialog.findViewById(R.id.save)).setTypeface(owner.typeface);
		((TextView) dialog.findViewById(R.id.title)).setTypeface(owner.typeface);
		((TextView) dialog.findViewById(R.id.textadd)).setTypeface(owner.typeface);
		((TextView) dialog.findViewById(R.id.lbkg)).setTypeface(owner.typeface);
		((TextView) dialog.findViewById(R.id.title)).setText(owner
				.getResources().getString(R.string.edit));
		((TextView) dialog.findViewById(R.id.textadd)).setText(owner.entries
				.get(position).value.toString());
		// The same textadd view filled above is read back as the editable weight field by the save
		// listener.
		final EditText weightInput = (EditText) dialog
				.findViewById(R.id.textadd);

		final DatePicker datePicker = (DatePicker) dialog
				.findViewById(R.id.datePicker1);
		// A stored Lb of 0, or no stored value at all, means kilograms; any other number shows the
		// pound label.
		if (preferences.getInt("Lb", 0) == 0) {
			((TextView) dialog.findViewById(R.id.lbkg)).setText(owner
					.getResources().getString(R.string.kg));
		} else {
			((TextView) dialog.findViewById(R.id.lbkg)).setText(owner
					.getResources().getString(R.string.lb));
		}
		// The entry's date is epoch milliseconds; only year, month and day move into the picker,
		// so its time of day is not shown.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(owner.entries.get(position).date);

		datePicker.updateDate(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.save).setOnClickListener(
				new SaveWeightClickListener(this, weightInput, preferences,
						datePicker, position, dialog));
		dialog.findViewById(R.id.rem).setOnClickListener(
				new DeleteClickListener(this, dialog, position));

		dialog.findViewById(R.id.close).setOnClickListener(
				new DismissDialogListener(this, dialog));
		dialog.show();

	}
};
