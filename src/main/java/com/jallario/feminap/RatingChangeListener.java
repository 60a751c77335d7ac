package com.jallario.feminap;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SymptomRatingAdapter owner;

    RatingChangeListener(SymptomRatingAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // choosing the same rating of the same symptom again resets it
        if ((owner.selectedId == owner.getEntry((Integer) ratingBar.getTag()).id) && (owner.selectedRating == Math.round(rating))) {
            // Setting the bar from code calls this listener again with fromUser false; the reset
            // value 0 is then what is remembered and queued below.
            ratingBar.setRating(0);
            rating = 0;
        }
        // Compared with the next change to detect a repeat. Math.round maps e.g. 2.5 to 3.
        owner.selectedId = owner.getEntry((Integer) ratingBar.getTag()).id;
        owner.selectedRating = Math.round(rating);
        String name = owner.getEntry((Integer) ratingBar.getTag()).name;
        if (fromUser) {
            // Only user changes are queued. The list can hold several entries for the same
            // symptom.
            Symptoms.pendingItems.add(new SymptomEntry(owner.getEntry((Integer) ratingBar.getTag()).id, name, Math.round(rating)));
        }
    }

}
