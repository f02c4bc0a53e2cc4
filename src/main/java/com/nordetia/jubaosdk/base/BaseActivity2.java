/*
 * Base activity that fixes the setup order: the layout from getLayoutId is set first, then
 * initFragment runs, then initPresenter gets the saved state, so both hooks can rely on the
 * content view existing.
 */
package com.nordetia.jubaosdk.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity2 extends FragmentActivity {
    public abstract int getLayoutId();

    protected abstract void initFragment();

    protected abstract void initPresenter(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initFragment();
        initPresenter(savedInstanceState);
    }
}
