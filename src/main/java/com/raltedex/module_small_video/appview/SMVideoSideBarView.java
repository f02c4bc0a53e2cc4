package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 视频右侧的操作栏：头像、关注、点赞、评论、分享、背景音乐
 */
public class SMVideoSideBarView extends LinearLayout implements View.OnClickListener {
    private final TextView mTvLive;
    private final ImageView mIvHead;
    private final TextView mTvFocus;
    private final TextView mTvLike;
    private final TextView mTvComment;
    private final TextView mTvShare;
    private final TextView mTvAudio;
    private SideBarCallback mCallback;
    private boolean mCanClick;
    private boolean mHasDigg;

    public SMVideoSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvLive = addText("直播中");
        mIvHead = new ImageView(context);
        mIvHead.setOnClickListener(this);
        addView(mIvHead, new LayoutParams(120, 120));
        mTvFocus = addText("关注");
        mTvLike = addText("赞");
        mTvComment = addText("评论");
        mTvShare = addText("分享");
        mTvAudio = addText("♪");
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setOnClickListener(this);
        addView(textView);
        return textView;
    }

    public void setCallback(SideBarCallback callback) {
        mCallback = callback;
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    public void setUserIcon(String url) {
        loadImage(mIvHead, url);
    }

    static void loadImage(final ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * @param show true显示关注按钮（未关注且不是自己）
     */
    public void setHasFocused(boolean show) {
        mTvFocus.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHasDigg(boolean hasDigg) {
        mHasDigg = hasDigg;
        mTvLike.setSelected(hasDigg);
    }

    public void setLikeCount(int count) {
        mTvLike.setText((mHasDigg ? "已赞 " : "赞 ") + count);
    }

    public void setCommentCount(int count) {
        mTvComment.setText("评论 " + count);
    }

    public void setShareCount(int count) {
        mTvShare.setText("分享 " + count);
    }

    public void setLiveState(boolean live) {
        mTvLive.setVisibility(live ? VISIBLE : GONE);
    }

    public void toggleAudioAnimation(boolean start) {
        if (start) {
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);
            mTvAudio.startAnimation(animation);
        } else {
            mTvAudio.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (!mCanClick || mCallback == null) {
            return;
        }
        if (v == mIvHead || v == mTvLive) {
            mCallback.onUserIconClick();
        } else if (v == mTvFocus) {
            mCallback.onFocusBtnClick();
        } else if (v == mTvLike) {
            mCallback.onLikeBtnClick(mHasDigg);
        } else if (v == mTvComment) {
            mCallback.onCommentBtnClick();
        } else if (v == mTvShare) {
            mCallback.onShareBtnClick();
        }
    }

    public interface SideBarCallback {
        void onUserIconClick();

        void onFocusBtnClick();

        void onLikeBtnClick(boolean hasDiggBefore);

        void onCommentBtnClick();

        void onShareBtnClick();
    }
}
