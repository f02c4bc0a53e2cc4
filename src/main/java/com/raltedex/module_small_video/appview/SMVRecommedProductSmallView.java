/*
 * A text view that shows a product entry with an optional left icon and forwards every tap to the
 * single callback method.
 */
package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SMVRecommedProductSmallView extends TextView {
    private RecommendProductSmallCallback mCallback;

    public SMVRecommedProductSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener reads mCallback when the tap happens, so setCallback can be called any time
        // after construction.
        setOnClickListener(v -> mCallback.onProductClick());
    }

    public void setCallback(RecommendProductSmallCallback callback) {
        mCallback = callback;
    }

    public void setIcon(int resId) {
        // resId goes to the left side; 0 for the other three sides means no drawable there.
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public interface RecommendProductSmallCallback {
        void onProductClick();
    }
}
