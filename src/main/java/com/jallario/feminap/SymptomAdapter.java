/*
 * List adapter that shows each NamedId's name in an item_sprsymp row, using the Roboto-Light font
 * from assets. The item list is a static field, so constructing a new adapter replaces the list
 * that every instance reads. The constructor also opens a writable database through
 * FeminapDatabaseHelper and keeps it in database.
 */
package com.jallario.feminap;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SymptomAdapter extends BaseAdapter {


    Context context;
    LayoutInflater inflater;
    static ArrayList<NamedId> items;
    SQLiteDatabase database;
    private Typeface typeface;

    SymptomAdapter(Context ctx, ArrayList<NamedId> objects) {
        context = ctx;
        items = objects;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();

        typeface = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Light.ttf");
    }

    NamedId getEntry(int position) {
        return ((NamedId) getItem(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not a database id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row is reused as passed in, so only its text and font are reset.
        if (view == null) {
            view = inflater.inflate(R.layout.item_sprsymp, parent, false);
        }

        NamedId l = getEntry(position);

        ((TextView) view.findViewById(R.id.name)).setText(l.name);

        ((TextView) view.findViewById(R.id.name)).setTypeface(typeface);


        return view;
    }

}
