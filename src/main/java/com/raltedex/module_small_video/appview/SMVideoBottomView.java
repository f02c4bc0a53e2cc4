package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频底部：作者、标题、背景音乐
 */
public class SMVideoBottomView extends LinearLayout {
    private final ImageView mIvVIcon;
    private final TextView mTvNickName;
    private final TextView mTvTitle;
    private final TextView mTvAudio;

    public SMVideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mIvVIcon = new ImageView(context);
        addView(mIvVIcon, new LayoutParams(40, 40));
        mTvNickName = new TextView(context);
        addView(mTvNickName);
        mTvTitle = new TextView(context);
        addView(mTvTitle);
        mTvAudio = new TextView(context);
        addView(mTvAudio);
    }

    public void setUserInfo(String vIcon, String nickName) {
        if (TextUtils.isEmpty(vIcon)) {
            mIvVIcon.setVisibility(GONE);
        } else {
            mIvVIcon.setVisibility(VISIBLE);
            SMVideoSideBarView.loadImage(mIvVIcon, vIcon);
        }
        mTvNickName.setText("@" + nickName);
    }

    public void setVideoTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setAudioInfo(String audio) {
        mTvAudio.setText(TextUtils.isEmpty(audio) ? "" : "♪ " + audio);
    }
}
