/*
 * Handles the buttons of a dialog that reads a typed name and a path shown on the button with id
 * negativeButtonId; depending on the button, it forwards a file-chooser request or creates a
 * folder.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;

import com.uc.widget.Button;
import com.uc.widget.EditText;

final class FileChooseListener implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
  final EditAddressDialog owner;
  final String filePath;
  final com.uc.util.hosts.ThemeResources resources;

  FileChooseListener(EditAddressDialog owner, String filePath, com.uc.util.hosts.ThemeResources resources) {
    this.owner = owner;
    this.filePath = filePath;
    this.resources = resources;
  }

  @Override
  public final boolean onButtonCheck(com.uc.widget.dialog.AbstractDialog dialog, int which) {
    boolean result = false;
    String editText = ((EditText)(dialog.findViewById(EditAddressDialog.positiveButtonId))).getText().toString();
    String s = ((Button)(dialog.findViewById(EditAddressDialog.negativeButtonId))).getText().toString();
    // The negative button sends a file-chooser request with callback message 1114, choice type
    // 1116, the start path and the typed text as the only name filter, then dismisses. Both this
    // branch and the close button return true; any other button returns false.
    if (which == EditAddressDialog.negativeButtonId) {
      Bundle data = new Bundle();
      data.putInt("bundle_filechoose_callback_msg", 1114);
      data.putInt("bundle_bookmark_choice_type", 1116);
      data.putString("bundle_filechoose_file_path", filePath);
      data.putStringArray("bundle_filechoose_file_name_filters", new String[] {editText});
      owner.listener.onSync(data);
      dialog.dismiss();
      result = true;
    } else if (which == com.uc.widget.dialog.AbstractDialog.closeButtonId) {
      // An empty name shows a toast and keeps the dialog open.
      if (com.uc.util.text.StringUtils2.isEmpty(editText)) {
        com.uc.widget.toast.ToastManager.getInstance().show((byte)0, com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(379), 0);
        result = true;
      } else {
        // A path that fails isValidDirectory still passes if it starts with the storage root path,
        // or with "/" plus the root's name, and getPathState does not return 5. A passing path
        // creates the folder and closes the dialog; a failing one shows a toast and leaves it
        // open.
        boolean isValidDir = com.uc.browser.bitmapcache.FileUtils.isValidDirectory(s);
        if (!isValidDir) {
          if (s != null && (s.startsWith(com.uc.browser.bitmapcache.FileUtils.getStorageRoot().toString()) || s.startsWith("/" + com.uc.browser.bitmapcache.FileUtils.getStorageRoot().getName().toString())) && com.uc.browser.bitmapcache.FileUtils.getPathState(s) != 5 ) {
            isValidDir = true;
          } else {
            isValidDir = false;
          }
        }
        if (!isValidDir) {
          com.uc.widget.toast.ToastManager.getInstance().show((byte)0, com.uc.util.hosts.ThemeResources.getString(346), 0);
        }
        boolean confirmed = isValidDir;
        if (confirmed) {
          owner.listener.createFolder(s, editText);
          dialog.dismiss();
        }
        result = true;
      }
    }
    return result;
  }
}
