package com.sd.lib.dialogview;

import com.sd.lib.dialoger.Dialoger;

/**
 * Stub for the com.sd dialog view library (not served by any registry): a view shown in its own
 * dialog.
 */
public interface DialogView
{
    Dialoger getDialoger();
}
