// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings for a chart of several series: one {@link XYSeriesRenderer} per series (in series order), the
 * visible ranges, axis titles, label counts, colours, text sizes, margins and touch settings.
 * A range bound left as NaN is taken from the data.
 */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    private double[] panLimits, zoomLimits; // {xMin, xMax, yMin, yMax} or null
    private boolean panX = true, panY = true, zoomEnabled, showGrid, showLegend = true;
    private boolean applyBackground;
    private int backgroundColor = Color.BLACK, axesColor = Color.LTGRAY;
    private int gridColor = 0x66808080, xLabelsColor = Color.LTGRAY;
    private final Map<Integer, Integer> yLabelsColors = new HashMap<>();
    private Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.RIGHT;
    private String xTitle = "", yTitle = "";
    private int xLabels = 5, yLabels = 5;
    private float labelsTextSize = 10, axisTitleTextSize = 12, legendTextSize = 12, pointSize = 3;
    private int[] margins = {20, 30, 10, 20}; // top, left, bottom, right

    /** Adds the renderer of the next series. */
    public void addSeriesRenderer(XYSeriesRenderer seriesRenderer) { renderers.add(seriesRenderer); }

    /** Sets the smallest x shown. */
    public void setXAxisMin(double v) { xMin = v; }

    /** Sets the largest x shown. */
    public void setXAxisMax(double v) { xMax = v; }

    /** Sets the smallest y shown. */
    public void setYAxisMin(double v) { yMin = v; }

    /** Sets the largest y shown. */
    public void setYAxisMax(double v) { yMax = v; }

    /** Sets the pan limits {xMin, xMax, yMin, yMax}: panning stops at them. */
    public void setPanLimits(double[] limits) { panLimits = limits; }

    /** Sets the zoom limits {xMin, xMax, yMin, yMax}: zooming out stops at them. */
    public void setZoomLimits(double[] limits) { zoomLimits = limits; }

    /** Enables or disables pinch zoom. */
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }

    /** Enables or disables panning along x and along y. */
    public void setPanEnabled(boolean x, boolean y) { panX = x; panY = y; }

    /** Shows or hides the grid lines. */
    public void setShowGrid(boolean show) { showGrid = show; }

    /** Shows or hides the legend of series titles. */
    public void setShowLegend(boolean show) { showLegend = show; }

    /** Sets whether the background colour is painted. */
    public void setApplyBackgroundColor(boolean apply) { applyBackground = apply; }

    /** Sets the background colour (painted when enabled). */
    public void setBackgroundColor(int color) { backgroundColor = color; }

    /** Sets the x label alignment relative to its tick. */
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }

    /** Sets the y label alignment, within the label column left of the y axis. */
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }

    /** Sets the x axis title. */
    public void setXTitle(String title) { xTitle = title == null ? "" : title; }

    /** Sets the y axis title. */
    public void setYTitle(String title) { yTitle = title == null ? "" : title; }

    /** Sets the colour of the axes, axis titles and legend text. */
    public void setAxesColor(int color) { axesColor = color; }

    /** Sets the grid colour. */
    public void setGridColor(int color) { gridColor = color; }

    /** Sets the x labels colour. */
    public void setXLabelsColor(int color) { xLabelsColor = color; }

    /** Sets the colour of the y labels of the given scale (the app uses scale 0). */
    public void setYLabelsColor(int scale, int color) { yLabelsColors.put(scale, color); }

    /** Sets how many x labels are drawn. */
    public void setXLabels(int count) { xLabels = count; }

    /** Sets how many y labels are drawn. */
    public void setYLabels(int count) { yLabels = count; }

    /** Sets the axis labels text size. */
    public void setLabelsTextSize(float size) { labelsTextSize = size; }

    /** Sets the axis titles text size. */
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }

    /** Sets the legend text size. */
    public void setLegendTextSize(float size) { legendTextSize = size; }

    /** Sets the point radius. */
    public void setPointSize(float size) { pointSize = size; }

    /** Sets the margins {top, left, bottom, right} in pixels. */
    public void setMargins(int[] m) { margins = m; }

    public int getSeriesRendererCount() { return renderers.size(); }
    public XYSeriesRenderer getSeriesRenderer(int i) { return renderers.get(i); }
    public double getXMin() { return xMin; }
    public double getXMax() { return xMax; }
    public double getYMin() { return yMin; }
    public double getYMax() { return yMax; }
    public double[] getPanLimits() { return panLimits; }
    public double[] getZoomLimits() { return zoomLimits; }
    public boolean isPanX() { return panX; }
    public boolean isPanY() { return panY; }
    public boolean isZoomEnabled() { return zoomEnabled; }
    public boolean isShowGrid() { return showGrid; }
    public boolean isShowLegend() { return showLegend; }
    public boolean isApplyBackground() { return applyBackground; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getAxesColor() { return axesColor; }
    public int getGridColor() { return gridColor; }
    public int getXLabelsColor() { return xLabelsColor; }
    public int getYLabelsColor(int scale) {
        Integer c = yLabelsColors.get(scale);
        return c == null ? Color.LTGRAY : c;
    }
    public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
    public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
    public String getXTitle() { return xTitle; }
    public String getYTitle() { return yTitle; }
    public int getXLabels() { return xLabels; }
    public int getYLabels() { return yLabels; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public float getAxisTitleTextSize() { return axisTitleTextSize; }
    public float getLegendTextSize() { return legendTextSize; }
    public float getPointSize() { return pointSize; }
    public int[] getMargins() { return margins; }
}
