/*
 * Stand-in for an outside colour-picker library, written from the app's calls: SelectColor builds
 * it with (context, starting colour, callback) and shows it; the picked colour goes to
 * callback.onColorChanged.
 */
package com.colorpicker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing a grid of colour swatches built in code. The starting colour is the first swatch
 * and is outlined; tapping any swatch passes its colour to the callback and closes the dialog.
 * Cancel closes it without a callback.
 */
public class ColorPickerDialog extends AlertDialog {

	/** Preset colours offered after the starting colour. */
	private static final int[] PRESETS = {
			0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
			0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4,
			0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
			0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722,
			0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000,
			0xFFFFFFFF };

	private static final int COLUMNS = 5;

	private final int initialColor;
	private final OnColorChangedListener listener;

	/**
	 * @param context - context the dialog runs in
	 * @param initialColor - colour the dialog starts on, shown first and outlined
	 * @param listener - receives the colour the user taps
	 */
	public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
		setView(buildGrid(context));
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				(DialogInterface.OnClickListener) null);
	}

	/**
	 * Lays out the starting colour followed by the presets (without a duplicate of it), COLUMNS
	 * swatches to a row.
	 */
	private View buildGrid(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int size = Math.round(40 * density);
		int margin = Math.round(4 * density);
		int padding = Math.round(12 * density);

		List<Integer> colors = new ArrayList<Integer>();
		colors.add(initialColor);
		for (int preset : PRESETS) {
			if (preset != initialColor) {
				colors.add(preset);
			}
		}

		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setPadding(padding, padding, padding, padding);

		LinearLayout row = null;
		for (int i = 0; i < colors.size(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				grid.addView(row, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
			params.setMargins(margin, margin, margin, margin);
			row.addView(buildSwatch(context, colors.get(i), i == 0, density), params);
		}
		// Pads the last row with empty cells so its swatches keep the same width as the others.
		int rest = colors.size() % COLUMNS;
		for (int i = rest; rest != 0 && i < COLUMNS; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
			params.setMargins(margin, margin, margin, margin);
			row.addView(new View(context), params);
		}
		return grid;
	}

	/**
	 * One tappable swatch; the selected one gets a thick outline, the others a thin grey one.
	 */
	private View buildSwatch(Context context, final int color, boolean selected, float density) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setCornerRadius(6 * density);
		if (selected) {
			// The stroke lies inside the swatch, so a black ring marks light or see-through
			// colours and a white ring marks dark ones.
			boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 384
					|| Color.alpha(color) < 128;
			int outline = light ? Color.BLACK : Color.WHITE;
			shape.setStroke(Math.round(3 * density), outline);
		} else {
			shape.setStroke(Math.max(1, Math.round(density)), Color.LTGRAY);
		}

		View swatch = new View(context);
		swatch.setBackground(shape);
		swatch.setContentDescription(String.format("#%08X", color));
		swatch.setClickable(true);
		swatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onColorChanged(color);
				}
				dismiss();
			}
		});
		return swatch;
	}
}
