// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PointStyle;

/** Settings for drawing one series: colour, line width, point style and fills. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private boolean fillPoints;
    private PointStyle pointStyle; // null: no points drawn
    private final List<FillOutsideLine> fills = new ArrayList<>();

    /** Sets the line and point colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Sets whether points are drawn filled (true) or as outlines. */
    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    /** Sets the line width in pixels. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Adds a fill for the area below the line. */
    public void addFillOutsideLine(FillOutsideLine fill) {
        fills.add(fill);
    }

    /** Sets the style of the points drawn at each value. */
    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public boolean isFillPoints() { return fillPoints; }
    public PointStyle getPointStyle() { return pointStyle; }
    public List<FillOutsideLine> getFills() { return fills; }

    /** A fill of one series' line: its side ({@link Type}) and its colour. */
    public static class FillOutsideLine {
        private final Type type;
        private int color = 0x7F0000C8;

        public FillOutsideLine(Type type) {
            this.type = type;
        }

        /** Sets the fill colour. */
        public void setColor(int color) {
            this.color = color;
        }

        public Type getType() { return type; }
        public int getColor() { return color; }

        /** Where a series fill goes relative to its line. */
        public enum Type {
            /** From the line down to the bottom of the plot area. */
            BELOW
        }
    }
}
