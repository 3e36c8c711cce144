/*
 * Shows a fixed message from its layout with one button that closes it, and reports nothing back.
 */
package com.jalvinia.filecopy.dialog;

import android.content.Context;
import android.view.View;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * Tells where the other phone gets this app.
 */
public class XiaZaiAppDialog extends BaseDialog {

    public XiaZaiAppDialog(Context context) {
        super(context, R.layout.dialog_xiazai);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
