/*
 * Handler that shows the localized R.string.exps text as a long toast on the Settings base context
 * for any message it receives; it does not read the message's contents.
 */
package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ErrorToastHandler extends Handler {

    final Settings settings ;

    ErrorToastHandler(Settings settings0){
        settings = settings0 ;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(settings.getBaseContext(), settings.getResources().getString(R.string.exps),
                Toast.LENGTH_LONG).show();
    }
}
