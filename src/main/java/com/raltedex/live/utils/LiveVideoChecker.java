/*
 * Reads the first item on the system clipboard and acts on a copied link. A room_id parameter
 * joins that live room. Otherwise a weibo_id parameter opens SMVVideoActivity for that id. After
 * either action the clipboard is replaced, so the same text is not acted on at the next check.
 * Text that matches neither pattern, or a room id above Integer.MAX_VALUE with no weibo_id, leaves
 * the clipboard untouched.
 */
package com.raltedex.live.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.module.common.model.JoinLiveData;
import com.raltedex.module_small_video.activity.SMVVideoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveVideoChecker
{
    /**
     * The pattern skips leading zeros and takes at most 10 digits that no further digit follows.
     * For example, "&room_id=0042" gives "42", while an 11-digit id does not match at all.
     */
    private static final Pattern ROOM = Pattern.compile("[?&]room_id=0*(\\d{1,10})(?!\\d)");
    /**
     * Captures word characters after weibo_id=, so the id ends at the first other character, such
     * as '&'.
     */
    private static final Pattern VIDEO = Pattern.compile("[?&]weibo_id=(\\w+)");

    private final Activity mActivity;

    public LiveVideoChecker(Activity activity)
    {
        mActivity = activity;
    }

    public void checkClipboard()
    {
        ClipboardManager manager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // A missing clip or an empty clip means there is nothing to check.
        if (clip == null || clip.getItemCount() == 0)
        {
            return;
        }
        // String.valueOf turns a null text into "null", which matches neither pattern, so non-text
        // clips fall through to the final return.
        String text = String.valueOf(clip.getItemAt(0).getText());
        Matcher room = ROOM.matcher(text);
        Matcher video = VIDEO.matcher(text);
        // Ten digits can exceed int, so the value is first checked as a long. For example,
        // 9999999999 is greater than 2147483647, so this branch is skipped and the weibo_id check
        // runs instead.
        if (room.find() && Long.parseLong(room.group(1)) <= Integer.MAX_VALUE)
        {
            JoinLiveData data = new JoinLiveData();
            data.setRoomId(Integer.parseInt(room.group(1)));
            AppRuntimeWorker.joinLive(data, mActivity);
        } else if (video.find())
        {
            Intent intent = new Intent(mActivity, SMVVideoActivity.class);
            intent.putExtra(SMVVideoActivity.EXTRA_WEIBO_ID, video.group(1));
            mActivity.startActivity(intent);
        } else
        {
            return;
        }
        // This runs only after a room was joined or a video was opened, because the no-match
        // branch returns first.
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
