/*
 * List adapter that shows WeightEntry items as rows of date, weight and change. getView reuses a
 * recycled row when it gets one, formats the entry's date as day, short month and year, and reads
 * the default preferences' Lb flag on each call to choose the kg or lb label, so a unit switch
 * shows on the next redraw. The font is loaded once in the constructor and applied to all three
 * texts of every row.
 */
package com.jallario.feminap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class WeightListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<WeightEntry> entries;
    String countKey = "count";
    int unit = 1;
    private SharedPreferences prefs;
    private Typeface typeface;
    private ArrayList<Double> weightValues = new ArrayList<>();

    WeightListAdapter(Context context, ArrayList<WeightEntry> entries) {
        this.context = context;
        this.entries = entries;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
    }

    /**
     * Casts getItem's result; entries holds only WeightEntry, so any valid position yields one.
     */
    WeightEntry getEntry(int position) {
        return (WeightEntry) getItem(position);
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        View itemView = convertView;
        if (itemView == null) {
            // Inflated with attachToRoot false: the list attaches the row itself, while the
            // parent's layout params still apply.
            itemView = this.inflater.inflate(R.layout.item_wei, parentView, false);
        }
        WeightEntry entry = getEntry(position);
        Calendar calendar = Calendar.getInstance();
        // entry.date holds epoch milliseconds.
        calendar.setTimeInMillis(entry.date);
        // Read on every row so the label follows the current setting; Lb 0 or absent means kg, any
        // other value lb.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        String unitLabel;
        if (this.prefs.getInt("Lb", 0) == 0) {
            unitLabel = this.context.getResources().getString(R.string.kg);
        } else {
            unitLabel = this.context.getResources().getString(R.string.lb);
        }
        ((TextView) itemView.findViewById(R.id.dat)).setText(DateFormat.format("dd MMM yyyy", calendar).toString());
        ((TextView) itemView.findViewById(R.id.dat)).setTypeface(this.typeface);
        ((TextView) itemView.findViewById(R.id.we)).setText(entry.value + " " + unitLabel);
        ((TextView) itemView.findViewById(R.id.we)).setTypeface(this.typeface);
        // A gain shows in red (-65536 is 0xFFFF0000) with a plus sign; a loss in green (-16711936
        // is 0xFF00FF00), its minus coming from the number itself; no change in the weight's colour.
        if (entry.change > 0.0d) {
            ((TextView) itemView.findViewById(R.id.x)).setText("+" + entry.change + " " + unitLabel);
            ((TextView) itemView.findViewById(R.id.x)).setTextColor(-65536);
        } else if (entry.change < 0.0d) {
            ((TextView) itemView.findViewById(R.id.x)).setText(entry.change + " " + unitLabel);
            ((TextView) itemView.findViewById(R.id.x)).setTextColor(-16711936);
        } else {
            ((TextView) itemView.findViewById(R.id.x)).setText(entry.change + " " + unitLabel);
            ((TextView) itemView.findViewById(R.id.x)).setTextColor(((TextView) itemView.findViewById(R.id.we)).getTextColors());
        }
        ((TextView) itemView.findViewById(R.id.x)).setTypeface(this.typeface);
        // The same row object comes back whether recycled or new; every text and colour was reset
        // above, so nothing from a previous entry remains.
        return itemView;
    }
}
