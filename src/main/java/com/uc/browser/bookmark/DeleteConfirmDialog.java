/*
 * Confirmation dialog for deletions. setContent inflates a three-line layout and hides any line it
 * has no text for. It then replaces the window content, sets two themed buttons, highlights the
 * close button and applies colours through refreshView. refreshView colours the three TextViews
 * that setContent looks up, so setContent must run first.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogLayoutBuilder;

public final class DeleteConfirmDialog extends MessageDialog2 {
    /**
     * The second line shows only when this is above zero, so 0 suppresses it even when text is
     * supplied.
     */
    int childCount;
    private Context context3;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    int type;

    public DeleteConfirmDialog(Context context, int type, int childCount) {
        super(context);
        this.context3 = context;
        this.type = type;
        this.childCount = childCount;
    }

    /**
     * Single-message factory. Type and childCount are both 0, so only the first line can appear.
     */
    public static MessageDialog2 createDialog(Context context, String message) {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(context, 0, 0);
        deleteConfirmDialog.setContent(message, null);
        return deleteConfirmDialog;
    }

    final void setContent(String line1, String line2) {
        View contentView = LayoutInflater.from(this.context3).inflate(R.layout.bookmark_delete_dialog_content, null);
        this.line1View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line1);
        // A null or empty first line hides that view instead of showing blank text.
        if (!TextUtils.isEmpty(line1)) {
            this.line1View.setText(line1);
        } else {
            this.line1View.setVisibility(View.GONE);
        }
        this.line2View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line2);
        if (!TextUtils.isEmpty(line2) && this.childCount > 0) {
            this.line2View.setText(line2);
        } else {
            this.line2View.setVisibility(View.GONE);
        }
        this.line3View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line3);
        if (!TextUtils.isEmpty(null)) {
            this.line3View.setText(null);
        } else {
            this.line3View.setVisibility(View.GONE);
        }
        window.clearContent();
        window.setNeutralButton().addContent(contentView);
        ThemeManager.getInstance().getTheme();
        String confirmText = ThemeResources.getString(358);
        ThemeManager.getInstance().getTheme();
        setButtons(confirmText, ThemeResources.getString(261));
        // The close button is highlighted. DeleteConfirmListener and BatchConfirmListener act on
        // that same close-button id.
        window.highlightViewId = DialogLayoutBuilder.closeButtonId;
        refreshView();
    }

    @Override
    public final void refreshView() {
        ThemeManager.getInstance().getTheme();
        // Lines one and two share the dialog text colour, while line three uses the separate
        // cloud-sync tip colour.
        int textColor = ThemeResources.getColor("dialog_text_color");
        this.line1View.setTextColor(textColor);
        this.line2View.setTextColor(textColor);
        TextView textView = this.line3View;
        ThemeManager.getInstance().getTheme();
        textView.setTextColor(ThemeResources.getColor("dialog_cloudsynctip_text_color"));
    }
}
