package com.sd.lib.dialogview;

import com.sd.lib.dialoger.Dialoger;

/** Stub for com.sd dialogview: a view shown in its own dialog. */
public interface DialogView
{
    Dialoger getDialoger();
}
