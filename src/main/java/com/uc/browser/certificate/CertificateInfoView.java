/*
 * Scrollable list with one row per certificate issuer, each showing the issuer name and a button.
 * Pressing a button asks the issuer provider for the text stored under that row's key and shows it
 * in a dialog.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;

import java.util.Map;
import java.util.Set;

final class CertificateInfoView extends PropertyScrollView implements PanelClickListener {
    /**
     * Text put on every row button, read once from string 929.
     */
    private String dialogTitleLabel;
    /**
     * Passed to setHint of the issuer dialog; read from string 937.
     */
    private String dialogButtonLabel;
    private IssuerProvider issuerProvider;

    public CertificateInfoView(Context context, Map issuerMap, IssuerProvider provider) {
        super(context);
        getContext().getResources();
        ThemeManager.getInstance().ensureInitialized();
        this.dialogTitleLabel = ThemeResources.getString(929);
        ThemeManager.getInstance().ensureInitialized();
        this.dialogButtonLabel = ThemeResources.getString(937);
        if (issuerMap != null) {
            this.issuerProvider = provider;
            // Keys must be Integer and values String, or the casts throw. Each key is handed to
            // its row's button so that a later click can name the entry.
            for (Map.Entry entry : (Set<Map.Entry>) issuerMap.entrySet()) {
                int intValue = ((Integer) entry.getKey()).intValue();
                String str = (String) entry.getValue();
                PropertyPanel panel = PropertyPanel.create(getContext(), this);
                panel.addRow(3);
                addRow(panel.addBigText(str).addButton(this.dialogTitleLabel, intValue));
            }
        }
    }

    @Override
    public final void onClick(int i) {
        // The provider is set only when a map was supplied, so with a null map clicks do nothing.
        if (this.issuerProvider != null) {
            String issuerInfo = this.issuerProvider.getIssuer(i);
            AbstractDialog dialog = new DialogLayoutBuilder(getContext()).setHint((CharSequence) this.dialogButtonLabel).setPositiveButton();
            TextView textView = dialog.createTextView((CharSequence) issuerInfo);
            textView.setLineSpacing(this.mContext.getResources().getDimension(R.dimen.property_certificate_dialog_line_space), 1.0f);
            dialog.addView(textView).setNeutralButton().clearButtons();
            dialog.show();
        }
    }
}
