/*
 * Applies the report settings dialog: it copies the picked dates into fromMillis and toMillis,
 * finishes the current Report activity and starts a new Report with every setting passed as intent
 * extras. Besides the dates it sends the five include flags, the chosen id for the symptom, pill,
 * mood and sex filters, their spinner positions and the note text.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class ReportApplyListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final EditText ednote;
    private final Dialog dialog;

    ReportApplyListener(ReportSettingsListener owner, EditText ednote, Dialog dialog) {
        this.owner = owner;
        this.ednote = ednote;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.owner.fromMillis = owner.owner.pickedFromMillis;
        owner.owner.toMillis = owner.owner.pickedToMillis;
        // finish() only schedules the activity's end, so this method still runs to the end and the
        // owner's fields stay readable for the extras below.
        owner.owner.finish();
        Intent i = new Intent();
        i.setClass(owner.owner, Report.class);
        i.putExtra("lfrom", owner.owner.fromMillis);
        i.putExtra("lto", owner.owner.toMillis);
        i.putExtra("symp", owner.owner.includeSymptom);
        i.putExtra("pill", owner.owner.includePill);
        i.putExtra("mood", owner.owner.includeMood);
        i.putExtra("note", owner.owner.includeNote);
        i.putExtra("sex", owner.owner.includeSex);
        i.putExtra("vsymp", owner.owner.symptomItem);
        i.putExtra("vpill", owner.owner.pillItem);
        i.putExtra("vmood", owner.owner.moodItem);
        i.putExtra("vsex", owner.owner.sexItem);
        // The n* extras are spinner positions, which ReportSettingsListener passes to setSelection
        // when the dialog is opened again.
        i.putExtra("nsymp", owner.owner.symptomCount);
        i.putExtra("npill", owner.owner.pillCount);
        i.putExtra("nmood", owner.owner.moodCount);
        i.putExtra("nsex", owner.owner.sexCount);
        // The note text is sent whether or not the note checkbox is ticked; the note flag travels
        // separately.
        i.putExtra("string", ""
                + ednote.getText().toString());
        owner.owner.startActivity(i);

        dialog.dismiss();
    }
}
