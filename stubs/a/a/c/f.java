// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package a.a.c;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Settings for drawing one series: colour, line width, point style and fills. */
public class f {
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private boolean fillPoints;
    private a.a.a.e pointStyle; // null: no points drawn
    private final List<g> fills = new ArrayList<>();

    /** Sets the line and point colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets whether points are drawn filled (true) or as outlines. */
    public void a(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    /** Sets the line width in pixels. */
    public void a(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Adds a fill for the area below the line. */
    public void a(g fill) {
        fills.add(fill);
    }

    /** Sets the style of the points drawn at each value. */
    public void a(a.a.a.e pointStyle) {
        this.pointStyle = pointStyle;
    }

    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public boolean isFillPoints() { return fillPoints; }
    public a.a.a.e getPointStyle() { return pointStyle; }
    public List<g> getFills() { return fills; }
}
