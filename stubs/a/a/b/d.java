// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package a.a.b;

import java.util.ArrayList;
import java.util.List;

/** A dataset holding several series, drawn in the order they were added. */
public class d {
    private final List<e> series = new ArrayList<>();

    /** Adds a series. */
    public void a(e s) {
        series.add(s);
    }

    public int getSeriesCount() { return series.size(); }
    public e getSeries(int i) { return series.get(i); }
}
