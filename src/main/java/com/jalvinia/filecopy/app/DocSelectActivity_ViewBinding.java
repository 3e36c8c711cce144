/*
 * Connects DocSelectActivity to its layout: it stores rv_list, tv_sub, ll_null and tv_all_select
 * in the activity's fields, and sends taps on tv_sub to sub() and taps on tv_all_select to
 * allSelect(). tv_sub and tv_all_select are each looked up once and used both as fields and as
 * click sources. Each listener is a debounced click listener that calls back into the stored
 * target. The lookup throws if a required view is missing or has the wrong type, so the layout
 * must contain all four ids.
 */
package com.jalvinia.filecopy.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.app.base.BaseActivity_ViewBinding;

public class DocSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DocSelectActivity target;

    private View view7f0804a9;
    private View view7f08048d;

    @UiThread
    public DocSelectActivity_ViewBinding(final DocSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        this.view7f0804a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        // Bound the same way as tv_sub, but its click passes the view itself into the handler.
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'allSelect'");
        target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
        this.view7f08048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView, so allSelect gets the button whose
                // label it reads and changes.
                target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, TextView.class));
            }
        });
    }
}
