/*
 * Writes the ratings queued in the static Symptoms.pendingItems for Symptoms.selectedDay into
 * NEWSYMP, keeping one row per symptom per day. Each queued item is looked up across the whole
 * day: a match gets its VAL updated, and otherwise a row is inserted. Afterwards the queue is
 * emptied and the screen closes.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/* Called when information about symptoms needs to be stored */
class SaveSymptomsListener implements View.OnClickListener{
    final Symptoms activity;

    SaveSymptomsListener(Symptoms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContentValues cv = new ContentValues();
        Log.e("ee", "ee");
        for (int i = 0; i < Symptoms.pendingItems.size(); i++) {
            Log.e(Symptoms.pendingItems.get(i).id + "", Symptoms.pendingItems.get(i).rating + "");
        }
        Calendar fisStartCalendar = Calendar.getInstance();
        fisStartCalendar.setTimeInMillis(Symptoms.selectedDay);
        // Date's year argument counts from 1900, hence the subtraction. The two bounds span
        // 00:00:00 to 23:59:59 local time of the selected day.
        Date dayStart = new Date(fisStartCalendar.get(Calendar.YEAR) - 1900, fisStartCalendar.get(Calendar.MONTH), fisStartCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date dayEnd = new Date(fisStartCalendar.get(Calendar.YEAR) - 1900, fisStartCalendar.get(Calendar.MONTH), fisStartCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        // selectedDay is normalized to 00:00:01 of that day, and the activity's date filter is set
        // to match that exact time.
        Symptoms.selectedDay = new Date(fisStartCalendar.get(Calendar.YEAR) - 1900, fisStartCalendar.get(Calendar.MONTH), fisStartCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 1).getTime();
        activity.dateClause = "Dat = ?";
        activity.dateArgs = new String[]{Symptoms.selectedDay + ""};

        // If one symptom is queued twice, for example rated 2 and then 4, the first pass inserts
        // 2. The second pass finds that row and updates it to 4, so the last rating wins.
        for (int i = 0; i < Symptoms.pendingItems.size(); i++) {
            activity.symptomCursor = activity.database.query("NEWSYMP", null,
                    "( (DAT BETWEEN ? AND ?) AND IDSPR=? ) ", new String[]{dayStart.getTime() + "", dayEnd.getTime() + "", Symptoms.pendingItems.get(i).id + ""}, null, null, null);
            if (activity.symptomCursor.moveToFirst()) {
                cv.clear();
                cv.put("VAL", Symptoms.pendingItems.get(i).rating);
                // The update matches the exact normalized time, which is the value the insert
                // branch writes.
                activity.database.update("NEWSYMP", cv, "Dat = ? AND IDSPR = ?", new String[]{Symptoms.selectedDay + "", Symptoms.pendingItems.get(i).id + ""});

            }
            else {
                cv.clear();
                cv.put("DAT",  Symptoms.selectedDay);
                cv.put("IDSPR", Symptoms.pendingItems.get(i).id);
                cv.put("VAL", Symptoms.pendingItems.get(i).rating);
                activity.database.insert("NEWSYMP", null, cv);

            }
            activity.symptomCursor.close();
        }
        activity.symptomCursor.close();
        // Clearing the static queue keeps these ratings from being written again by a later save.
        Symptoms.pendingItems.clear();
        activity.finish();
    }
}
