/*
 * Opens the add dialog on a SetPregnancy screen, seeds its start and end dates, and wires its
 * buttons. The seeded startDate and endDate live on SetPregnancy. The date click listeners read
 * them to open pickers, and SavePregnancyClickListener inserts them as a new PREGPERIOD row.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.Calendar;

class AddPregnancyClickListener implements View.OnClickListener
  {
	  final SetPregnancy outer;
	  AddPregnancyClickListener(SetPregnancy a) {
		  outer = a;
			}
	  
    /**
     * Builds a fresh untitled dialog from the addpreg layout on each click, so nothing carries
     * over between dialogs except the fields it writes on outer.
     */
    public void onClick(View v)
      {
        final Dialog editDialog = new Dialog(outer);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        editDialog.setContentView(R.layout.addpreg);
        
        // startButton and endButton hold the start and end buttons, which the date-set listeners
        // relabel.
        outer.startButton = (Button) editDialog.findViewById(R.id.datepicker1);
        outer.endButton = (Button) editDialog.findViewById(R.id.datepicker2);
        
        Calendar lastCal = Calendar.getInstance();
        
        // Rows come back ordered by START ascending, so moveToLast lands on the latest period
        // start; cursor and database are shared fields of outer.
        outer.cursor = outer.database.query("PERIOD", null, null, null, null, null, "START");
        
        // start from the last period if there is one, else from today; end date is 280 days later
        if(outer.cursor.moveToLast())
          {
          lastCal.setTimeInMillis(outer.cursor.getLong(outer.cursor.getColumnIndex("START")));
          ((Button) editDialog.findViewById(R.id.datepicker1)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
          outer.startDate = lastCal.getTimeInMillis();
          // set replaces only year, month and day, so the stored time of day is kept; Calendar's
          // default lenient mode carries the overflow forward, so day 10 plus 280 becomes day 290
          // and normalises into a month about nine months later.
          lastCal.set(lastCal.get(Calendar.YEAR), lastCal.get(Calendar.MONTH), lastCal.get(Calendar.DAY_OF_MONTH)+280);
          ((Button) editDialog.findViewById(R.id.datepicker2)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
          outer.endDate = lastCal.getTimeInMillis();
          }
        else
          {
           ((Button) editDialog.findViewById(R.id.datepicker1)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
           // With no period rows, lastCal is still the current instant, so the start is now and
           // the end is now plus 280 days.
           outer.startDate = lastCal.getTimeInMillis();
           lastCal.set(lastCal.get(Calendar.YEAR), lastCal.get(Calendar.MONTH), lastCal.get(Calendar.DAY_OF_MONTH)+280);
           ((Button) editDialog.findViewById(R.id.datepicker2)).setText(DateFormat.format("dd MMMM yyyy",lastCal));
           outer.endDate = lastCal.getTimeInMillis();
          }
          
          ((Button) editDialog.findViewById(R.id.datepicker1)).setOnClickListener(new StartDateClickListener(AddPregnancyClickListener.this));

          ((Button) editDialog.findViewById(R.id.datepicker2)).setOnClickListener(new EndDateClickListener(AddPregnancyClickListener.this));

          ((Button) editDialog.findViewById(R.id.rem)).setVisibility(Button.GONE);
    
          // The rem button is hidden in this dialog, so only save and close act on it; save
          // inserts the dates held on outer.
          editDialog.findViewById(R.id.save).setOnClickListener(new SavePregnancyClickListener(AddPregnancyClickListener.this, editDialog));
        
          editDialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener3(AddPregnancyClickListener.this, editDialog));

          editDialog.show();
      }
  }
