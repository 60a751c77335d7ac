/*
 * Sends a tap on the menu grid to a screen chosen by position, in the same order as the icons in
 * MenuFragment. Most entries start an activity with no extras. The report, exercises and horoscope
 * entries differ, as noted below. A position outside 0..8 does nothing.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment fragment;

	MenuItemClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(fragment.rootView.getContext(), Weight.class);
			fragment.startActivity(intent);
			break;
		case 1:
			intent = new Intent(fragment.rootView.getContext(), BT.class);
			fragment.startActivity(intent);
			break;
		case 2:
			intent = new Intent(fragment.rootView.getContext(), Measur.class);
			fragment.startActivity(intent);
			break;
		case 3:
			intent = new Intent(fragment.rootView.getContext(), Notification.class);
			fragment.startActivity(intent);
			break;
		case 4:
			// The report opens with fixed extras: the five boolean switches on, every numeric
			// extra 0 and "string" empty.
			intent = new Intent();
			intent.setClass(fragment.rootView.getContext(), Report.class);
			intent.putExtra("lfrom", 0);
			intent.putExtra("lto", 0);
			intent.putExtra("symp", true);
			intent.putExtra("pill", true);
			intent.putExtra("mood", true);
			intent.putExtra("sex", true);
			intent.putExtra("note", true);
			intent.putExtra("vsymp", 0);
			intent.putExtra("vpill", 0);
			intent.putExtra("vmood", 0);
			intent.putExtra("vsex", 0);
			intent.putExtra("nsymp", 0);
			intent.putExtra("npill", 0);
			intent.putExtra("nmood", 0);
			intent.putExtra("nsex", 0);
			intent.putExtra("string", "");
			fragment.startActivity(intent);
			break;
		case 5:
			intent = new Intent();
			intent.setClass(fragment.rootView.getContext(), Exercises.class);
			// Passes the current moment in milliseconds under "put".
			intent.putExtra("put", Calendar.getInstance().getTimeInMillis());
			fragment.startActivity(intent);
			break;
		case 6:
			// No activity is started here; the fragment works out the sign and opens the web link
			// itself.
			fragment.openHoroscope();
			break;
		case 7:
			intent = new Intent(fragment.rootView.getContext(), Bioritm.class);
			fragment.startActivity(intent);
			break;
		case 8:
			intent = new Intent(fragment.rootView.getContext(), Settings.class);
			fragment.startActivity(intent);
			break;
		}
	}
}
