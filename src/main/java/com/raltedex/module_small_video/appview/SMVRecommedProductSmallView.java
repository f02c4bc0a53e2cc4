package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 推荐商品的小入口
 */
public class SMVRecommedProductSmallView extends TextView implements View.OnClickListener {
    private RecommendProductSmallCallback mCallback;

    public SMVRecommedProductSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCallback(RecommendProductSmallCallback callback) {
        mCallback = callback;
    }

    public void setIcon(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            mCallback.onProductClick();
        }
    }

    public interface RecommendProductSmallCallback {
        void onProductClick();
    }
}
