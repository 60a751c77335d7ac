// Stand-in for an outside chart library, written from the app's calls (Weight).
package a.a.b;

import java.util.Date;

/** A time series: an XY series whose x values are times in milliseconds. */
public class c extends e {
    public c(String title) {
        super(title);
    }

    /** Adds a point at the given date (x = its time in millis). */
    public void a(Date date, double y) {
        a((double) date.getTime(), y);
    }
}
