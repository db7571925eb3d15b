/*
 * Confirmation handler for the single-item delete prompt of FileMenuActions action 3. On the
 * highlighted closeButtonId button it sends command 20 with the item's path to the owner's
 * listener. It then runs the same DeleteFilesTask as batch delete over a one-element list built
 * from the item.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.ArrayList;
import java.util.List;

final class SingleItemOperationListener implements OnDialogKeyCodeFilter {
    final FileMenuActions owner;
    final FileItem item;

    SingleItemOperationListener(FileMenuActions owner, FileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            if (item != null) {
                // A null listener skips only the notice; the task still runs and receives the null
                // listener.
                if (owner.listener != null) {
                    owner.listener.onCommand(20, item.path);
                }
                List items = new ArrayList();
                items.add(item);
                new DeleteFilesTask(owner.context, owner.mode, owner.listener, items).execute();
            }
        }
        return false;
    }
}
