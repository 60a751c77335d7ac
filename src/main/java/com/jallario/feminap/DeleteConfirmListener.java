/*
 * Deletes one weight entry when clicked. It opens a writable database on the owning activity and
 * removes the WEIGHT row whose id matches the entry at the stored position. It then reloads the
 * entries and refreshes the adapter before closing the dialog.
 */
package com.jallario.feminap;

import android.view.View;

class DeleteConfirmListener implements android.view.View.OnClickListener {
        final DeleteClickListener parent;
        private final int position;
        private final android.app.Dialog dialog;

        DeleteConfirmListener(DeleteClickListener parent, int position, android.app.Dialog dialog) {
            this.parent = parent;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            FeminapDatabaseHelper helper = new FeminapDatabaseHelper(parent.adapter.owner);
            parent.adapter.owner.database = helper.getWritableDatabase();
            parent.adapter.owner.database.delete("WEIGHT", "id = " + parent.adapter.owner.entries.get(position).id, null);
            // Reloading comes before notifyDataSetChanged so the adapter sees the list without the
            // deleted row.
            parent.adapter.owner.loadEntries();
            parent.adapter.owner.adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
