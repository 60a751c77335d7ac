/*
 * Builds and shows a dialog for entering a temperature reading for today, on the BT activity. On
 * click it first loads today's data into the activity, then inflates the bmi layout, applies the
 * activity's typeface to the title and buttons, and hides the remove button. Each button listener
 * is handed this instance, so all of them share its temperature value and temperatureField. The
 * date button and selectedTime are stored on the owner rather than here.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

class BmiDialogListener implements View.OnClickListener {
    final BT owner;

    /**
     * Kept as a field, like temperatureField, because the button listeners below are given this
     * instance rather than the values.
     */
    double temperature;

    BmiDialogListener(BT owner) {
        this.owner = owner;
    }
    EditText temperatureField;
    @Override
    public void onClick(View view) {
        // Today's records are loaded into the activity before the dialog is built.
        owner.loadDay(Calendar.getInstance().getTimeInMillis());

        final Dialog dialog = new Dialog(owner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bmi);
        ((Button) dialog.findViewById(R.id.close)).setTypeface(owner.typeface);
        ((Button) dialog.findViewById(R.id.rem)).setTypeface(owner.typeface);
        ((Button) dialog.findViewById(R.id.save)).setTypeface(owner.typeface);
        ((TextView) dialog.findViewById(R.id.title)).setTypeface(owner.typeface);
        ((Button) dialog.findViewById(R.id.iddate)).setTypeface(owner.typeface);

        ((Button) dialog.findViewById(R.id.rem)).setVisibility(View.GONE);
        Button upButton = (Button) dialog.findViewById(R.id.upButton);
        Button upButton2 = (Button) dialog.findViewById(R.id.upButton2);
        Button downButton = (Button) dialog.findViewById(R.id.downButton);
        Button downButton2 = (Button) dialog.findViewById(R.id.downButton2);
        temperatureField = (EditText) dialog.findViewById(R.id.numberEditText);

        // unitMode 1 starts at 36.6; any other value starts at 97.88, which is 36.6 × 9/5 + 32.
        if (owner.unitMode == 1) {
            temperature = 36.6;
        } else {
            temperature = 97.88;
        }

        // Shows one decimal: 97.88 × 10 = 978.8, Math.round gives 979, and dividing by 10.0 gives
        // 97.9, so the field shows 97.9 while temperature keeps 97.88.
        temperatureField.setText("" + Math.round(temperature * 10) / 10.0);

        // Kept in the shared BT activity rather than a local, so it stays reachable after this
        // method returns.
        owner.dateButton = (Button) dialog.findViewById(R.id.iddate);

        Calendar c = Calendar.getInstance();
        // selectedTime starts at the current instant, matching the date written on the button
        // below.
        owner.selectedTime = c.getTimeInMillis();

        owner.dateButton.setText(DateFormat.format("dd MMMM yyyy", c));
        owner.dateButton.setOnClickListener(new DatePickerClickListener(this));
        // The four step buttons each get this instance, so they all change the same temperature
        // and temperatureField.
        upButton.setOnClickListener(new IncrementListener(this));
        upButton2.setOnClickListener(new StepUpListener(this));
        downButton.setOnClickListener(new StepDownListener(this));
        downButton2.setOnClickListener(new SmallStepDownListener(this));
        dialog.findViewById(R.id.save).setOnClickListener(new SaveBmiListener(this, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissBmiDialogListener(this, dialog));

        dialog.show();

    }


}
