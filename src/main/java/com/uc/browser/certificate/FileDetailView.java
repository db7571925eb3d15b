/*
 * Scrollable list of file details built once from a SparseArray keyed 0 to 5. Key 0 becomes a
 * copyable row, key 1 a copy panel, and keys 2 to 4 rows of plain labeled text in one shared
 * panel.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class FileDetailView extends PropertyScrollView {
    private FileChooseListener listener;
    private String titleLabel;
    private String valueLabel;
    private String subtitleLabel;
    private String secondLabel;
    private String thirdLabel;

    public FileDetailView(Context context, SparseArray sparseArray, FileChooseListener fileChooseListener) {
        super(context);
        this.listener = fileChooseListener;
        ThemeManager.getInstance().ensureInitialized();
        this.titleLabel = ThemeResources.getString(559);
        this.valueLabel = ThemeResources.getString(560);
        this.subtitleLabel = ThemeResources.getString(562);
        this.secondLabel = ThemeResources.getString(561);
        this.thirdLabel = ThemeResources.getString(563);
        if (sparseArray != null) {
            String str;
            // Every key is optional: a missing key just leaves out its row, and a null array
            // leaves the view empty.
            if (sparseArray.get(0) != null) {
                str = (String) sparseArray.get(0);
                addRow(new CertificateRow(getContext(), this.titleLabel, str, this.listener).rootView);
            }
            if (sparseArray.get(1) != null) {
                // Key 5 is read only together with key 1 and must parse as a byte, -128 to 127, or
                // parseByte throws; when absent it defaults to 100.
                str = (String) sparseArray.get(5);
                byte parseByte = str != null ? Byte.parseByte(str) : (byte) 100;
                String str2 = (String) sparseArray.get(1);
                addRow(new CopyPanel(getContext(), this.valueLabel, str2, this.listener, parseByte).panel);
            }
            // Keys 2 and 3 are shown only when key 4 is present, so with keys 2 and 3 but not 4,
            // no panel is added.
            if (sparseArray.get(4) != null) {
                PropertyPanel create = PropertyPanel.create(getContext(), null);
                if (sparseArray.get(2) != null) {
                    create.addRow(3);
                    create.addBigText(this.subtitleLabel + ((String) sparseArray.get(2)));
                }
                if (sparseArray.get(3) != null) {
                    create.addRow(3);
                    create.addBigText(this.secondLabel + ((String) sparseArray.get(3)));
                }
                if (sparseArray.get(4) != null) {
                    create.addRow(3);
                    create.addBigText(this.thirdLabel + ((String) sparseArray.get(4)));
                }
                addRow(create);
            }
        }
    }
}
