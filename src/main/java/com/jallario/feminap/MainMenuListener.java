/*
 * Dispatches taps in the Settings menu by position, 0 to 14; other positions do nothing. Positions
 * 1, 5 and 11 start the Setmenstr, Password and SetPregnancy activities, and most other positions
 * call a show dialog method on Settings. Before opening the backup, restore and language dialogs,
 * positions 7, 8 and 9 set settings.menuType to 2, 3 and 1. Position 0 opens a date picker, 12
 * shares a text and 13 opens a mail composer.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class MainMenuListener implements AdapterView.OnItemClickListener {

    final Settings settings ;

    private DatePickerDialog datePicker;


    MainMenuListener(Settings settings0){
        settings = settings0 ;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch(position){
            case 0:
                Calendar cal = Calendar.getInstance();
                // A stored day dr of 0 counts as no saved date, and the picker opens on today.
                // Otherwise it opens on yr, mr and dr; since Calendar months start at 0, mr 4 with
                // dr 9 opens on day 9 of the fifth month.
                if(settings.prefs.getInt("dr", 0) != 0) {
                    cal.set(settings.prefs.getInt("yr", 0), settings.prefs.getInt("mr", 0), settings.prefs.getInt("dr", 0));
                }
                datePicker = new DatePickerDialog(settings, settings.dateSetListener,  cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePicker.show();
                break;

            case 1:
                Intent it = new Intent(settings, Setmenstr.class);
                settings.startActivity(it);
                break;

            case 2:
            	settings.showWeightDialog();
            	break;

            case 3:
            	settings.showLengthDialog();
            	break;

            case 4:
                settings.showTempDialog();
                break;

            case 5:
                Intent it1 = new Intent(settings, Password.class);
                settings.startActivity(it1);
                break;

            case 6:
                settings.showColorDialog();
                break;

            case 7:
                // menuType is set before the dialog opens, so it already holds the new value while
                // that dialog is showing.
                settings.menuType = 2;
                settings.showBackupDialog();
                break;

            case 8:
                settings.menuType = 3;
                settings.showRestoreDialog();
                break;

            case 9:
                settings.menuType = 1;
                settings.showLanguageDialog();
                break;

            case 10:
                settings.showFirstDayDialog();
                break;

            case 11:
                Intent it3 = new Intent(settings, SetPregnancy.class);
                settings.startActivity(it3);
                break;


            case 12:
                Intent in = new Intent(android.content.Intent.ACTION_SEND);
                in.setType("text/plain");
                in.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                in.putExtra(android.content.Intent.EXTRA_TEXT, settings.getResources().getString(R.string.FeminapAwes));
                // Shows a chooser of apps that accept plain-text sends, with an empty subject and
                // the localized R.string.FeminapAwes as the body.
                settings.startActivity(android.content.Intent.createChooser(in, ""));
                break;

            case 13:
                Intent in2 = new Intent(Intent.ACTION_SEND);
                in2.setType("message/rfc822");
                in2.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@calendar-app.example"});
                in2.putExtra(Intent.EXTRA_SUBJECT, "Feminap/Woman Calendar");
                // The mail body carries the device manufacturer, board and display build strings.
                in2.putExtra(Intent.EXTRA_TEXT, "ManuFacturer : "+Build.MANUFACTURER+" Board : "+Build.BOARD+" Display : "+Build.DISPLAY );
                // If no app can take the mail intent, the exception is swallowed and the tap has
                // no effect.
                try {
                    settings.startActivity(Intent.createChooser(in2, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // No mail client available
                }
                break;

            case 14:
                settings.showRatingDialog();
                break;

            default: break;
        }
    }
}
