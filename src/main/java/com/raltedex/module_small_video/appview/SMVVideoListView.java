/*
 * Loads a video list from the server once and shows one entry at a time in a single reused
 * SMVVideoDetailsView, moving to a neighbouring entry on a vertical fling. mIndex marks the shown
 * entry in mList, and refreshed data from the details view is written back into that slot.
 * Attaching and detaching register and unregister the details view's network receiver. Two
 * event-bus observers bound to this view pass play-state changes to the details view and remove
 * deleted videos from the list.
 */
package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_small_video.common.SMVCommonInterface;
import com.raltedex.module_small_video.event.SMVDeleteInfoEvent;
import com.raltedex.module_small_video.event.SMVTogglePlayEvent;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.raltedex.module_small_video.model.SMVideoListActModel;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.swipemenu.ext.InfiniteSwipeMenuHandler;
import com.sd.libcore.view.FAppView;

import java.util.ArrayList;
import java.util.List;

public class SMVVideoListView extends FAppView {
    private final SMVVideoDetailsView mDetailsView;
    private final List<SMVideoInfoModel> mList = new ArrayList<>();
    /**
     * Position in mList of the video on screen; only showVideo and the constructor's default of 0
     * set it.
     */
    private int mIndex;
    private final GestureDetector mGestureDetector;

    public SMVVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetailsView = new SMVVideoDetailsView(context, null);
        mDetailsView.setTag(InfiniteSwipeMenuHandler.Direction.Center);
        // Replaces the entry at mIndex so that flinging away and back shows the refreshed data,
        // not the old copy.
        mDetailsView.setRefreshCallback(info -> mList.set(mIndex, info));
        addView(mDetailsView);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative velocityY is an upward fling and moves to the next video. At index 2
                // it requests 3, which showVideo ignores when the list holds only 3 items.
                showVideo(velocityY < 0 ? mIndex + 1 : mIndex - 1);
                return true;
            }
        });
        // The list is requested once, from the constructor; nothing in this class asks for it
        // again.
        requestData();
    }

    private void requestData() {
        SMVCommonInterface.requestVideoList(new AppRequestCallback<SMVideoListActModel>() {
            @Override
            public void onSuccess() {
                // When the response is not ok, the previous list and position stay unchanged.
                if (getActModel().isOk()) {
                    mList.clear();
                    mList.addAll(getActModel().getList());
                    showVideo(0);
                }
            }
        });
    }

    public void showVideo(int index) {
        // Out-of-range requests are ignored, including -1 from a downward fling on the first
        // video, so mIndex is only moved to a position inside the list.
        if (index >= 0 && index < mList.size()) {
            mIndex = index;
            mDetailsView.setVideoInfo(mList.get(index), null);
        }
    }

    public void setActive(boolean active) {
        mDetailsView.setActive(active);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception depends only on the gesture detector's result, so a recognized fling
        // returns true and takes the rest of that gesture away from the details view.
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetailsView.registerNetworkReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetailsView.unregisterNetworkReceiver();
    }

    /**
     * Play and pause requests from the event bus go straight to the details view;
     * setLifecycle(this) binds the observer to this view.
     */
    private final FEventObserver<SMVTogglePlayEvent> mTogglePlayObserver = new FEventObserver<SMVTogglePlayEvent>() {
        @Override
        public void onEvent(SMVTogglePlayEvent event) {
            mDetailsView.setActive(event.isActive);
        }
    }.setLifecycle(this);

    private final FEventObserver<SMVDeleteInfoEvent> mDeleteObserver = new FEventObserver<SMVDeleteInfoEvent>() {
        @Override
        public void onEvent(SMVDeleteInfoEvent event) {
            // The event is ignored unless it names this activity's simple class name and the video
            // is really removed from the list, which depends on the model's equals.
            if (!getActivity().getClass().getSimpleName().equals(event.activity) || !mList.remove(event.videoInfo)) {
                return;
            }
            if (mList.isEmpty()) {
                mDetailsView.setVideoInfo(null, null);
            } else {
                // Keeps the position where possible. With 5 videos at index 4, removing one leaves
                // 4, and min(4, 3) shows index 3. Removing an earlier video while at index 1 shows
                // whichever video now sits at index 1.
                showVideo(Math.min(mIndex, mList.size() - 1));
            }
        }
    }.setLifecycle(this);
}
