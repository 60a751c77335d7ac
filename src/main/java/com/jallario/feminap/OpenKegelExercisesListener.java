/*
 * Click handler on the Exercises screen that starts the Kegel_exercises activity with an explicit
 * intent, leaving Exercises open beneath it.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

class OpenKegelExercisesListener implements View.OnClickListener {
    final Exercises exercises;

    OpenKegelExercisesListener(Exercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(exercises, Kegel_exercises.class);
        exercises.startActivity(i);
    }
}
