/*
 * A text view used as the product popup. Showing and dismissing it only toggle visibility, and a
 * tap passes the current commodity to onGoto.
 */
package com.raltedex.module_small_video.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltedex.module_small_video.model.SMVideoCommodityModel;

public class SMVRecommendProductDialog extends TextView {
    private RecommendProductClickCallback mCallback;
    private SMVideoCommodityModel mModel;

    public SMVRecommendProductDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mModel is read at tap time, so the most recent setCommodity decides what is passed on.
        setOnClickListener(v -> mCallback.onGoto(mModel));
    }

    public void setCallback(RecommendProductClickCallback callback) {
        mCallback = callback;
    }

    public void setCommodity(SMVideoCommodityModel model) {
        mModel = model;
        // The model must be non-null because its name is read at once.
        setText(model.getName());
    }

    public void showProductDialog(boolean auto) {
        setVisibility(VISIBLE);
    }

    public void dismissProductDialog() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // Visibility is the only state, so INVISIBLE also counts as not showing.
        return getVisibility() == VISIBLE;
    }

    public interface RecommendProductClickCallback {
        void onGoto(SMVideoCommodityModel model);

        void onPlayWatchClick();
    }
}
