package com.jallario.feminap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helpers for the menu page's screens: the tiles, dialogs, charts and the database. */
final class MenuScreens {
	private MenuScreens() {
	}

	/** Starts the app (Lock, MainActivity) on its menu page and returns the page's grid of tiles. */
	static GridView menu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		idle();
		return (GridView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView().findViewById(R.id.Grid);
	}

	/** Taps the tile and returns the intent that it started. */
	static Intent tap(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
	}

	static Intent tile(int position) {
		return tap(menu(), position);
	}

	/** Starts the activity that the given one has started, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The points {x, y} of each series of the chart view in the container. */
	static List<double[][]> chart(ViewGroup container) throws Exception {
		java.lang.reflect.Field field = org.achartengine.GraphicalView.class.getDeclaredField("dataset");
		field.setAccessible(true);
		org.achartengine.model.XYMultipleSeriesDataset dataset = (org.achartengine.model.XYMultipleSeriesDataset) field.get(container.getChildAt(container.getChildCount() - 1));
		List<double[][]> result = new ArrayList<>();
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			org.achartengine.model.XYSeries series = dataset.getSeries(s);
			double[][] points = new double[series.size()][];
			for (int i = 0; i < series.size(); i++) {
				points[i] = new double[] {series.getX(i), series.getY(i)};
			}
			result.add(points);
		}
		return result;
	}

	/** Rows of a query on the app's database, each as its columns' strings. */
	static List<String> rows(String sql, String... args) {
		Cursor c = new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		List<String> rows = new ArrayList<>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}
}
