/*
 * Supplies one row per SymptomEntry to the day's symptom list, each showing the name and a
 * RatingBar preset to the stored rating. All bars share one RatingChangeListener. That listener
 * finds a bar's entry through the position stored as its tag and uses selectedId and
 * selectedRating to recognise a repeated choice.
 */
package com.jallario.feminap;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Class for passing items to list layout
 */
public class SymptomRatingAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The field is static but assigned through this in the constructor, so the newest adapter's
     * list is the one every instance reads.
     */
    static ArrayList<SymptomEntry> ratings;
    /**
     * These hold the id and rounded rating of the last changed bar. When the same symptom gets the
     * same rating twice in a row, RatingChangeListener resets that bar to 0.
     */
    long selectedId = 0;
    int selectedRating = 0;
    RatingBar.OnRatingBarChangeListener ratingListener = new RatingChangeListener(this);
    SQLiteDatabase database;
    private Typeface typeface;

    SymptomRatingAdapter(Context context, ArrayList<SymptomEntry> ratings) {
        this.context = context;
        this.ratings = ratings;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
    }

    SymptomEntry getEntry(int position) {
        return (SymptomEntry) getItem(position);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return ratings.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return ratings.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so each bar starts without a
        // listener.
        View view = inflater.inflate(R.layout.item_symp, parent, false);

        // The rating is set before the shared listener is attached, so presetting from stored data
        // never reaches RatingChangeListener or the pending queue. The position tag set last is
        // how that listener finds this entry.
        SymptomEntry p = getEntry(position);
        ((TextView) view.findViewById(R.id.text1)).setText(p.name);
        ((TextView) view.findViewById(R.id.text1)).setTypeface(typeface);
        ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(p.rating);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ((RatingBar) view.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(ratingListener);
        ((RatingBar) view.findViewById(R.id.ratingBar))
                .setTag(Integer.valueOf(position));


        return view;
    }
}
