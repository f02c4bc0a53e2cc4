package com.raltedex.module_small_video.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.raltedex.module_small_video.model.SMVideoCommodityModel;

/**
 * 视频上浮出的推荐商品框（布局里的View），点击进入商品页
 */
public class SMVRecommendProductDialog extends TextView implements View.OnClickListener {
    private RecommendProductClickCallback mCallback;
    private SMVideoCommodityModel mModel;

    public SMVRecommendProductDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCallback(RecommendProductClickCallback callback) {
        mCallback = callback;
    }

    public void setCommodify(SMVideoCommodityModel model) {
        mModel = model;
        setText(model.getName());
    }

    public void showProductDialog(boolean auto) {
        setVisibility(VISIBLE);
    }

    public void dismissProductDialog() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null && mModel != null) {
            mCallback.onGoto(mModel);
        }
    }

    public interface RecommendProductClickCallback {
        void onGoto(SMVideoCommodityModel model);

        void onPlayWatchClick();
    }
}
