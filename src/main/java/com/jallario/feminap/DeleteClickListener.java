package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/* package */class DeleteClickListener implements View.OnClickListener {

	final EditItemClickListener owner;
	private final int position;
	private final Dialog dialog;

	DeleteClickListener(EditItemClickListener owner2, Dialog dialog2,
			int position) {
		this.owner = owner2;

		this.position = position;
		this.dialog = dialog2;

	}

	@Override
	public void onClick(View v) {

		// Deletes the WEIGHT row with the id of entries[position]. Reloading and then notifying
		// keeps list positions in step with the table.
		FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner.owner);
		owner.owner.database = dbHelper.getWritableDatabase();
		owner.owner.database.delete(
				"WEIGHT",
				"id = " + owner.owner.entries.get(position).id, null

		);
		owner.owner.loadEntries();

		owner.owner.adapter.notifyDataSetChanged();

		dialog.dismiss();
	}
};
