package com.uc.browser.bookmark;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
  final EditAddressDialog owner;

  DialogDismissListener2(EditAddressDialog owner) {
     this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (owner.dismissListener != null) {
      owner.dismissListener.onResult(owner);
    }
  }
}
