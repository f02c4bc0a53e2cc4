/*
 * Base fragment that hands view creation to createView and runs onInit once the view exists,
 * passing the saved state. The context field is set in onAttach, so it is null before attachment
 * and available in both hooks.
 */
package com.nordetia.jubaosdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void onInit(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit(savedInstanceState);
    }

    /**
     * getActivity returns null once the fragment is detached, so call close only while attached.
     */
    protected void close() {
        getActivity().finish();
    }
}
