/*
 * Records a pill's taken state for its day whenever its checkbox in the pill list changes. It
 * first updates the in-memory PillItem, then looks for a PILL row with that pill's id whose DAT
 * falls within the pill's calendar day. If one exists it updates the row, otherwise it inserts a
 * new row with DAT, IDSPR and VAL.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.CompoundButton;

import java.util.Calendar;
import java.util.Date;

class PillCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PillAdapter adapter;
    private long dayStart;

    PillCheckListener(PillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        long rowId;

        // The tag holds the row position set in PillAdapter.getView, which maps to the pill in the
        // adapter's list.
        rowId = adapter.getPill((Integer) compoundButton.getTag()).id;

        ContentValues values = new ContentValues();

        // taken is 1 when checked and 0 otherwise, and that value is what gets stored as VAL.
        if (isChecked == true){
            adapter.getPill((Integer) compoundButton.getTag()).taken = 1;
        } else {
            adapter.getPill((Integer) compoundButton.getTag()).taken = 0;
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(adapter.getPill((Integer) compoundButton.getTag()).dayMillis);

        // The deprecated Date(year - 1900, month, day, h, m, s) constructor builds local 00:00:00
        // and 23:59:59 of the pill's day, so a dayMillis at 14:30 gives a range covering that
        // whole day.
        Date fromdate = new Date(c.get(Calendar.YEAR) - 1900,
                c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        Date todate = new Date(c.get(Calendar.YEAR) - 1900,
                c.get(Calendar.MONTH), c.get(Calendar.DATE), 23, 59, 59);

        dayStart = new Date(c.get(Calendar.YEAR) - 1900,
                c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 1).getTime();

        String[] args_date = new String[1];
        args_date[0] = "" + dayStart;

        Cursor cur = adapter.database.query("PILL", null,
                "( (DAT BETWEEN ? AND ?) " + "AND IDSPR=? ) ",
                new String[]{"" + fromdate.getTime(), "" + todate.getTime(), "" + adapter.getPill((Integer) compoundButton.getTag()).id}, null, null, null);


        // The day range only picks update over insert; the update's WHERE clause compares DAT to
        // dayMillis exactly, not to that range.
        if (cur.moveToFirst()) {
            values.put("DAT", adapter.getPill((Integer) compoundButton.getTag()).dayMillis);
            values.put("IDSPR", adapter.getPill((Integer) compoundButton.getTag()).id);
            values.put("VAL", adapter.getPill((Integer) compoundButton.getTag()).taken);
            adapter.database.update("PILL", values, "Dat = ? AND IDSPR = ?",
                    new String[]{"" + adapter.getPill((Integer) compoundButton.getTag()).dayMillis, "" + adapter.getPill((Integer) compoundButton.getTag()).id});
        } else {
                values.put("VAL", adapter.getPill((Integer) compoundButton.getTag()).taken);
                values.put("DAT", adapter.getPill((Integer) compoundButton.getTag()).dayMillis);
                values.put("IDSPR", adapter.getPill((Integer) compoundButton.getTag()).id);
                adapter.database.insert("PILL", null, values);
        }
        // The cursor is closed on both branches before values is cleared.
        cur.close();
        values.clear();
    }
}
