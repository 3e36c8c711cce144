package com.jalvinia.filecopy.app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalvinia.filecopy.utils.Utils;

/**
 * Base screen: sets up the window, shows getLayoutId(), binds the views and then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * Lets anonymous inner classes name the activity as a Context.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initWindow(this);
        // The layout must be set before ButterKnife looks up views, and init() relies on bound
        // views, so these steps keep this order.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }
}
