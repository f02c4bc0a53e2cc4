package com.raltedex.module_main.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.module_common.appview.BaseAppView;
import com.raltedex.module_common.dao.UserModelDao;

/**
 * 我的：当前用户的昵称和id
 */
public class LiveMainMeView extends BaseAppView
{
    public LiveMainMeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout);
        UserModel user = UserModelDao.query();
        addText(layout, "我的");
        if (user != null)
        {
            addText(layout, user.getNick_name());
            addText(layout, "ID:" + user.getUser_id());
        }
    }

    private static void addText(LinearLayout layout, String text)
    {
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        layout.addView(textView);
    }
}
