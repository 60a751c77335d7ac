/*
 * ArrayAdapter of strings that puts the Settings typeface on each row. Because the base getView
 * result is cast straight to TextView, the layout resource must be a plain TextView.
 */
package com.jallario.feminap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class LabelTypefaceAdapter extends ArrayAdapter<String> {

    final Settings settings ;

    LabelTypefaceAdapter(Settings settings0, Context context, int resource, String[] objects) {
        super(context,resource,objects);
        settings = settings0 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view ;
        textView.setTypeface(settings.typeface);

        return view;
    }
}
