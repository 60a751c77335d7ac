/*
 * Binds each period map's text1, text2 and text3 to the row's three TextViews through
 * SimpleAdapter, then sets the fragment's light font on them.
 */
package com.jallario.feminap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class PeriodAdapter extends SimpleAdapter {
	final PeriodFragment fragment;

	PeriodAdapter(PeriodFragment fragment, Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView does the binding and may reuse convertView, so the font is set again on
		// every call.
		View view = super.getView(position, convertView, parent);
		
		TextView t1 = (TextView) view.findViewById(R.id.iid1);
		TextView t2 = (TextView) view.findViewById(R.id.iid2);
		TextView t3 = (TextView) view.findViewById(R.id.iid3);
		
		// lightFont is loaded in onCreateView; this adapter is only built by loadPeriods, which
		// runs after that, from onResume or a save.
		t1.setTypeface(fragment.lightFont);
		t2.setTypeface(fragment.lightFont);
		t3.setTypeface(fragment.lightFont);

				return view;
	}
}
