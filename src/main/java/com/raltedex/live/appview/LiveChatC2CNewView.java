/*
 * Conversation list built in code: a back label above a vertical list with one row per one-to-one
 * peer known to FIMManager. requestData rebuilds every row, showing the peer and the last
 * message's text if it is a private text payload, otherwise a fixed placeholder. Tapping a row
 * passes a model for that peer to the listener, which must be set before rows are tapped.
 */
package com.raltedex.live.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.model.LiveConversationListModel;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.module_common.appview.BaseAppView;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;

import java.util.List;

public class LiveChatC2CNewView extends BaseAppView
{
    private final TextView rl_back;
    private final LinearLayout mListLayout;
    private OnChatItemClickListener mListener;

    public LiveChatC2CNewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        rl_back = new TextView(context);
        rl_back.setText("返回");
        // The view itself handles clicks, so onClick matches the back label by reference.
        rl_back.setOnClickListener(this);
        layout.addView(rl_back);
        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mListLayout);
        addView(layout);
    }

    public void setOnChatItemClickListener(OnChatItemClickListener listener)
    {
        mListener = listener;
    }

    public void hideRl_back()
    {
        rl_back.setVisibility(GONE);
    }

    public void requestData()
    {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        mListLayout.removeAllViews();
        for (String peer : FIMManager.getInstance().getC2CPeers())
        {
            LiveConversationListModel model = new LiveConversationListModel(peer);
            List<FIMMsg> msgs = FIMManager.getInstance().getMsgs(peer);
            // The newest message is taken as the last element, so each listed peer needs at least
            // one stored message; an empty list gives index -1.
            FIMMsg last = msgs.get(msgs.size() - 1);
            TextView item = new TextView(getContext());
            item.setText(peer + "：" + (last.getData() instanceof CustomMsgPrivateText ? ((CustomMsgPrivateText) last.getData()).text : "[消息]"));
            // Adds 30 pixels above and below each row's text.
            item.setPadding(0, 30, 0, 30);
            // The model is captured per row, so each tap reports its own peer.
            item.setOnClickListener(v -> mListener.onChatItemClickListener(model));
            mListLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == rl_back)
        {
            getActivity().finish();
        }
    }

    public interface OnChatItemClickListener
    {
        void onChatItemClickListener(LiveConversationListModel model);
    }
}
