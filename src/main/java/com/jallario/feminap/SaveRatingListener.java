package com.jallario.feminap;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page so the user can rate it, then closes the rating dialog.
 */
class SaveRatingListener implements View.OnClickListener {

    final Settings settings ;

    private final Dialog dialog;

    SaveRatingListener(Settings settings0, Dialog dialog0) {
        settings = settings0;
        dialog = dialog0;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
        try {
            settings.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // No store app available
        }
        dialog.dismiss();
    }
}
