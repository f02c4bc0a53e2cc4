/*
 * A dialog with a vertical list of share, report and operation items. Each item is a
 * SMVShareItemView that adds itself to mLayout. The items are fixed at construction from the given
 * video info. A tap passes the item's ShareType to the callback and does not close the dialog.
 */
package com.raltedex.module_small_video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_small_video.appview.SMVShareItemView;
import com.raltedex.module_small_video.appview.SMVShareItemView.ShareType;
import com.raltedex.module_small_video.model.SMVideoInfoModel;

public class SMVideoShareDialog extends Dialog implements View.OnClickListener {
    private final LinearLayout mLayout;
    private OnShareClickCallback mCallback;

    public SMVideoShareDialog(Activity activity, SMVideoInfoModel info) {
        super(activity);
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        addItem(ShareType.WECHAT, "微信");
        addItem(ShareType.WECHAT_FRIENDS, "朋友圈");
        addItem(ShareType.MICRO_BLOG, "微博");
        addItem(ShareType.QQ, "QQ");
        addItem(ShareType.QQ_ZONE, "QQ空间");
        addItem(ShareType.REPORT_USER, "举报用户");
        addItem(ShareType.REPORT_VIDEO, "举报视频");
        // The delete item appears only when the video's author id equals the signed-in user's id.
        // The info, its detail and the author id must all be non-null here.
        if (info.getInfo().getUser_id().equals(UserModelDao.getUserId())) {
            addItem(ShareType.REPORT_DELETE, "删除");
        }
        addItem(ShareType.OPERATION_DOWLOAD, "下载");
        addItem(ShareType.OPERATION_UNLIKE, "不感兴趣");
        addItem(ShareType.OPERATION_FOLLOW, "跟拍");
        // Content is set after the items so the layout is complete when it is shown.
        setContentView(mLayout);
    }

    private void addItem(ShareType type, String text) {
        new SMVShareItemView(mLayout, this, type, text);
    }

    public void setCallback(OnShareClickCallback callback) {
        mCallback = callback;
    }

    public void setGravity(int gravity) {
        // Positions the dialog window, for example Gravity.BOTTOM to pin it to the screen's bottom
        // edge.
        getWindow().setGravity(gravity);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // The padding goes on the window's decor view, so it insets all the dialog content.
        getWindow().getDecorView().setPadding(left, top, right, bottom);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, taps are ignored and the dialog stays open.
        if (mCallback != null) {
            mCallback.onShareItemClick(((SMVShareItemView) v).type);
        }
    }

    public interface OnShareClickCallback {
        void onShareItemClick(ShareType type);
    }
}
