package com.jalvinia.filecopy.dialog;

import android.content.Context;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * A loading notice shown while a reward ad loads.
 */
public class ToastDialog extends BaseDialog {

    /**
     * Cancelable, unlike ToastChaPinDialog, so back closes it.
     */
    public ToastDialog(Context context) {
        super(context, R.layout.dialog_toast_dialog);
    }
}
