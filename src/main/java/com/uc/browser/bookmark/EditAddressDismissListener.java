/*
 * Turns a dismissal of the address-editing dialog into a call to the owner's result callback.
 */
package com.uc.browser.bookmark;

import android.content.DialogInterface;

final class EditAddressDismissListener implements DialogInterface.OnDismissListener {
  final EditAddressDialog owner;

  EditAddressDismissListener(EditAddressDialog owner) {
     this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // The callback is optional: with none set, dismissing does nothing, and the callback gets the
    // owner rather than the dismissed interface.
    if (owner.dismissListener != null) {
      owner.dismissListener.onResult(owner);
    }
  }
}
