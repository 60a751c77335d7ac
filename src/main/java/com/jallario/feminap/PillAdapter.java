/*
 * List adapter showing one row per PillItem with its name and a checkbox for whether it was taken.
 * Every row's checkbox carries its list position as a tag and shares one PillCheckListener, which
 * reads the tag back to find the pill and writes the change through the database this adapter
 * opens in its constructor. Tapping anywhere on a row clicks its checkbox.
 */
package com.jallario.feminap;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class PillAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Static, so every adapter instance reads the list passed to the most recent constructor.
     */
    static ArrayList<PillItem> pills;
    long rowId = 0;
    int selected = 0;
    SQLiteDatabase database;
    /**
     * One listener instance serves every row; it tells rows apart only by the checkbox tag.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new PillCheckListener(this);
    private Typeface typeface;

    PillAdapter(Context context, ArrayList<PillItem> pills) {
        this.context = context;
        PillAdapter.pills = pills;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(this.context);
        // Opened once per adapter and held for PillCheckListener's queries and writes.
        database = dbHelper.getWritableDatabase();
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
    }

    PillItem getPill(int position) {
        return ((PillItem) getItem(position));
    }

    @Override
    public int getCount() {
        return pills.size();
    }

    @Override
    public Object getItem(int position) {
        return pills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_pill, parent, false);
        }

        PillItem p = getPill(position);

        ((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
        ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(typeface);
        CheckBox cbBox = (CheckBox) view.findViewById(R.id.cbBox);
        // Because the listener is set before setChecked below, a recycled row whose box changes
        // state runs the listener, which stores this pill's own taken value again.
        cbBox.setOnCheckedChangeListener(checkListener);

        // PillCheckListener casts this tag back to Integer to find the row's pill.
        cbBox.setTag(position);

        if (p.taken == 1) {
            cbBox.setChecked(true);
        } else {
            cbBox.setChecked(false);
        }

        view.setOnClickListener(new RowClickListener(this, cbBox));

        return view;
    }
}
