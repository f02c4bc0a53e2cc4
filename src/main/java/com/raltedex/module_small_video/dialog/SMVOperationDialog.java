/*
 * A dialog view with three actions on one video: report, download and not interested. Each action
 * is a SMVShareItemView added to this view. A tap dismisses the dialog and reports that item's
 * ShareType to the callback.
 */
package com.raltedex.module_small_video.dialog;

import android.app.Activity;
import android.view.View;

import com.raltedex.module_small_video.appview.SMVShareItemView;
import com.raltedex.module_small_video.appview.SMVShareItemView.ShareType;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.sd.lib.dialogview.impl.FDialogView;

public class SMVOperationDialog extends FDialogView implements View.OnClickListener {
    private OperationCallback mCallback;
    private SMVideoInfoModel mVideoInfo;

    public SMVOperationDialog(Activity activity) {
        super(activity, null);
        new SMVShareItemView(this, this, ShareType.REPORT_VIDEO, "举报");
        new SMVShareItemView(this, this, ShareType.OPERATION_DOWLOAD, "下载");
        new SMVShareItemView(this, this, ShareType.OPERATION_UNLIKE, "不感兴趣");
    }

    public void setCallback(OperationCallback callback) {
        mCallback = callback;
    }

    public void setVideoInfo(SMVideoInfoModel videoInfo) {
        mVideoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes even when no callback or video info is set.
        getDialoger().dismiss();
        // setVideoInfo must be called beforehand, or a tap only closes the dialog. The stored info
        // is a guard only and is not passed to the callback.
        if (mCallback != null && mVideoInfo != null) {
            mCallback.onOperationClick(((SMVShareItemView) v).type);
        }
    }

    public interface OperationCallback {
        void onOperationClick(ShareType type);
    }
}
