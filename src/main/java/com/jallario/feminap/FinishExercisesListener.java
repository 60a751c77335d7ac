/*
 * Click handler that closes the Exercises activity by calling finish on it.
 */
package com.jallario.feminap;

import android.view.View;

class FinishExercisesListener implements View.OnClickListener {
    final Exercises exercises;

    FinishExercisesListener(Exercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        exercises.finish();
    }
}
