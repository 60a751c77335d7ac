/*
 * Opens and wires up the settings dialog. onClick builds an untitled dialog from the kegelset
 * layout, sets the three seek bars from preferences (timec and timer default to 2, reps to 10),
 * writes their labels, applies the Roboto-Light font, and attaches the per-bar label listeners
 * plus the save and close handlers. The bars and labels are kept in fields because those listeners
 * read them back through this object, so they are null until the first click.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

class SettingsDialogClickListener implements View.OnClickListener {
	final Exercises activity;
	/**
	 * Reassigned on each click to the views of the newest dialog.
	 */
	SeekBar contractSeek;
	SeekBar relaxSeek;
	SeekBar repsSeek;
	TextView contractLabel;
	TextView relaxLabel;
	TextView repsLabel;

	SettingsDialogClickListener(Exercises activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Dialog settingsDialog = new Dialog(this.activity);
		// Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
		settingsDialog.requestWindowFeature(1);
		settingsDialog.setContentView(R.layout.kegelset);
		Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "Roboto-Light.ttf");
		this.contractSeek = (SeekBar)settingsDialog.findViewById(R.id.progressBar1);
		this.relaxSeek = (SeekBar)settingsDialog.findViewById(R.id.progressBar2);
		this.repsSeek = (SeekBar)settingsDialog.findViewById(R.id.progressBar3);
		// Progress is set before the listeners are attached, so no label listener fires here; the
		// labels are written directly below instead.
		this.contractSeek.setProgress(this.activity.prefs.getInt("timec", 2));
		this.relaxSeek.setProgress(this.activity.prefs.getInt("timer", 2));
		this.repsSeek.setProgress(this.activity.prefs.getInt("reps", 10));
		this.contractLabel = (TextView)settingsDialog.findViewById(R.id.sess1);
		this.relaxLabel = (TextView)settingsDialog.findViewById(R.id.sess2);
		this.repsLabel = (TextView)settingsDialog.findViewById(R.id.sess3);
		((Button)settingsDialog.findViewById(R.id.close)).setTypeface(font);
		((Button)settingsDialog.findViewById(R.id.save)).setTypeface(font);
		((TextView)settingsDialog.findViewById(R.id.title)).setTypeface(font);
		this.contractLabel.setTypeface(font);
		this.relaxLabel.setTypeface(font);
		this.repsLabel.setTypeface(font);
		// With nothing saved the contraction label reads the slt text followed by " 2".
		this.contractLabel.setText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.slt))).append(" ").append(this.activity.prefs.getInt("timec", 2)).toString());
		this.relaxLabel.setText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.rlt))).append(" ").append(this.activity.prefs.getInt("timer", 2)).toString());
		this.repsLabel.setText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.numr))).append(" ").append(this.activity.prefs.getInt("reps", 10)).toString());
		this.contractSeek.setOnSeekBarChangeListener(new ContractSeekListener(this));
		this.relaxSeek.setOnSeekBarChangeListener(new RelaxSeekListener(this));
		this.repsSeek.setOnSeekBarChangeListener(new RepsSeekListener(this));
		// Each opening creates new handlers bound to that dialog instance.
		settingsDialog.findViewById(R.id.save).setOnClickListener(new SaveSettingsClickListener(this, settingsDialog));
		settingsDialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this, settingsDialog));
		settingsDialog.show();
	}
}
