package com.jalvinia.filecopy.app.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's dialogs: a title-less window showing the given layout, which draws its own
 * background. A dialog hands its outcome to the DialogCallBack.
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * Null until set; the dialogs that use it check for null first.
     */
    protected DialogCallBack dialogCallBack;

    public BaseDialog(@NonNull Context context, int layoutId) {
        super(context);
        // The title feature must be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape and corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    public interface DialogCallBack {
        void onResult(String result);
    }
}
