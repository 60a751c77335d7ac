package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Builds the report filter dialog on every click and stores its views and adapters on the owner,
 * where the nested listeners reach them through owner.owner.
 */
class ReportSettingsListener implements View.OnClickListener {
    final Report owner;
    private String[] smileNames;

    ReportSettingsListener(Report owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(owner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.repset);

        owner.searchInput = (EditText) dialog.findViewById(R.id.iddat1);
        owner.noteInput = (EditText) dialog.findViewById(R.id.iddat2);
        owner.searchInput.setText(DateFormat.format("dd MMM yyyy", owner.fromMillis));
        owner.noteInput.setText(DateFormat.format("dd MMM yyyy", owner.toMillis));

        // These are working copies. The date pickers change them, and only ReportApplyListener
        // copies them back to fromMillis and toMillis, so closing the dialog discards picked
        // dates.
        owner.dayMillis = owner.fromMillis;
        owner.monthMillis = owner.toMillis;

        owner.symptomSpinner = (Spinner) dialog.findViewById(R.id.Spinner);

        // Fresh adapters are built each time the dialog opens, and the id lists start anew with
        // them.
        owner.pillDates.clear();
        owner.moodDates.clear();
        owner.sexDates.clear();
        owner.noteDates.clear();
        owner.symptomAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.symptomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.symptomSpinner.setAdapter(owner.symptomAdapter);

        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner);
        owner.database = dbHelper.getWritableDatabase();
        // Rows are sorted by NAME, and column 0 is read as the id stored beside each name.
        owner.cursor = owner.database.query("SPRSYMP", null, null, null, null, null, "NAME");

        // The adapter and pillDates grow in step, so spinner position n maps to list entry n.
        // Position 0 is the "all" entry mapped to 0. An empty table leaves the spinner without
        // even that entry.
        if (owner.cursor.moveToFirst()) {
            owner.symptomAdapter.add(owner.getResources().getString(R.string.alls));
            owner.pillDates.add((long) 0);
            do {
                String name = owner.cursor.getString(owner.cursor
                        .getColumnIndex("NAME"));
                owner.symptomAdapter.add(name);
                owner.pillDates.add(owner.cursor.getLong(0));
            } while (owner.cursor.moveToNext());
        }
        // owner.cursor is reused for the next query, so it is closed first.
        owner.cursor.close();

        owner.sexSpinner = (Spinner) dialog.findViewById(R.id.Spinner2);
        owner.pillAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.pillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.sexSpinner.setAdapter(owner.pillAdapter);

        owner.cursor = owner.database.query("SPRPILL", null, null, null, null, null, "NAME");

        // SPRPILL follows the same pairing with moodDates, including the empty-table case.
        if (owner.cursor.moveToFirst()) {
            owner.pillAdapter.add(owner.getResources().getString(R.string.allp));
            owner.moodDates.add((long) 0);
            do {
                String name = owner.cursor.getString(owner.cursor
                        .getColumnIndex("NAME"));
                owner.pillAdapter.add(name);
                owner.moodDates.add(owner.cursor.getLong(0));
            } while (owner.cursor.moveToNext());
        }
        owner.cursor.close();
        owner.database.close();

        owner.pillSpinner = (Spinner) dialog.findViewById(R.id.Spinner3);
        owner.moodAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.moodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.pillSpinner.setAdapter(owner.moodAdapter);

        owner.moodAdapter.add(owner.getResources().getString(R.string.allm));
        owner.sexDates.add((long) 0);
        smileNames = owner.getResources().getStringArray(R.array.Smile);
        // Position n+1 maps to NASTR n+1 (moods are stored 1-based), so 0 stays "all moods".
        for (int i = 0; i < smileNames.length; i++) {
            owner.moodAdapter.add(smileNames[i]);
            owner.sexDates.add((long) i + 1);
        }

