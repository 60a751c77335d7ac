/*
 * Drives one Kegel exercise session, one message per tick, by updating state kept on the Exercises
 * activity. Each tick advances the progress wheel and alternates a contract phase of timec ticks
 * with a relax phase of timer ticks. It also counts finished repetitions. When the tick count
 * reaches a full session of reps repetitions, it stops the scheduler, resets the wheel and saves
 * today's repetition count in the day's FISHKI row.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

class TimerHandler extends Handler {
    final Exercises exercises;

    TimerHandler(Exercises exercises) {
        this.exercises = exercises;
    }

    // Called once per tick: advances the progress wheel and switches between contract and relax phases
    @Override
    public void handleMessage(Message msg) {
        // Each tick the wheel gains 360 divided by the session's tick count, so it fills once per
        // session. With the defaults of 2, 2 and 10 that is 360 / 40 = 9 degrees per tick.
        exercises.progress = exercises.progress + (float) 360 / ((exercises.prefs.getInt("timec", 2) + exercises.prefs.getInt("timer", 2)) * exercises.prefs.getInt("reps", 10));
        exercises.progressWheel.setProgress(exercises.progress.intValue());
        exercises.phase++;
        exercises.pauseCount++;
        exercises.tickCount++;
        // setCount 0 means contracting and 1 means relaxing. The label is set before the phase
        // check, so with timec 2 ticks 1 and 2 show the contract text. The switch at tick 2 then
        // makes ticks 3 and 4 show relax.
        if (exercises.setCount == 0) {
            exercises.textView.setText(exercises.getResources().getString(R.string.clen));
            if (exercises.phase == exercises.prefs.getInt("timec", 2)) {
                exercises.phase = 0;
                exercises.setCount = 1;
            }
        } else {
            exercises.textView.setText(exercises.getResources().getString(R.string.relax));
            if (exercises.phase == exercises.prefs.getInt("timer", 2)) {
                exercises.phase = 0;
                exercises.setCount = 0;
            }
        }

        int squeezeTicks = exercises.prefs.getInt("timec", 2),
                repTicks = squeezeTicks + exercises.prefs.getInt("timer", 2);
        // pauseCount counts the ticks of one repetition. When it reaches repTicks (4 with defaults),
        // holdCount and repsToday go up and the count restarts.
        if (exercises.pauseCount <= repTicks) {
            String todayText = exercises.getResources().getString(R.string.today2) + " "
                    + exercises.repsToday + " " + exercises.getResources().getString(R.string.reps);
            SpannableString spanString = new SpannableString(todayText);
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spanString.length(), 0);
            ((TextView) exercises.findViewById(R.id.tod)).setText(spanString);

            // digitsView shows holdCount before this tick's increment, so a finished repetition
            // appears on the next tick.
            exercises.digitsView.setText("" + exercises.holdCount);

            if (exercises.pauseCount == repTicks) {
                exercises.pauseCount = 0;
                exercises.holdCount++;
                exercises.repsToday++;
            }
        }

        // sessionTicks is the total number of ticks in a session, 40 with defaults. tickCount is reset below
        // so the next session starts from zero.
        int sessionTicks = repTicks * exercises.prefs.getInt("reps", 10);
        // The final tick repeats the label and counter update, because the label above was built
        // before repsToday went up.
        if (exercises.tickCount == sessionTicks) {

            Log.e("stop", "stop");
            String todayText = exercises.getResources().getString(R.string.today2) + " "
                    + exercises.repsToday + " " + exercises.getResources().getString(R.string.reps);
            SpannableString spanString = new SpannableString(todayText);
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spanString.length(), 0);
            ((TextView) exercises.findViewById(R.id.tod)).setText(spanString);

            exercises.digitsView.setText("" + exercises.holdCount);

            // With the defaults, pauseCount, phase and setCount are already back at 0 after 40
            // ticks, so only progress and tickCount need resetting for the next session.
            exercises.scheduler.shutdown();
            exercises.progress = 0.0F;
            exercises.tickCount = 0;
            exercises.startButton.setText(exercises.getResources().getString(R.string.start2));
            exercises.running = true;
            ContentValues values = new ContentValues();
            values.put("FIEL1", exercises.repsToday);

            // exerciseId 0 means no FISHKI row for the day is known yet. A row is then inserted
            // with the other columns zeroed or empty and DAT set to the day's start. The returned
            // row id is kept so that later sessions update that row instead.
            if (exercises.exerciseId == 0) {
                values.put("SEX", 0);
                values.put("NASTR", 0);
                values.put("PILL", 0);
                values.put("NOTE", "");
                values.put("BMT", "");
                values.put("DAT", exercises.dayStartMillis);
                values.put("KAPLI", 0);
                values.put("CERV", 0);
                exercises.exerciseId = exercises.database.insert("FISHKI", null, values);
            } else {
                exercises.database.update("FISHKI", values, "id = ?", new String[]{"" + exercises.exerciseId});
            }
        }
    }
}
