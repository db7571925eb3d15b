/*
 * Scrollable list of link properties built once from a SparseArray keyed 0 to 7. Keys 0, 4 and 5
 * become copyable rows that pass their text to the clipboard listener. Keys 1 to 3 and keys 6 to 7
 * become two grouped panels of labeled plain text. Rows appear in key order, and any missing key
 * just leaves out its row.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;

import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UrlDetailView extends PropertyScrollView {
    private String titleLabel;
    private String linkLabel;
    private String hostLabel;
    private String pathLabel;
    private String queryLabel;
    private String notesLabel;
    private String extraLabel;
    private String hintLabel;
    private ClipboardListener listener;

    public UrlDetailView(Context context, SparseArray sparseArray, ClipboardListener clipboardListener) {
        super(context);
        getContext().getResources();
        // The eight labels, strings 921 to 928, are read in order, one for each key from 0 to 7.
        ThemeManager.getInstance().ensureInitialized();
        this.titleLabel = ThemeResources.getString(921);
        ThemeManager.getInstance().ensureInitialized();
        this.linkLabel = ThemeResources.getString(922);
        ThemeManager.getInstance().ensureInitialized();
        this.hostLabel = ThemeResources.getString(923);
        ThemeManager.getInstance().ensureInitialized();
        this.pathLabel = ThemeResources.getString(924);
        ThemeManager.getInstance().ensureInitialized();
        this.queryLabel = ThemeResources.getString(925);
        ThemeManager.getInstance().ensureInitialized();
        this.notesLabel = ThemeResources.getString(926);
        ThemeManager.getInstance().ensureInitialized();
        this.extraLabel = ThemeResources.getString(927);
        ThemeManager.getInstance().ensureInitialized();
        this.hintLabel = ThemeResources.getString(928);
        if (sparseArray != null) {
            // The listener is kept only when an array is given; with a null array the view stays
            // empty.
            this.listener = clipboardListener;
            if (sparseArray.get(0) != null) {
                addRow(new CertificateRow(getContext(), this.titleLabel, (String) sparseArray.get(0), this.listener).rootView);
            }
            // The group panel is made only if at least one of keys 1 to 3 is present. With keys 1
            // and 3 alone it holds two rows: link label plus value 1, and path label plus value 3.
            if (sparseArray.get(1) != null || sparseArray.get(2) != null || sparseArray.get(3) != null) {
                PropertyPanel create = PropertyPanel.create(getContext(), null);
                if (sparseArray.get(1) != null) {
                    create.addRow(3);
                    // Label and value are joined with no separator, so any spacing has to be in
                    // the label string.
                    create.addBigText(this.linkLabel + ((String) sparseArray.get(1)));
                }
                if (sparseArray.get(2) != null) {
                    create.addRow(3);
                    create.addBigText(this.hostLabel + ((String) sparseArray.get(2)));
                }
                if (sparseArray.get(3) != null) {
                    create.addRow(3);
                    create.addBigText(this.pathLabel + ((String) sparseArray.get(3)));
                }
                addRow(create);
            }
            if (sparseArray.get(4) != null) {
                String str = (String) sparseArray.get(4);
                // Values that URLUtil treats as external or local file URIs get no row.
                if (!URLUtil.isExtURI(str) && !URLUtil.isLocalFileURI(str)) {
                    addRow(new CertificateRow(getContext(), this.queryLabel, str, this.listener).rootView);
                }
            }
            if (sparseArray.get(5) != null) {
                String str = (String) sparseArray.get(5);
                if (!URLUtil.isExtURI(str) && !URLUtil.isLocalFileURI(str)) {
                    addRow(new CertificateRow(getContext(), this.notesLabel, str, this.listener).rootView);
                }
            }
            // The second group follows the same rule for keys 6 and 7.
            if (sparseArray.get(6) != null || sparseArray.get(7) != null) {
                PropertyPanel create2 = PropertyPanel.create(getContext(), null);
                if (sparseArray.get(6) != null) {
                    create2.addRow(3);
                    create2.addBigText(this.extraLabel + ((String) sparseArray.get(6)));
                }
                if (sparseArray.get(7) != null) {
                    create2.addRow(3);
                    create2.addBigText(this.hintLabel + ((String) sparseArray.get(7)));
                }
                addRow(create2);
            }
        }
    }
}
