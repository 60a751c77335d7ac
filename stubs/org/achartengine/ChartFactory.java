// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Factory of chart views. */
public final class ChartFactory {
    private ChartFactory() {
    }

    /** Line chart of the dataset's series, with numeric x labels. */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer, null);
    }

    /** Time chart: x values are millis and x labels are dates in the given format (e.g. "dd MMM"). */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
        return new GraphicalView(context, dataset, renderer, format);
    }
}
