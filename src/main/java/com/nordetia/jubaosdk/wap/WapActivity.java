/*
 * Hosts a WapFragment in the wapFrame container, builds a WapPresenter bound to it, and lets the
 * fragment claim the back key first. initPresenter reads the fragment field that initFragment
 * sets, so it must run after it; otherwise the presenter gets a null view and never registers
 * itself.
 */
package com.nordetia.jubaosdk.wap;

import android.os.Bundle;

import com.nordetia.jubaosdk.util.FragmentUtil;
import com.nordetia.jubaosdk.util.ResourceUtil;
import com.nordetia.jubaosdk.base.BaseActivity2;

/**
 * @description 专为wap支付提供的Activity
 */
public class WapActivity extends BaseActivity2 {

    private WapFragment fragment;
    private WapContract.WapPresenterContract presenter;

    @Override
    public int getLayoutId() {
        return ResourceUtil.getLayout(this, "activity_wap_fanwei");
    }

    @Override
    protected void initFragment() {
        Bundle extras = getIntent().getExtras();
        int frameId = ResourceUtil.getId(this, "wapFrame");
        // Reuses a fragment already in the frame, such as one restored after recreation, and
        // builds one from the intent extras only when none is found.
        fragment = (WapFragment) getSupportFragmentManager().findFragmentById(frameId);
        if (fragment == null) {
            fragment = WapFragment.newInstance(extras);
        }
        FragmentUtil.addFragment(getSupportFragmentManager(), fragment, frameId);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        presenter = new WapPresenter(fragment);
    }

    private BackPressListener backListener;

    interface BackPressListener {
        boolean onBackIntercept();
    }

    public void setBackPressListener(BackPressListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onBackPressed() {
        // The listener returns true when it consumed the press, for example by stepping back in
        // web history; only otherwise does the activity close.
        if (backListener != null && backListener.onBackIntercept()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener and releasing the presenter clear the references to the fragment
        // that outlive destruction.
        backListener = null;
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }
}