        owner.moodSpinner = (Spinner) dialog.findViewById(R.id.Spinner4);
        owner.sexAdapter = new ArrayAdapter<>(owner, android.R.layout.simple_spinner_item);
        owner.sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.moodSpinner.setAdapter(owner.sexAdapter);

        // Fixed entries: positions 0, 1 and 2 map to 0, 1 and 2.
        owner.sexAdapter.add(owner.getResources().getString(R.string.alli));
        owner.noteDates.add((long) 0);
        owner.sexAdapter.add(owner.getResources().getString(R.string.unprotect));
        owner.noteDates.add((long) 1);
        owner.sexAdapter.add(owner.getResources().getString(R.string.protect));
        owner.noteDates.add((long) 2);

        CheckBox cbSymptom = (CheckBox) dialog.findViewById(R.id.checkBox);
        CheckBox cbPill = (CheckBox) dialog.findViewById(R.id.checkBox1);
        CheckBox cbSex = (CheckBox) dialog.findViewById(R.id.checkBox2);
        CheckBox cbMood = (CheckBox) dialog.findViewById(R.id.checkBox3);
        CheckBox cbNote = (CheckBox) dialog.findViewById(R.id.checkBox4);

        cbSymptom.setChecked(owner.includeNote);
        cbPill.setChecked(owner.includeSymptom);
        cbSex.setChecked(owner.includePill);
        cbMood.setChecked(owner.includeMood);
        cbNote.setChecked(owner.includeSex);

        // Each spinner is enabled only while its checkbox is checked.
        if (cbPill.isChecked()) {
            owner.symptomSpinner.setEnabled(true);
        } else {
            owner.symptomSpinner.setEnabled(false);
        }

        if (cbSex.isChecked()) {
            owner.sexSpinner.setEnabled(true);
        } else {
            owner.sexSpinner.setEnabled(false);
        }

        if (cbMood.isChecked()) {
            owner.pillSpinner.setEnabled(true);
        } else {
            owner.pillSpinner.setEnabled(false);
        }

        if (cbNote.isChecked()) {
            owner.moodSpinner.setEnabled(true);
        } else {
            owner.moodSpinner.setEnabled(false);
        }

        cbPill.setOnClickListener(new SymptomToggleListener(this, cbPill));
        cbSex.setOnClickListener(new PillToggleListener(this, cbSex));
        cbMood.setOnClickListener(new MoodToggleListener(this, cbMood));
        cbNote.setOnClickListener(new SexToggleListener(this, cbNote));

        // The listeners are attached before the saved positions are applied, so the restored
        // selections are delivered to them as well.
        owner.symptomSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        owner.sexSpinner.setOnItemSelectedListener(new CycleSpinnerListener(this));
        owner.pillSpinner.setOnItemSelectedListener(new PeriodSpinnerListener(this));
        owner.moodSpinner.setOnItemSelectedListener(new ReminderSpinnerListener(this));

        owner.symptomSpinner.setSelection(owner.symptomCount);
        owner.sexSpinner.setSelection(owner.pillCount);
        owner.pillSpinner.setSelection(owner.moodCount);
        owner.moodSpinner.setSelection(owner.sexCount);

        EditText ednote = (EditText) dialog.findViewById(R.id.idnot);
        ednote.setText(owner.searchText);
        cbSymptom.setOnClickListener(new ToggleEnableListener(this, cbSymptom, ednote));
        // The note field follows its checkbox in the same way.
        if (cbSymptom.isChecked()) {
            ednote.setEnabled(true);
        } else {
            ednote.setEnabled(false);
        }

        // Touching either date field opens dialog 1 or dialog 2.
        owner.searchInput.setOnTouchListener(new FromDateTouchListener(this));
        owner.noteInput.setOnTouchListener(new ToDateTouchListener(this));
        dialog.findViewById(R.id.save).setOnClickListener(new ReportApplyListener(this, ednote, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(this, dialog));

        dialog.show();
    }
}
