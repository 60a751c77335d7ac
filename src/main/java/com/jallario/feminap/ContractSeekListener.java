/*
 * Keeps the settings dialog's contractLabel in step with its seek bar by writing the slt string, a
 * space and the current progress.
 */
package com.jallario.feminap;

import android.widget.SeekBar;

class ContractSeekListener implements SeekBar.OnSeekBarChangeListener {
			final SettingsDialogClickListener parent;

			ContractSeekListener(SettingsDialogClickListener parent) {
				this.parent = parent;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so any change after this listener is attached rewrites the
				// label; progress 5 gives the slt text followed by " 5".
				this.parent.contractLabel.setText(new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.slt))).append(" ").append(progress).toString());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}
