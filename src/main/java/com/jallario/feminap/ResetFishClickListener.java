package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

class ResetFishClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final DeleteEntryClickListener owner;
	ResetFishClickListener(DeleteEntryClickListener owner, Dialog dialog) {
		this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
	
		FeminapDatabaseHelper dh = new FeminapDatabaseHelper(owner.parent.listActivity);
	     
	     owner.parent.listActivity.database.close();
	     owner.parent.listActivity.database = dh.getWritableDatabase();

			    // Clear both BMT flags of the selected entry
			    ContentValues values = new ContentValues();
			    values.put("BMT", 0);
			    values.put("BMT2", 0);
			     
			    // Only the row whose id matches the entry at the selected position is changed.
			    // This must run before loadEntries, while that position still points into the
			    // list the user saw.
			    owner.parent.listActivity.database.update("FISHKI", values,
					   "id = ?",
					  new String[] {""+ ((WeightEntry) owner.parent.listActivity.entries.get(owner.parent.position)).id});
	       
	     // Reload before notifying so the adapter redraws with the updated rows.
	     owner.parent.listActivity.loadEntries();	
	     
		 owner.parent.listActivity.adapter.notifyDataSetChanged(); 	
		 dialog.dismiss();
	}

}
