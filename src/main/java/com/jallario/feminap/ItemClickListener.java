/*
 * Opens the edit dialog for a tapped list row; position matches an index in the fragment's periods
 * list because the adapter is built from that list.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final PeriodFragment fragment;

	ItemClickListener(PeriodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
			fragment.showEditDialog(position);
		
	}
}
