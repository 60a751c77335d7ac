// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** An XY series: a title and its (x, y) points, kept in ascending x order. */
public class XYSeries {
    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title == null ? "" : title;
    }

    /** Adds the point (x, y) after any points with the same or a smaller x. */
    public void add(double x, double y) {
        int i = points.size();
        while (i > 0 && points.get(i - 1)[0] > x) {
            i--;
        }
        points.add(i, new double[] {x, y});
    }

    /** Smallest y value in the series, or NaN when it has no points. */
    public double getMinY() {
        double min = Double.NaN;
        for (double[] p : points) {
            if (!(p[1] >= min)) {
                min = p[1];
            }
        }
        return min;
    }

    public String getTitle() { return title; }
    public int size() { return points.size(); }
    public double getX(int i) { return points.get(i)[0]; }
    public double getY(int i) { return points.get(i)[1]; }
}
