/*
 * ArrayAdapter of strings that applies the activity's typeface to every row view it returns.
 */
package com.jallario.feminap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class TypefaceArrayAdapter extends ArrayAdapter<String> {
    private final MainActivity activity;

    TypefaceArrayAdapter(MainActivity activity, Context context, int layout, String[] objects) {
        super(context, layout, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.typeface);
        return view;
    }
}
