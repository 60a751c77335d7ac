/*
 * Feeds the list of NamedId symptom names to a list view, one row per entry, showing each name in
 * the Roboto Light font loaded from assets. The constructor also opens a writable database through
 * FeminapDatabaseHelper and keeps it in a field.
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

/**
 * Class for passing items to list layout
 */
public class SprsympListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The field is static, so each new adapter replaces the list that all instances read. The
     * caller's list is held, not copied, so changes to it show after notifyDataSetChanged.
     */
    static ArrayList<NamedId> items;
    SQLiteDatabase database;
    private Typeface typeface;

    SprsympListAdapter(Context context, ArrayList<NamedId> names) {
        this.context = context;
        items = names;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        // The font is read from assets once per adapter, not once per row.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
    }

    NamedId getEntry(int position) {
        return (NamedId) getItem(position);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return items.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are removed.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view;
        // A recycled row view is reused when one is passed in, and a new one is inflated only for
        // null. Both paths then reset the name and the font.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_sprsymp, parent, false);
        } else {
            view = convertView;
        }


        NamedId p = getEntry(position);
        ((TextView) view.findViewById(R.id.name)).setText(p.name);
        ((TextView) view.findViewById(R.id.name)).setTypeface(typeface);
        return view;
    }

 }
