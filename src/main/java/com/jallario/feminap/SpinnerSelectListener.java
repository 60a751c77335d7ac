package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final ReportSettingsListener owner;

    SpinnerSelectListener(ReportSettingsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Position indexes symptomIds directly, which works because that list is filled in step
        // with the spinner's adapter.
        owner.owner.symptomCount = position;
        owner.owner.symptomItem = owner.owner.symptomIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {	}
}
