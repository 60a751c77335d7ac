/*
 * Applies a newly tapped language and renames stored rows to match it. Symptom and notification
 * names are read before and after the locale is applied to the base context's resources. Each
 * SPRSYMP and NOTIFICATION row whose NAME matches an old name then gets the new name. Afterwards
 * MainActivity is reset and this Settings activity is replaced by a new instance.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

class LanguageChoiceListener implements AdapterView.OnItemClickListener {

    final Settings settings ;

    private SQLiteDatabase database;

    private final Dialog dialog;

    LanguageChoiceListener(Settings settings0, Dialog dialog0) {
        settings = settings0;
        dialog = dialog0;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 to 5 store en, fr, it, de, es and ru; any other position leaves CurrLang
        // unchanged, so the steps below still run with the stored language.
        switch(position){

            case 0:
                settings.prefs.edit().putString("CurrLang", "en").commit();
                break;

            case 1:
                settings.prefs.edit().putString("CurrLang", "fr").commit();
                break;

            case 2:
                settings.prefs.edit().putString("CurrLang", "it").commit();
                break;

            case 3:
                settings.prefs.edit().putString("CurrLang", "de").commit();
                break;

            case 4:
                settings.prefs.edit().putString("CurrLang", "es").commit();
                break;

            case 5:
                settings.prefs.edit().putString("CurrLang", "ru").commit();
                break;

            default: break;
        }

        // These reads must come before updateConfiguration, because afterwards the same resource
        // ids return the new language's text.
        String[] Symp_Old = settings.getResources().getStringArray(R.array.Symp);
        String take = settings.getResources().getString(R.string.taket);
        String dok = settings.getResources().getString(R.string.dokegel);
        String notif_old[] = {take, dok, settings.getResources().getString(R.string.takep), settings.getResources().getString(R.string.dokegel)};

        String lang = settings.prefs.getString("CurrLang", "");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        settings.getBaseContext().getResources().updateConfiguration(config, settings.getBaseContext().getResources().getDisplayMetrics());

        String[] Symp_New = settings.getResources().getStringArray(R.array.Symp);
        take = settings.getResources().getString(R.string.taket);
        dok = settings.getResources().getString(R.string.dokegel);
        // notif_new lists the same four resources in the same order as notif_old, so index i pairs
        // each old name with its replacement.
        String notif_new[] = {take, dok, settings.getResources().getString(R.string.takep), settings.getResources().getString(R.string.dokegel)};

        FeminapDatabaseHelper dbHelper2 = new FeminapDatabaseHelper(settings);
        database = dbHelper2.getWritableDatabase();

        // Symp_New is indexed with Symp_Old's length, so the Symp array must have the same size in
        // every language.
        for (int i = 0; i < Symp_Old.length; i++) {
            ContentValues values = new ContentValues();
            values.put("NAME", Symp_New[i]);
            // LIKE without wildcards matches a NAME equal to the old name, ignoring ASCII case in
            // SQLite; the updated row count only goes to the log.
            int updated = database.update("SPRSYMP", values, "NAME like ?", new String[]{Symp_Old[i]});
            Log.e("", "id = " + updated);
        }

        for (int i = 0; i < notif_old.length; i++) {
            ContentValues values = new ContentValues();
            values.put("NAME", notif_new[i]);
            int updated = database.update("NOTIFICATION", values, "NAME like ?", new String[]{notif_old[i]});
            Log.e("", "id = " + updated);
        }
        database.close();

        // The screens are rebuilt under the new configuration by resetting MainActivity and
        // restarting Settings.
        MainActivity.mode = 0;
        MainActivity.restartActivity();

        Intent in = new Intent(settings, Settings.class);
        settings.startActivity(in);
        settings.finish();

        dialog.dismiss();
    }
}
