package com.jalvinia.filecopy.dialog;

import android.app.Activity;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;

/**
 * A loading notice shown while a forced interstitial ad loads; the ad closes it once shown.
 */
public class ToastChaPinDialog extends BaseDialog {

    public ToastChaPinDialog(Activity activity) {
        super(activity, R.layout.dialog_toast_chapin_dialog);
        // Not cancelable, so the user cannot close it while the ad loads.
        setCancelable(false);
    }
}
