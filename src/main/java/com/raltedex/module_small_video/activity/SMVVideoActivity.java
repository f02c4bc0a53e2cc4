/*
 * Full-screen page for one small video. It shows an SMVVideoDetailsView and requests the video
 * detail using the weibo id from the intent. On an OK reply it fills in and activates the view;
 * otherwise it closes the page.
 */
package com.raltedex.module_small_video.activity;

import android.os.Bundle;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_small_video.appview.SMVVideoDetailsView;
import com.raltedex.module_small_video.common.SMVCommonInterface;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.sd.lib.swipemenu.ext.InfiniteSwipeMenuHandler;

public class SMVVideoActivity extends BaseActivity {
    public static final String EXTRA_WEIBO_ID = "extra_weibo_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SMVVideoDetailsView detailsView = new SMVVideoDetailsView(this, null);
        detailsView.setTag(InfiniteSwipeMenuHandler.Direction.Center);
        setContentView(detailsView);
        SMVCommonInterface.requestVideoDetail(getIntent().getStringExtra(EXTRA_WEIBO_ID), new AppRequestCallback<SMVideoInfoModel>() {
            @Override
            public void onSuccess() {
                if (getActModel().isOk()) {
                    // The info is set before the view is activated, so the view becomes active
                    // with its data already in place; the second argument is passed as null.
                    detailsView.setVideoInfo(getActModel(), null);
                    detailsView.setActive(true);
                } else {
                    finish();
                }
            }
        });
    }
}
