package com.jallario.feminap;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class DeleteClickListener implements android.view.View.OnClickListener {
        final EditItemClickListener adapter;
        private final android.app.Dialog dialog;
        private final int position;

        DeleteClickListener(EditItemClickListener listener, android.app.Dialog dialog, int position) {
            adapter = listener;
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            android.app.Dialog confirm = new android.app.Dialog(adapter.owner);
            confirm.requestWindowFeature(1);
            confirm.setContentView(R.layout.delete);
            ((Button)confirm.findViewById(R.id.close)).setTypeface(adapter.owner.typeface);
            ((Button)confirm.findViewById(R.id.save)).setTypeface(adapter.owner.typeface);
            ((TextView)confirm.findViewById(R.id.title)).setTypeface(adapter.owner.typeface);
            ((TextView)confirm.findViewById(R.id.textdel)).setTypeface(adapter.owner.typeface);
            confirm.findViewById(R.id.save).setOnClickListener(new DeleteConfirmListener(this, position, confirm));
            confirm.findViewById(R.id.close).setOnClickListener(new CancelDeleteListener(this, confirm));
            confirm.show();
        }
    }
