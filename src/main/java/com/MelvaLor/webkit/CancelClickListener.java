/*
 * Dialog click listener that, for any button, cancels the stored PromptResult; the CallbackHandler
 * passed in is only stored.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class CancelClickListener
  implements android.content.DialogInterface.OnClickListener
{
  
  public final void onClick(DialogInterface dialoginterface, int i) {
    callback.cancel();
  }
  final PromptResult callback;
  final CallbackHandler owner;
  CancelClickListener(CallbackHandler callbackhandler, PromptResult promptresult)
  {
    owner = callbackhandler;
    callback = promptresult;
  }
  
}
