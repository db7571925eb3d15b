/*
 * Turns a chosen index into a two-part title for the file chooser.
 * FileChooserController.fetchItems installs it on the panel, and each selection reads the panel's
 * mode and selected item before handing the pair to the wrapped ResultCallback.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileTypeNames;
import com.uc.browser.filemanager.view.ChooserConstants;
import com.uc.browser.filemanager.view.IndexCallback;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds [name, "(index)"]. Folder mode names the selected item's type, file mode its file name;
 * index 3 gives "(3)".
 */
final class NameSuffixCallback implements IndexCallback {
    final FileChooserController controller;
    final ResultCallback resultCallback;

    NameSuffixCallback(FileChooserController controller, ResultCallback callback) {
        this.controller = controller;
        this.resultCallback = callback;
    }

    @Override
    public final void onIndexSelected(int index) {
        List result = new ArrayList();
        int mode = controller.getPresenter().mode;
        FileItem info = controller.getPresenter().getSelectedItem();
        UCAssert.mustOk(info != null);
        String name;
        if (ChooserConstants.MODE_FOLDER == mode) {
            name = FileTypeNames.nameOf(info.kind);
        } else if (ChooserConstants.MODE_FILE == mode) {
            name = FileUtils.getFileName(info.path);
        } else {
            // Any other mode asserts and still passes on a null name.
            UCAssert.mustOk(false);
            name = null;
        }
        // The name must come first and the index second, because both shown ResultCallback
        // implementations read them back in that order and assert exactly two entries.
        result.add(name);
        // The index is formatted as given, so -1 becomes "(-1)".
        result.add("(" + index + ")");
        resultCallback.onResult(result);
    }
}
