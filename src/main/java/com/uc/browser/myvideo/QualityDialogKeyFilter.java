/*
 * Applies the choice from the quality radio dialog. The clicked id is compared with the owner's
 * three quality ids and the matching DownloadManager setter is called. Except for confirm, the
 * owner's labels are then refreshed, and every click dismisses the dialog.
 */
package com.uc.browser.myvideo;

import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class QualityDialogKeyFilter implements OnDialogKeyCodeFilter {
  final MyVideoWindow owner;

  QualityDialogKeyFilter(final MyVideoWindow owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onButtonCheck(final AbstractDialog dialog, final int buttonId) {
    if (buttonId == owner.normalQualityId) {
      DownloadManager.setQualityNormal();
    } else if (buttonId == owner.highQualityId) {
      DownloadManager.setQualityHigh();
    } else if (buttonId == owner.superHighQualityId) {
      DownloadManager.setQualitySuperHigh();
    } else if (buttonId == AbstractDialog.confirmButtonId) {
      dialog.dismiss();
      return true;
    }
    owner.refreshHomeWindow();
    dialog.dismiss();
    return true;
  }
}
