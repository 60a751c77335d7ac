// Stand-in for an outside chart library, written from the app's calls (BT, Weight, Bioritm).
package a.a;

import android.content.Context;

/** Factory of chart views. */
public final class a_2 {
    private a_2() {
    }

    /** Line chart of the dataset's series, with numeric x labels. */
    public static b_2 a(Context context, a.a.b.d dataset, a.a.c.d renderer) {
        return new b_2(context, dataset, renderer, null);
    }

    /** Time chart: x values are millis and x labels are dates in the given format (e.g. "dd MMM"). */
    public static b_2 a(Context context, a.a.b.d dataset, a.a.c.d renderer, String format) {
        return new b_2(context, dataset, renderer, format);
    }
}
