/*
 * Builds one copyable row: a heading with a button, a separator, and the value in small text.
 * Pressing the button passes the text of the panel's child with id 1 to the listener.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class CertificateRow implements PanelClickListener {
    PropertyPanel rootView;
    private TextChoiceListener listener;
    /**
     * Set to -1 in the constructor and never changed in this class; sent as the index with every
     * chosen text.
     */
    int selectedIndex;

    public CertificateRow(Context context, String str, String str2, TextChoiceListener textChoiceListener) {
        PropertyPanel panel = PropertyPanel.create(context, this);
        panel.addRow(3);
        PropertyPanel addBigText = panel.addBigText(str);
        ThemeManager.getInstance().ensureInitialized();
        PropertyPanel addButton = addBigText.addButton(ThemeResources.getString(948), -1);
        addButton.addRow(3);
        panel = addButton.addSeparator();
        panel.addRow(3);
        this.rootView = panel.addSmallText(str2);
        this.listener = textChoiceListener;
        this.selectedIndex = -1;
    }

    @Override
    public final void onClick(int i) {
        if (this.listener != null) {
            this.listener.onTextChosen(((TextView) this.rootView.findViewById(1)).getText(), this.selectedIndex);
        }
    }
}
