/*
 * Single-choice dialog whose buttons come from a provider's string list. show builds the buttons,
 * installs a ChoiceClickListener that maps a pressed id back to its string, then shows the window.
 * The provider must be set before show.
 */
package com.uc.widget.dialog;

import android.content.Context;

import com.uc.util.assistant.UCAssert;

import java.util.Iterator;
import java.util.List;

public final class SingleChoiceDialog extends DialogWrapper {
    public ChoiceProvider provider;
    public ChoiceSelectListener selectListener;

    public SingleChoiceDialog(Context context) {
        super(context, true, false);
    }

    @Override
    public final void show() {
        UCAssert.mustNotNull(this.provider);
        // With a null provider, no buttons are built and the dialog is not shown.
        if (this.provider != null) {
            List items = this.provider.getItems();
            UCAssert.mustNotNull(items);
            Iterator it = items.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Each item's hash code serves as its button id.
                this.window.addButton(str, str.hashCode());
            }
            this.window.clickInterceptor = new ChoiceClickListener(this, items);
            super.show();
        }
    }
}
