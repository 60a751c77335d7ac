/*
 * Saves the note screen's text into FISHKI and closes the screen. A noteId of 0 marks a new note,
 * inserted with the day from dayMillis. Any other id updates that row's NOTE text only.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class NoteSaveListener implements View.OnClickListener {
	final Note activity;
	private final EditText editText;

	NoteSaveListener(Note activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View view) {

		ContentValues values = new ContentValues();
		// DAT is written only on insert, so an existing note keeps its original day.
		if (activity.noteId == 0) {
			values.put("NOTE", editText.getText().toString());
			values.put("DAT", activity.dayMillis);
			activity.database.insert("FISHKI", null, values);
		} else {
			values.put("NOTE", editText.getText().toString());
			activity.database.update("FISHKI", values, "id = ?", new String[] { ""
					+ activity.noteId });
		}
		activity.finish();
	}
}
