/*
 * Opens the edit dialog for a tapped pregnancy row. It looks the row up by the id shown in the
 * item, loads the row's dates into SetPregnancy's shared startDate and endDate, and wires save,
 * close and remove. The date buttons write through SetPregnancy's startDateListener and
 * endDateListener. UpdatePregnancyClickListener and DeletePregnancyClickListener then act on
 * selectedId.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

class PregnancyItemClickListener implements AdapterView.OnItemClickListener 
  {
	  final SetPregnancy outer;
    PregnancyItemClickListener(SetPregnancy a) {
    outer = a;
    }
	  
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
      {
    	final Dialog editDialog = new Dialog(outer);
    	editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	editDialog.setContentView(R.layout.addpreg);
        ((TextView) editDialog.findViewById(R.id.title)).setText(outer.getResources().getString(R.string.edit));
        // These fields must point at this dialog's buttons before any date is picked, because
        // FirstDateSetListener and DueDateSetListener relabel whatever buttons the fields hold.
        outer.startButton = (Button) editDialog.findViewById(R.id.datepicker1);
        outer.endButton = (Button) editDialog.findViewById(R.id.datepicker2);
        Calendar lastCal = Calendar.getInstance();

        // selectedId comes from the row's id TextView and is spliced into the where clause here
        // and in the update and delete listeners.
        outer.selectedId = (String) ((TextView) v.findViewById(R.id.id)).getText();

        outer.cursor = outer.database.query("PREGPERIOD", null, "id=" + outer.selectedId, null, null, null, null);

        // If no row matches, the buttons keep their layout text, and startDate and endDate keep
        // whatever the last dialog left.
        if (outer.cursor.moveToLast())
          {
          lastCal.setTimeInMillis(outer.cursor.getLong(outer.cursor.getColumnIndex("START")));
          ((Button) editDialog.findViewById(R.id.datepicker1)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
          outer.startDate = lastCal.getTimeInMillis();
          lastCal.setTimeInMillis(outer.cursor.getLong(outer.cursor.getColumnIndex("END")));
          ((Button) editDialog.findViewById(R.id.datepicker2)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
          outer.endDate = lastCal.getTimeInMillis();
          }

        ((Button) editDialog.findViewById(R.id.datepicker1)).setOnClickListener(new EditStartDateClickListener(PregnancyItemClickListener.this));

        ((Button) editDialog.findViewById(R.id.datepicker2)).setOnClickListener(new EditEndDateClickListener(PregnancyItemClickListener.this));

        editDialog.findViewById(R.id.save).setOnClickListener(new UpdatePregnancyClickListener(PregnancyItemClickListener.this, editDialog));//update record
          
        editDialog.findViewById(R.id.close).setOnClickListener(new EditDismissClickListener(PregnancyItemClickListener.this, editDialog));

        editDialog.findViewById(R.id.rem).setOnClickListener(new DeletePregnancyClickListener(PregnancyItemClickListener.this, editDialog));//delete record

        editDialog.show();
      }
  };
