/*
 * Connects CodeActivity to its layout: it looks up iv_code and stores it in the activity's field,
 * and sends clicks on ll_download to download(). Lookups happen once in the constructor against
 * the given source view, and the target and click view are kept in fields.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class CodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CodeActivity target;

    private View view7f080380;

    @UiThread
    public CodeActivity_ViewBinding(final CodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout has no iv_code or if that view is not an
        // ImageView.
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
        this.view7f080380 = view;
        // A debounced listener, so a fast double tap does not open the download dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download();
            }
        });
    }
}
