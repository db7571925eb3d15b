/*
 * Cancels both the dialog and its JavaScript result when the Back key is pressed, and swallows
 * every key event while the dialog is up.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener
  implements DialogInterface.OnKeyListener
{
  final JsResultBase dialogCallback;
  final CallbackHandler owner;
  
  BackKeyListener(CallbackHandler paramJsDialogHelper, JsResultBase paramJsResultBase)
  {
    owner = paramJsDialogHelper;
    dialogCallback = paramJsResultBase;
  }
  
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KeyEvent.KEYCODE_BACK; any other key is ignored but still reported as handled.
    if (paramInt == 4)
    {
      // The dialog is cancelled first, then the JsResultBase, so the page gets a cancel result.
      paramDialogInterface.cancel();
      dialogCallback.cancel();
    }
    // Returning true for every key means no key press reaches the dialog's default handling.
    return true;
  }
}
