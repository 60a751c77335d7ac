/*
 * Raises the counter's temperature by one and shows it rounded to one decimal; for example, 36.64
 * becomes 37.64, which displays as 37.6.
 */
package com.jallario.feminap;

import android.view.View;

class IncrementListener implements View.OnClickListener {

    final BmiDialogListener counter ;

    IncrementListener(BmiDialogListener counter0){
        counter = counter0 ;
    }

    public void onClick(View v) {
            counter.temperature = counter.temperature + 1 ;
            counter.temperatureField.setText("" + (Math.round( counter.temperature * 10.0))/10.0 );
        }
    };
