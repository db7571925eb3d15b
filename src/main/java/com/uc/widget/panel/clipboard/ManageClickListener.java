/*
 * Click handler for the tab bar's management icon. It calls the widget callback's onDismiss, and
 * does nothing when that callback is null.
 */
package com.uc.widget.panel.clipboard;

import android.view.View;

final class ManageClickListener implements android.view.View.OnClickListener {
	final ClipboardTabWidget tabWidget;

    ManageClickListener( ClipboardTabWidget clipboardtabwidget)
    {
        tabWidget = clipboardtabwidget;
    }

    @Override
    public final void onClick(View view)
    {
        if(tabWidget.listener != null)
            tabWidget.listener.onDismiss();
    }
}
