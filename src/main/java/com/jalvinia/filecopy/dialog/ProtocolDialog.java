/*
 * Shows the agreement notice as a dialog that cannot be cancelled. Agreeing stores FRISTOPEN_BOOL
 * as false and passes "agree" to the DialogCallBack. Disagreeing closes the dialog and finishes
 * the activity that opened it.
 */
package com.jalvinia.filecopy.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseDialog;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.CommonDataKey;

/**
 * The agreement and privacy notice of the first start: agreeing records it and goes on through the
 * callback; disagreeing leaves the app.
 */
public class ProtocolDialog extends BaseDialog {

    public ProtocolDialog(final Context context) {
        super(context, R.layout.dialog_protocol);
        // Back and outside taps cannot close it, so one of the two buttons must be chosen.
        setCancelable(false);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the callback check, so the answer is recorded even
                // when no callback is set.
                CommonDataCacheUtils.putBoolean(CommonDataKey.FRISTOPEN_BOOL, false);
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onResult("agree");
                }
            }
        });
        findViewById(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Disagreeing fires no callback, and a context that is not an Activity only loses
                // the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
