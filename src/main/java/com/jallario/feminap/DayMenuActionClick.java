/*
 * Acts on a tap in the day menu list that DayMenuItemClick builds, and reaches the calendar
 * fragment through menu.owner.owner. The tapped position is mapped to the same row layout that
 * DayMenuItemClick chose. Rows 0 to 2 open the note, symptom and pill screens for selectedDay.
 * Rows 3 and 4 open the sex and mood dialogs. Rows 5 and 6 depend on whether the day is inside the
 * loaded period. Most branches close the menu dialog afterwards.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;
import static com.jallario.feminap.CalendarFragment.rootView;

import android.content.ContentValues;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;

class DayMenuActionClick implements AdapterView.OnItemClickListener {

    final DayMenuItemClick menu;

    DayMenuActionClick(DayMenuItemClick owner) {
        menu = owner;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Positions must match the row order in DayMenuItemClick. That order has seven rows inside
		// a period and eight outside one.
		switch (position) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(rootView.getContext(), Note.class);
			// The chosen day's millisecond timestamp is passed under the "put" key.
			intent.putExtra("put", menu.owner.owner.selectedDay);
			menu.owner.owner.startActivity(intent);
			menu.owner.owner.menuDialog.dismiss();
			break;

		case 1:
			Intent intent1 = new Intent();
			intent1.setClass(rootView.getContext(), Symptoms.class);
			intent1.putExtra("put", menu.owner.owner.selectedDay);
			menu.owner.owner.startActivity(intent1);
			menu.owner.owner.menuDialog.dismiss();
			break;

		case 2:
			Intent intent3 = new Intent();
			intent3.setClass(rootView.getContext(), Pills.class);
			intent3.putExtra("put", menu.owner.owner.selectedDay);
			menu.owner.owner.startActivity(intent3);
			menu.owner.owner.menuDialog.dismiss();
			break;

		case 3:
			menu.owner.owner.showSexDialog(); menu.owner.owner.menuDialog.dismiss();
			break;

		case 4:
			menu.owner.owner.showSmileDialog(); menu.owner.owner.menuDialog.dismiss();
			break;

		case 5:
			// This is the same span test that built the list, so position 5 always matches its
			// label. Example: with periodStart at day 3 midnight and periodEnd at day 8 midnight,
			// a day-8 tap fails periodEnd > selectedDay+10000, so the mucus dialog opens.
			if ((menu.owner.owner.periodStart <= menu.owner.owner.selectedDay+10000) && menu.owner.owner.periodEnd>menu.owner.owner.selectedDay+10000)
				{menu.owner.owner.showFlowDialog();}
			else {menu.owner.owner.showMucusDialog();}
			menu.owner.owner.menuDialog.dismiss();
			break;

		case 6:
			// Inside a period, row 6 is help. Outside one, it is the ovulation toggle.
			if ((menu.owner.owner.periodStart <= menu.owner.owner.selectedDay+10000) && menu.owner.owner.periodEnd>menu.owner.owner.selectedDay+10000)
			{menu.owner.owner.showHelpDialog();}
			else {
				// periodId holds the PERIOD row id. OVUL 0 clears the mark, and selectedDay sets
				// it to this day.
				if (DateFormat.format("dd MMMM yyyy",menu.owner.owner.periodOvulation).equals(DateFormat.format("dd MMMM yyyy",menu.owner.owner.selectedDay))) {
					ContentValues newValues = new ContentValues();
					newValues.put("OVUL", 0);
					database.update("PERIOD", newValues, "id = ?",
							new String[]{"" + menu.owner.owner.periodId});
					refreshCalendar();}
				else {
					ContentValues newValues = new ContentValues();
					newValues.put("OVUL", menu.owner.owner.selectedDay);
					database.update("PERIOD", newValues, "id = ?",
						new String[]{"" + menu.owner.owner.periodId});
					refreshCalendar();
				}
			}
			menu.owner.owner.menuDialog.dismiss();
			break;

		case 7:
				// Position 7 exists only in the eight-row list outside a period. Unlike the other
				// cases, the menu dialog is left open here.
				menu.owner.owner.showHelpDialog();
			break;

		}
	}

}
