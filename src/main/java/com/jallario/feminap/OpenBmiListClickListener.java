/*
 * Switches from the list activity to the BT activity and finishes the list, so back does not
 * return to it.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

class OpenBmiListClickListener implements View.OnClickListener {
    final BTList listActivity;
    OpenBmiListClickListener(BTList listActivity) {
        this.listActivity = listActivity;
    }
        @Override
        public void onClick(View v) {
            listActivity.startActivity(new Intent(listActivity, BT.class));
            listActivity.finish();
        }
    }
