// Stand-in for an outside chart library, written from the app's calls (Weight).
package org.achartengine.model;

import java.util.Date;

/** A time series: an XY series whose x values are times in milliseconds. */
public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }

    /** Adds a point at the given date (x = its time in millis). */
    public void add(Date date, double y) {
        add((double) date.getTime(), y);
    }
}
