// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A dataset holding several series, drawn in the order they were added. */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    /** Adds a series. */
    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public int getSeriesCount() { return series.size(); }
    public XYSeries getSeries(int i) { return series.get(i); }
}
