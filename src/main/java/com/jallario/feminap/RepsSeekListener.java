/*
 * Keeps the settings dialog's repsLabel in step with its seek bar by writing the numr string, a
 * space and the current progress.
 */
package com.jallario.feminap;

import android.widget.SeekBar;

class RepsSeekListener implements SeekBar.OnSeekBarChangeListener {
			final SettingsDialogClickListener parent;

			RepsSeekListener(SettingsDialogClickListener parent) {
				this.parent = parent;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so any change after attachment updates the label; progress
				// 10 gives the numr text followed by " 10".
				this.parent.repsLabel.setText(new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.numr))).append(" ").append(progress).toString());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}
