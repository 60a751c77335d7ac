/*
 * Empties the current note by setting its NOTE column in FISHKI to an empty string, keeping the
 * row, then closes the note screen.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.view.View;

class NoteClearListener implements View.OnClickListener {
	final Note activity;

	NoteClearListener(Note activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ContentValues name = new ContentValues();
		name.put("NOTE", "");
		// The id is passed as a string bind argument; if noteId matches no row, nothing changes.
		activity.database.update("FISHKI", name, "id = ?",
				new String[] { "" + activity.noteId });
		activity.finish();
	}
}
