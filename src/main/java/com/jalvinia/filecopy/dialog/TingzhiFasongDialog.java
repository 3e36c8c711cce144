/*
 * Asks the user to confirm stopping a transfer. Cancel only closes the dialog, while confirm
 * closes it and sends "stop" to the DialogCallBack if one is set.
 */
package com.jalvinia.filecopy.dialog;

import android.content.Context;
import android.view.View;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * Asks whether to stop the transfer; confirming answers through the callback.
 */
public class TingzhiFasongDialog extends BaseDialog {

    public TingzhiFasongDialog(Context context) {
        super(context, R.layout.dialog_stop_send);
        // The dialog stays cancelable, so back or an outside tap acts like this button and sends
        // nothing.
        findViewById(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // When no callback is set, confirming only closes the dialog.
                if (dialogCallBack != null) {
                    dialogCallBack.onResult("stop");
                }
            }
        });
    }
}
