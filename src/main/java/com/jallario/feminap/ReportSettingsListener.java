/*
 * Builds and shows the report settings dialog on every click, filling it from the owning Report
 * activity and wiring it back. Date fields show fromMillis and toMillis, and the picked copies
 * start equal to them, so an untouched date applies unchanged. Four spinners are refilled:
 * symptoms and pills from the SPRSYMP and SPRPILL tables, moods from a string array and sex from
 * three fixed entries, each with a parallel id list that the selection listeners read. Checkbox
 * states come from the include flags and decide which spinners and the note field are enabled.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

class ReportSettingsListener implements View.OnClickListener {
    final Report owner;
    /**
     * Mood labels, read again from the Smile string array each time the dialog opens.
     */
    private String[] smileNames;

    ReportSettingsListener(Report owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(owner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.repset);

        // Stored on the activity so the date-set listeners can write the chosen date's text into
        // these fields.
        owner.fromDateInput = (EditText) dialog.findViewById(R.id.iddat1);
        owner.toDateInput = (EditText) dialog.findViewById(R.id.iddat2);
        owner.fromDateInput.setText(DateFormat.format("dd MMM yyyy", owner.fromMillis));
        owner.toDateInput.setText(DateFormat.format("dd MMM yyyy", owner.toMillis));

        // Reset on every open, so dates picked in an earlier dialog that was closed without Save
        // are dropped.
        owner.pickedFromMillis = owner.fromMillis;
        owner.pickedToMillis = owner.toMillis;

        owner.symptomSpinner = (Spinner) dialog.findViewById(R.id.Spinner);

        // Fresh adapters are built each time the dialog opens, and the id lists start anew with
        // them.
        owner.symptomIds.clear();
        owner.pillIds.clear();
        owner.moodIds.clear();
        owner.sexIds.clear();
        owner.symptomAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.symptomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.symptomSpinner.setAdapter(owner.symptomAdapter);

        // One writable connection serves both table reads and is closed after SPRPILL; the mood
        // and sex lists need no database.
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner);
        owner.database = dbHelper.getWritableDatabase();
        // Rows come back sorted by NAME, so spinner order is alphabetical and positions shift when
        // names are added or removed.
        owner.cursor = owner.database.query("SPRSYMP", null, null, null, null, null, "NAME");

        // The adapter and symptomIds grow in step, so spinner position n maps to list entry n.
        // Position 0 is the "all" entry mapped to 0. An empty table leaves the spinner without
        // even that entry.
        if (owner.cursor.moveToFirst()) {
            owner.symptomAdapter.add(owner.getResources().getString(R.string.alls));
            owner.symptomIds.add((long) 0);
            do {
                String name = owner.cursor.getString(owner.cursor
                        .getColumnIndex("NAME"));
                owner.symptomAdapter.add(name);
                // getLong(0) takes the row's first column as the id paired with this name.
                owner.symptomIds.add(owner.cursor.getLong(0));
            } while (owner.cursor.moveToNext());
        }
        // Closed before owner.cursor is reassigned to the SPRPILL query.
        owner.cursor.close();

        owner.pillSpinner = (Spinner) dialog.findViewById(R.id.Spinner2);
        owner.pillAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.pillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.pillSpinner.setAdapter(owner.pillAdapter);

        owner.cursor = owner.database.query("SPRPILL", null, null, null, null, null, "NAME");

        // SPRPILL follows the same pairing with pillIds, including the empty-table case.
        if (owner.cursor.moveToFirst()) {
            owner.pillAdapter.add(owner.getResources().getString(R.string.allp));
            owner.pillIds.add((long) 0);
            do {
                String name = owner.cursor.getString(owner.cursor
                        .getColumnIndex("NAME"));
                owner.pillAdapter.add(name);
                owner.pillIds.add(owner.cursor.getLong(0));
            } while (owner.cursor.moveToNext());
        }
        owner.cursor.close();
        owner.database.close();

        owner.moodSpinner = (Spinner) dialog.findViewById(R.id.Spinner3);
        owner.moodAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.moodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.moodSpinner.setAdapter(owner.moodAdapter);

        // Unlike the table-backed spinners, this "all" entry is added unconditionally, so mood
        // position 0 exists even if the array is empty.
        owner.moodAdapter.add(owner.getResources().getString(R.string.allm));
        owner.moodIds.add((long) 0);
        smileNames = owner.getResources().getStringArray(R.array.Smile);
        // Position n+1 maps to NASTR n+1 (moods are stored 1-based), so 0 stays "all moods".
        for (int i = 0; i < smileNames.length; i++) {
            owner.moodAdapter.add(smileNames[i]);
            owner.moodIds.add((long) i + 1);
        }

        owner.sexSpinner = (Spinner) dialog.findViewById(R.id.Spinner4);
        owner.sexAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.sexSpinner.setAdapter(owner.sexAdapter);

        // Fixed entries: positions 0, 1 and 2 map to ids 0, 1 and 2.
        owner.sexAdapter.add(owner.getResources().getString(R.string.alli));
        owner.sexIds.add((long) 0);
        owner.sexAdapter.add(owner.getResources().getString(R.string.unprotect));
        owner.sexIds.add((long) 1);
        owner.sexAdapter.add(owner.getResources().getString(R.string.protect));
        owner.sexIds.add((long) 2);

        CheckBox cbNote = (CheckBox) dialog.findViewById(R.id.checkBox);
        CheckBox cbSymptom = (CheckBox) dialog.findViewById(R.id.checkBox1);
        CheckBox cbPill = (CheckBox) dialog.findViewById(R.id.checkBox2);
        CheckBox cbMood = (CheckBox) dialog.findViewById(R.id.checkBox3);
        CheckBox cbSex = (CheckBox) dialog.findViewById(R.id.checkBox4);

        // The toggle listeners write the include flags directly, so ticks made in an earlier
        // dialog reappear here even if it was closed without Save.
        cbNote.setChecked(owner.includeNote);
        cbSymptom.setChecked(owner.includeSymptom);
        cbPill.setChecked(owner.includePill);
        cbMood.setChecked(owner.includeMood);
        cbSex.setChecked(owner.includeSex);

        // Each spinner starts enabled only when its checkbox is ticked; the toggle listeners keep
        // both in step after this.
        if (cbSymptom.isChecked()) {
            owner.symptomSpinner.setEnabled(true);
        } else {
            owner.symptomSpinner.setEnabled(false);
        }

        if (cbPill.isChecked()) {
            owner.pillSpinner.setEnabled(true);
        } else {
            owner.pillSpinner.setEnabled(false);
        }

        if (cbMood.isChecked()) {
            owner.moodSpinner.setEnabled(true);
        } else {
            owner.moodSpinner.setEnabled(false);
        }

        if (cbSex.isChecked()) {
            owner.sexSpinner.setEnabled(true);
        } else {
            owner.sexSpinner.setEnabled(false);
        }

        // Each toggle listener sets its include flag and its spinner's enabled state on every
        // click.
        cbSymptom.setOnClickListener(new SymptomToggleListener(this, cbSymptom));
        cbPill.setOnClickListener(new PillToggleListener(this, cbPill));
        cbMood.setOnClickListener(new MoodToggleListener(this, cbMood));
        cbSex.setOnClickListener(new SexToggleListener(this, cbSex));

        // SpinnerSelectListener stores the symptom position in symptomCount and the matching
        // symptomIds entry in symptomItem; the other three spinners get their own listeners.
        owner.symptomSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        owner.pillSpinner.setOnItemSelectedListener(new CycleSpinnerListener(this));
        owner.moodSpinner.setOnItemSelectedListener(new PeriodSpinnerListener(this));
        owner.sexSpinner.setOnItemSelectedListener(new ReminderSpinnerListener(this));

        // The saved positions index the freshly rebuilt lists, so they land on the same entries
        // only while the tables keep the same rows and order.
        owner.symptomSpinner.setSelection(owner.symptomCount);
        owner.pillSpinner.setSelection(owner.pillCount);
        owner.moodSpinner.setSelection(owner.moodCount);
        owner.sexSpinner.setSelection(owner.sexCount);

        EditText ednote = (EditText) dialog.findViewById(R.id.idnot);
        // Filled from searchText; ReportApplyListener reads the field's current text when Save is
        // pressed.
        ednote.setText(owner.searchText);
        // The note listener gets both the checkbox and the field it governs.
        cbNote.setOnClickListener(new ToggleEnableListener(this, cbNote, ednote));
        if (cbNote.isChecked()) {
            ednote.setEnabled(true);
        } else {
            ednote.setEnabled(false);
        }

        // Touching either date field asks the activity for managed dialog 1 or 2.
        owner.fromDateInput.setOnTouchListener(new FromDateTouchListener(this));
        owner.toDateInput.setOnTouchListener(new ToDateTouchListener(this));
        // Save receives the note field and the dialog so it can read the text and dismiss the
        // dialog after starting the new report.
        dialog.findViewById(R.id.save).setOnClickListener(new ReportApplyListener(this, ednote, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(this, dialog));

        dialog.show();
    }
}
