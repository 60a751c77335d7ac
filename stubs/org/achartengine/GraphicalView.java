// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Locale;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * View drawing every series of a dataset with the settings of a multiple-series renderer:
 * grid, axes, labels, fills, lines, points, axis titles and legend. Drag pans and pinch zooms
 * when the renderer allows it.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final String dateFormat; // null: numeric x labels
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF plot = new RectF();
    private final ScaleGestureDetector scaler;
    private double[] range; // {xMin, xMax, yMin, yMax} once the user has panned or zoomed
    private float lastX = Float.NaN, lastY = Float.NaN;

    /**
     * AChartEngine's GraphicalView is built from a chart object. This stub takes the dataset,
     * renderer and x date format directly and does all the drawing itself.
     */
    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String dateFormat) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.dateFormat = dateFormat;
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** The visible range: the renderer's bounds, with unset bounds taken from the data. */
    private double[] visibleRange() {
        if (range != null) {
            return range;
        }
        double[] r = {renderer.getXMin(), renderer.getXMax(), renderer.getYMin(), renderer.getYMax()};
        double[] data = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeries(s);
            for (int i = 0; i < series.size(); i++) {
                data[0] = Math.min(data[0], series.getX(i));
                data[1] = Math.max(data[1], series.getX(i));
                data[2] = Math.min(data[2], series.getY(i));
                data[3] = Math.max(data[3], series.getY(i));
            }
        }
        for (int k = 0; k < 4; k++) {
            if (Double.isNaN(r[k])) {
                r[k] = Double.isInfinite(data[k]) ? k % 2 : data[k];
            }
        }
        for (int k = 0; k < 4; k += 2) {
            if (!(r[k + 1] > r[k])) {
                r[k + 1] = r[k] + 1;
                r[k] -= 1;
            }
        }
        return r;
    }

    private float px(double x, double[] r) {
        return (float) (plot.left + (x - r[0]) / (r[1] - r[0]) * plot.width());
    }

    private float py(double y, double[] r) {
        return (float) (plot.bottom - (y - r[2]) / (r[3] - r[2]) * plot.height());
    }

    /**
     * Label positions from lo to hi, about count of them: on a date axis evenly spaced from lo,
     * on a numeric axis at multiples of a round step (1, 2, 2.5 or 5 times a power of ten).
     */
    private static double[] ticks(double lo, double hi, int count, boolean date) {
        double step = (hi - lo) / (count - 1);
        if (!date) {
            double power = Math.pow(10, Math.floor(Math.log10(step)));
            for (double m : new double[] {1, 2, 2.5, 5, 10}) {
                if (m * power >= step * (1 - 1e-9)) {
                    step = m * power;
                    break;
                }
            }
            lo = Math.ceil(lo / step - 1e-9) * step;
        }
        double[] t = new double[Math.max(1, (int) Math.floor((hi - lo) / step + 1e-9) + 1)];
        for (int i = 0; i < t.length; i++) {
            t[i] = lo + i * step;
        }
        return t;
    }

    private String label(double v, double[] ticks, boolean xAxis) {
        if (xAxis && dateFormat != null) {
            return DateFormat.format(dateFormat, (long) v).toString();
        }
        double step = ticks.length > 1 ? ticks[1] - ticks[0] : 1;
        if (Math.abs(v) < step * 1e-6) {
            v = 0;
        }
        int decimals = 0;
        while (decimals < 6 && Math.abs(step * Math.pow(10, decimals) - Math.rint(step * Math.pow(10, decimals))) > 1e-6) {
            decimals++;
        }
        return String.format(Locale.getDefault(), "%." + decimals + "f", v);
    }

    private boolean hasLegend() {
        if (renderer.isShowLegend()) {
            for (int s = 0; s < dataset.getSeriesCount(); s++) {
                if (!dataset.getSeries(s).getTitle().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private XYSeriesRenderer seriesRenderer(int s) {
        return s < renderer.getSeriesRendererCount() ? renderer.getSeriesRenderer(s) : new XYSeriesRenderer();
    }

    /**
     * The chart title and the zoom buttons are never drawn here, even when the renderer sets them,
     * unlike AChartEngine.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer.isApplyBackground()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        double[] r = visibleRange();
        int[] m = renderer.getMargins();
        float ls = renderer.getLabelsTextSize(), ts = renderer.getAxisTitleTextSize();
        float gs = renderer.getLegendTextSize();
        String xTitle = renderer.getXTitle(), yTitle = renderer.getYTitle();
        boolean legend = hasLegend();
        double[] xTicks = ticks(r[0], r[1], Math.max(2, renderer.getXLabels()), dateFormat != null);
        double[] yTicks = ticks(r[2], r[3], Math.max(2, renderer.getYLabels()), false);

        // Plot area: the margins plus room for the labels, axis titles and legend.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ls);
        String[] yLabels = new String[yTicks.length];
        float labelWidth = 0;
        for (int i = 0; i < yTicks.length; i++) {
            yLabels[i] = label(yTicks[i], yTicks, false);
            labelWidth = Math.max(labelWidth, paint.measureText(yLabels[i]));
        }
        float left = m[1] + labelWidth + 6 + (yTitle.isEmpty() ? 0 : ts + 6);
        float bottom = getHeight() - m[2] - ls - 6 - (xTitle.isEmpty() ? 0 : ts + 6) - (legend ? gs + 10 : 0);
        plot.set(left, m[0], getWidth() - m[3], bottom);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        // Grid and labels.
        paint.setStrokeWidth(1);
        Paint.Align yAlign = renderer.getYLabelsAlign();
        float yLabelX = plot.left - 4 - (yAlign == Paint.Align.LEFT ? labelWidth
                : yAlign == Paint.Align.CENTER ? labelWidth / 2 : 0);
        for (int i = 0; i < yTicks.length; i++) {
            float y = py(yTicks[i], r);
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            // Only the label colour of scale 0 is used and one y axis is drawn, whereas
            // AChartEngine can give series separate y scales with their own axes.
            paint.setColor(renderer.getYLabelsColor(0));
            paint.setTextAlign(yAlign);
            canvas.drawText(yLabels[i], yLabelX, y + ls / 3, paint);
        }
        Paint.Align xAlign = renderer.getXLabelsAlign();
        float lastEnd = Float.NEGATIVE_INFINITY; // right end of the last x label drawn
        for (double tick : xTicks) {
            float x = px(tick, r);
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            String text = label(tick, xTicks, true);
            float width = paint.measureText(text);
            float start = x - (xAlign == Paint.Align.RIGHT ? width : xAlign == Paint.Align.CENTER ? width / 2 : 0);
            if (start >= lastEnd + 4) { // labels that would overlap the previous one are skipped
                paint.setColor(renderer.getXLabelsColor());
                paint.setTextAlign(xAlign);
                canvas.drawText(text, x, plot.bottom + ls + 2, paint);
                lastEnd = start + width;
            }
        }

        // Axes.
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);

        // Series, clipped to the plot area.
        canvas.save();
        canvas.clipRect(plot);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            drawSeries(canvas, dataset.getSeries(s), seriesRenderer(s), r);
        }
        canvas.restore();

        // Axis titles.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getAxesColor());
        paint.setTextSize(ts);
        paint.setTextAlign(Paint.Align.CENTER);
        if (!xTitle.isEmpty()) {
            canvas.drawText(xTitle, plot.centerX(), plot.bottom + ls + 6 + ts, paint);
        }
        if (!yTitle.isEmpty()) {
            canvas.save();
            canvas.rotate(-90, m[1] + ts, plot.centerY());
            canvas.drawText(yTitle, m[1] + ts, plot.centerY(), paint);
            canvas.restore();
        }

        // Legend: a short line in each series colour followed by its title.
        if (legend) {
            paint.setTextSize(gs);
            paint.setTextAlign(Paint.Align.LEFT);
            float x = plot.left, y = getHeight() - m[2] - 4;
            for (int s = 0; s < dataset.getSeriesCount(); s++) {
                String title = dataset.getSeries(s).getTitle();
                if (title.isEmpty()) {
                    continue;
                }
                XYSeriesRenderer sr = seriesRenderer(s);
                paint.setColor(sr.getColor());
                paint.setStrokeWidth(Math.max(2, sr.getLineWidth()));
                canvas.drawLine(x, y - gs / 3, x + 20, y - gs / 3, paint);
                paint.setColor(renderer.getAxesColor());
                canvas.drawText(title, x + 26, y, paint);
                x += 26 + paint.measureText(title) + 16;
            }
        }
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer sr, double[] r) {
        int n = series.size();
        if (n == 0) {
            return;
        }
        for (XYSeriesRenderer.FillOutsideLine fill : sr.getFills()) {
            // Only BELOW fills are drawn here; AChartEngine also draws ABOVE and the BOUNDS fill
            // types, which this stub skips.
            if (fill.getType() != XYSeriesRenderer.FillOutsideLine.Type.BELOW) {
                continue;
            }
            path.reset();
            path.moveTo(px(series.getX(0), r), plot.bottom);
            for (int i = 0; i < n; i++) {
                path.lineTo(px(series.getX(i), r), py(series.getY(i), r));
            }
            path.lineTo(px(series.getX(n - 1), r), plot.bottom);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setColor(sr.getColor());
        paint.setStrokeWidth(sr.getLineWidth());
        if (n > 1) {
            path.reset();
            path.moveTo(px(series.getX(0), r), py(series.getY(0), r));
            for (int i = 1; i < n; i++) {
                path.lineTo(px(series.getX(i), r), py(series.getY(i), r));
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // Only CIRCLE points get a marker. AChartEngine also draws the SQUARE, TRIANGLE, DIAMOND,
        // X and POINT styles, which draw nothing here.
        if (sr.getPointStyle() == PointStyle.CIRCLE) {
            paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(px(series.getX(i), r), py(series.getY(i), r), renderer.getPointSize(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoom = renderer.isZoomEnabled();
        if (!zoom && !renderer.isPanX() && !renderer.isPanY()) {
            return super.onTouchEvent(event);
        }
        if (zoom) {
            scaler.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaler.isInProgress()
                && !Float.isNaN(lastX)) {
            pan(event.getX() - lastX, event.getY() - lastY);
        }
        boolean tracking = event.getPointerCount() == 1
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        lastX = tracking ? event.getX() : Float.NaN;
        lastY = tracking ? event.getY() : Float.NaN;
        return true;
    }

    /** Moves the visible range with the finger, stopping at the pan limits. */
    private void pan(float dx, float dy) {
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        range = visibleRange().clone();
        double[] lim = renderer.getPanLimits();
        if (renderer.isPanX()) {
            shift(range, 0, -dx / plot.width() * (range[1] - range[0]), lim);
        }
        if (renderer.isPanY()) {
            shift(range, 2, dy / plot.height() * (range[3] - range[2]), lim);
        }
        invalidate();
    }

    private static void shift(double[] r, int k, double delta, double[] lim) {
        if (lim != null) {
            delta = delta < 0 ? Math.max(delta, Math.min(0, lim[k] - r[k]))
                    : Math.min(delta, Math.max(0, lim[k + 1] - r[k + 1]));
        }
        r[k] += delta;
        r[k + 1] += delta;
    }

    /** Scales the visible range around the focus point, not growing past the zoom limits. */
    private void zoom(float factor, float fx, float fy) {
        if (plot.width() <= 0 || plot.height() <= 0 || factor <= 0) {
            return;
        }
        range = visibleRange().clone();
        double[] lim = renderer.getZoomLimits();
        double[] focus = {range[0] + (fx - plot.left) / plot.width() * (range[1] - range[0]),
                range[2] + (plot.bottom - fy) / plot.height() * (range[3] - range[2])};
        for (int k = 0; k < 4; k += 2) {
            double f = focus[k / 2];
            double lo = f - (f - range[k]) / factor, hi = f + (range[k + 1] - f) / factor;
            if (lim != null) {
                lo = Math.max(lo, Math.min(lim[k], range[k]));
                hi = Math.min(hi, Math.max(lim[k + 1], range[k + 1]));
            }
            if (hi > lo) {
                range[k] = lo;
                range[k + 1] = hi;
            }
        }
        invalidate();
    }
}
