/*
 * Handler that calls settings.restoreData() for every message it receives, whatever the message
 * contains.
 */
package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final Settings settings ;

    RefreshHandler(Settings settings0){
        settings = settings0 ;
    }

    @Override
    public void handleMessage(Message msg) {
        settings.restoreData();
    }
}
