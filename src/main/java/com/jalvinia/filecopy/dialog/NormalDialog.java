/*
 * Shows one message in a dialog whose tv_ok button only dismisses it, and no callback fires.
 */
package com.jalvinia.filecopy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * Shows one message with a button that closes it.
 */
public class NormalDialog extends BaseDialog {

    public NormalDialog(Context context, String text) {
        // The base constructor sets the layout first, so findViewById below can find tv_content
        // and tv_ok.
        super(context, R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
