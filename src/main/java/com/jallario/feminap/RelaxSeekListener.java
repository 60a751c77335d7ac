/*
 * Keeps the settings dialog's relaxLabel in step with its seek bar by writing the rlt string, a
 * space and the current progress.
 */
package com.jallario.feminap;

import android.widget.SeekBar;

class RelaxSeekListener implements SeekBar.OnSeekBarChangeListener {
			final SettingsDialogClickListener parent;

			RelaxSeekListener(SettingsDialogClickListener parent) {
				this.parent = parent;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so any change after attachment updates the label; progress
				// 3 gives the rlt text followed by " 3".
				this.parent.relaxLabel.setText(new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.rlt))).append(" ").append(progress).toString());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}
