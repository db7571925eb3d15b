/*
 * Routes a button press in a single-choice dialog back to the owner's select listener. The pressed
 * id is compared with each item's hash code, and the first match is reported. Once a listener is
 * set, the owner's window is dismissed whether or not an item matched. It returns true only when
 * an item was reported; with no listener it returns false and leaves the window open.
 */
package com.uc.widget.dialog;

import java.util.Iterator;
import java.util.List;

final class ChoiceClickListener implements OnDialogKeyCodeFilter {
    final com.uc.widget.dialog.SingleChoiceDialog owner;
    final List items;

    ChoiceClickListener(SingleChoiceDialog singleChoiceDialog, List list) {
        this.owner = singleChoiceDialog;
        this.items = list;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        boolean z;
        if (this.owner.selectListener != null) {
            boolean z2 = false;
            Iterator it = this.items.iterator();
            while (true) {
                z = z2;
                if (!it.hasNext()) {
                    break;
                }
                String str = (String) it.next();
                // Two different strings with the same hash code resolve to whichever comes first
                // in the list.
                if (str.hashCode() == i) {
                    this.owner.selectListener.onSelected(str);
                    z = true;
                    break;
                }
                z2 = z;
            }
            this.owner.window.dismiss();
        } else {
            z = false;
        }
        return z;
    }
}
