package com.raltedex.module_small_video.dialog;

import android.app.Activity;
import android.view.View;

import com.raltedex.module_small_video.appview.SMVShareItemView;
import com.raltedex.module_small_video.appview.SMVShareItemView.ShareType;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.sd.lib.dialogview.impl.FDialogView;

/**
 * 长按视频弹出的操作：举报、下载、不感兴趣
 */
public class SMVOperationDialog extends FDialogView implements View.OnClickListener {
    private OperationCallback mCallback;
    private SMVideoInfoModel mVideoInfo;

    public SMVOperationDialog(Activity activity) {
        super(activity, null);
        addItem(ShareType.REPORT_VIDEO, "举报");
        addItem(ShareType.OPERATION_DOWLOAD, "下载");
        addItem(ShareType.OPERATION_UNLIKE, "不感兴趣");
    }

    private void addItem(ShareType type, String text) {
        SMVShareItemView item = new SMVShareItemView(getContext(), type, text);
        item.setOnClickListener(this);
        addView(item);
    }

    public void setCallback(OperationCallback callback) {
        mCallback = callback;
    }

    public void setVideoInfo(SMVideoInfoModel videoInfo) {
        mVideoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        getDialoger().dismiss();
        if (mCallback != null && mVideoInfo != null) {
            mCallback.onOperationClick(((SMVShareItemView) v).type);
        }
    }

    public interface OperationCallback {
        void onOperationClick(ShareType type);
    }
}
