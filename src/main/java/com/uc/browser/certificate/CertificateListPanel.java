/*
 * Builds the scrolling certificate page from a SparseArray of strings keyed 0 to 8 and routes its
 * two buttons to a CertificateCallback. The constructor loads every label from theme resources. It
 * then adds, in order, a header row, up to three URL rows, an issuer/serial group, a
 * validity/state group and an action group, leaving out rows whose keys map to null. PropertyPanel
 * buttons report their id here: id 1 requests the certificate report, and id 2 opens a dialog with
 * the callback's certificate text.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;

final class CertificateListPanel extends PropertyScrollView
  implements PanelClickListener
{
  private String headerLabel;
  private String firstUrlLabel;
  private String secondUrlLabel;
  private String thirdUrlLabel;
  private String issuerLabel;
  private String serialLabel;
  private String validLabel;
  private String stateLabel;
  private String actionLabel;
  private String trustLabel;
  private String detailsButtonLabel;
  private String viewButtonLabel;
  private String dialogTitle;
  /**
   * Set only when the SparseArray is non-null, so a panel built without data ignores clicks.
   */
  private CertificateCallback listener;

  @Override
  public final void onClick(int paramInt)
  {
    // Id 1 is the details button, always added by the constructor; id 2 is the view button, added
    // only when key 8 is present.
    if (this.listener != null)
    {
      if (paramInt == 1)
      {
        this.listener.reportCertificate();
      }
      else if (paramInt == 2)
      {
        String str = this.listener.getCertificateText();
        AbstractDialog localAbstractDialog = new DialogLayoutBuilder(getContext()).setHint((CharSequence)this.dialogTitle).setPositiveButton();
        TextView localTextView1 = localAbstractDialog.createTextView((CharSequence)str);
        // Line spacing adds a dimension resource to the normal spacing, with a multiplier of 1.0.
        localTextView1.setLineSpacing(this.mContext.getResources().getDimension(R.dimen.property_certificate_dialog_line_space), 1.0F);
        localAbstractDialog.addView(localTextView1).setNeutralButton().clearButtons();
        localAbstractDialog.show();
      }
    }
  }

  public CertificateListPanel(Context paramContext, SparseArray paramSparseArray, CertificateCallback paramTextChoiceListener)
  {
    super(paramContext);
    getContext().getResources();
    ThemeManager.getInstance().ensureLoaded();
    this.headerLabel = ThemeResources.getString(910);
    ThemeManager.getInstance().ensureLoaded();
    this.firstUrlLabel = ThemeResources.getString(911);
    ThemeManager.getInstance().ensureLoaded();
    this.secondUrlLabel = ThemeResources.getString(912);
    ThemeManager.getInstance().ensureLoaded();
    this.thirdUrlLabel = ThemeResources.getString(913);
    ThemeManager.getInstance().ensureLoaded();
    this.issuerLabel = ThemeResources.getString(914);
    ThemeManager.getInstance().ensureLoaded();
    this.serialLabel = ThemeResources.getString(915);
    ThemeManager.getInstance().ensureLoaded();
    this.validLabel = ThemeResources.getString(916);
    ThemeManager.getInstance().ensureLoaded();
    this.stateLabel = ThemeResources.getString(917);
    ThemeManager.getInstance().ensureLoaded();
    this.actionLabel = ThemeResources.getString(918);
    ThemeManager.getInstance().ensureLoaded();
    this.trustLabel = ThemeResources.getString(919);
    ThemeManager.getInstance().ensureLoaded();
    this.detailsButtonLabel = ThemeResources.getString(920);
    ThemeManager.getInstance().ensureLoaded();
    this.viewButtonLabel = ThemeResources.getString(929);
    ThemeManager.getInstance().ensureLoaded();
    this.dialogTitle = ThemeResources.getString(937);
    // With a null SparseArray the panel stays empty; only its labels are loaded.
    if (paramSparseArray != null)
    {
      this.listener = paramTextChoiceListener;
      if (paramSparseArray.get(0) != null)
      {
        PropertyPanel localPropertyPanel5 = PropertyPanel.create(getContext(), this);
        localPropertyPanel5.addRow(3);
        // The key 0 value is appended straight after its label, with no separator.
        addRow(localPropertyPanel5.addBigText(this.headerLabel + (String)paramSparseArray.get(0)));
      }
      firstUrl:
      {
        if (paramSparseArray.get(1) != null)
        {
          String str14 = (String)paramSparseArray.get(1);
          // The first URL row is hidden for local file URIs and three named ext: pages; other ext:
          // URIs are resolved through getValidUrl first.
          if (!URLUtil.isLocalFileURI(str14) && !(str14 == null || str14.equals("ext:fresh_us_data")
              || str14.equals("ext:check_network") || str14.equals("ext:new_func_guide")))
          {
            if (URLUtil.isExtURI(str14))
            {
              str14 = URLUtil.getValidUrl(str14);
              // A null or blank resolved URL breaks out of the labelled block, so the row is
              // dropped rather than shown empty.
              if (str14 == null || str14.trim().length() == 0)
                break firstUrl;
            }
            CertificateRow localCertificateRow1 = new CertificateRow(getContext(), this.firstUrlLabel, str14, this.listener);
            // Each URL row gets a distinct selectedIndex from 1 to 3, matching the three cases
            // counted in the controller's onTextChosen.
            localCertificateRow1.selectedIndex = 1;
            addRow(localCertificateRow1.rootView);
          }
        }
      }
      secondUrl:
      {
        if (paramSparseArray.get(2) != null)
        {
          String str15 = (String)paramSparseArray.get(2);
          // Keys 2 and 3 use a different filter from key 1: local files and URLs under the bundled
          // asset prefix are hidden, but no ext: page is excluded by name.
          if (!URLUtil.isLocalFileURI(str15) && !URLUtil.isUrlHasPrefix(str15, "file:///android_asset/"))
          {
            if (URLUtil.isExtURI(str15))
            {
              str15 = URLUtil.getValidUrl(str15);
              if (str15 == null || str15.trim().length() == 0)
                break secondUrl;
            }
            CertificateRow localCertificateRow2 = new CertificateRow(getContext(), this.secondUrlLabel, str15, this.listener);
            localCertificateRow2.selectedIndex = 2;
            addRow(localCertificateRow2.rootView);
          }
        }
      }
      thirdUrl:
      {
        if (paramSparseArray.get(3) != null)
        {
          String str15 = (String)paramSparseArray.get(3);
          if (!URLUtil.isLocalFileURI(str15) && !URLUtil.isUrlHasPrefix(str15, "file:///android_asset/"))
          {
            if (URLUtil.isExtURI(str15))
            {
              str15 = URLUtil.getValidUrl(str15);
              if (str15 == null || str15.trim().length() == 0)
                break thirdUrl;
            }
            CertificateRow localCertificateRow3 = new CertificateRow(getContext(), this.thirdUrlLabel, str15, this.listener);
            localCertificateRow3.selectedIndex = 3;
            addRow(localCertificateRow3.rootView);
          }
        }
      }
      // Issuer and serial share one group, built only if at least one of keys 4 and 5 is present.
      if ((paramSparseArray.get(4) != null) || (paramSparseArray.get(5) != null))
      {
        PropertyPanel localPropertyPanel2 = PropertyPanel.create(getContext(), this);
        if (paramSparseArray.get(4) != null)
        {
          localPropertyPanel2.addRow(3);
          localPropertyPanel2.addBigText(this.issuerLabel + (String)paramSparseArray.get(4));
        }
        if (paramSparseArray.get(5) != null)
        {
          localPropertyPanel2.addRow(3);
          localPropertyPanel2.addBigText(this.serialLabel + (String)paramSparseArray.get(5));
        }
        addRow(localPropertyPanel2);
      }
      // Validity period and state likewise share a group, built from keys 6 and 7.
      if ((paramSparseArray.get(6) != null) || (paramSparseArray.get(7) != null))
      {
        PropertyPanel localPropertyPanel4 = PropertyPanel.create(getContext(), this);
        if (paramSparseArray.get(6) != null)
        {
          localPropertyPanel4.addRow(3);
          localPropertyPanel4.addBigText(this.validLabel + (String)paramSparseArray.get(6));
        }
        if (paramSparseArray.get(7) != null)
        {
          localPropertyPanel4.addRow(3);
          localPropertyPanel4.addBigText(this.stateLabel + (String)paramSparseArray.get(7));
        }
        addRow(localPropertyPanel4);
      }
      PropertyPanel localPropertyPanel1 = PropertyPanel.create(getContext(), this);
      // Only the presence of key 8 is tested here: it picks which action and trust strings appear
      // and whether the view button is offered.
      if (paramSparseArray.get(8) != null)
      {
        localPropertyPanel1.addRow(3);
        ThemeManager.getInstance().ensureLoaded();
        localPropertyPanel1.addBigText(this.actionLabel + ThemeResources.getString(933));
        localPropertyPanel1.addRow(3);
        ThemeManager.getInstance().ensureLoaded();
        localPropertyPanel1.addBigText(this.trustLabel + ThemeResources.getString(935));
        localPropertyPanel1.addButton(this.viewButtonLabel, 2);
      }
      else
      {
        localPropertyPanel1.addRow(3);
        ThemeManager.getInstance().ensureLoaded();
        localPropertyPanel1.addBigText(this.actionLabel + ThemeResources.getString(934));
        localPropertyPanel1.addRow(3);
        ThemeManager.getInstance().ensureLoaded();
        localPropertyPanel1.addBigText(this.trustLabel + ThemeResources.getString(936));
      }
      // The group always ends with a separator and a centred row holding the details button.
      localPropertyPanel1.addRow(3);
      localPropertyPanel1.addSeparator().addRow(3);
      localPropertyPanel1.addRow(1).addButton(this.detailsButtonLabel, 1);
      addRow(localPropertyPanel1);
    }
  }
}
