package com.sd.lib.utils.context;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sd.lib.context.FContext;

/** Stub for com.sd utils: a short toast on the main thread; empty text shows nothing. */
public class FToast
{
    public static void show(CharSequence text)
    {
        if (TextUtils.isEmpty(text))
        {
            return;
        }
        final Runnable runnable = () -> Toast.makeText(FContext.get(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        } else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
