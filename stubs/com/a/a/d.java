/*
 * Stand-in for the callback of an outside colour-picker library (its shortened name kept), written
 * from the app's calls: ColorChangeCallback implements it and receives the chosen colour.
 */
package com.a.a;

/**
 * Receives the colour the user picked in a {@link com.colorpicker.widget.ColorPickerDialog}.
 */
public interface d {

	/**
	 * Called once with the picked colour, as an ARGB int.
	 */
	void a(int color);
}
