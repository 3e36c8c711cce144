/*
 * Shows a title and text explaining a permission and reports the user's choice through the
 * PermissionDialogCallback given to the constructor.
 */
package com.jalvinia.filecopy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * Explains why a permission is needed before the system asks for it.
 */
public class QuanXianDialog extends BaseDialog {

    public QuanXianDialog(Context context, String title, String content, final PermissionDialogCallback callback) {
        super(context, R.layout.dialog_quanxian);
        // Back and outside taps cannot close it, so it closes through one of the two buttons, each
        // of which calls the callback.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the callback runs. The callback has no null
                // check, so a non-null callback is required.
                callback.onCancel();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onConfirm();
            }
        });
    }

    public interface PermissionDialogCallback {
        void onCancel();

        void onConfirm();
    }
}
