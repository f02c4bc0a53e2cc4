package com.raltedex.module_small_video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.module_small_video.model.SMVideoInfoModel;

/**
 * 视频的评论列表
 */
public class SMVideoCommentDialog extends Dialog {
    private final LinearLayout mLayout;

    public SMVideoCommentDialog(Activity activity) {
        super(activity);
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLayout);
    }

    public void setData(SMVideoInfoModel info) {
        mLayout.removeAllViews();
        if (info.getComment_list() == null || info.getComment_list().isEmpty()) {
            addText("暂无评论");
            return;
        }
        for (SMVideoInfoModel.Comment item : info.getComment_list()) {
            addText(item.nick_name + "：" + item.content);
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        mLayout.addView(textView);
    }
}
