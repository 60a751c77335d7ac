/*
 * Stand-in for the callback of an outside colour-picker library, written
 * from the app's calls: ColorChangeCallback implements it and receives the chosen colour.
 */
package com.colorpicker.widget;

/**
 * Receives the colour the user picked in a {@link com.colorpicker.widget.ColorPickerDialog}.
 */
public interface OnColorChangedListener {

	/**
	 * Called once with the picked colour, as an ARGB int.
	 */
	void onColorChanged(int color);
}
