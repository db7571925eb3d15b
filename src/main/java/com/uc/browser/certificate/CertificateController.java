/*
 * Shows a page's certificate details together with a list of bundled root certificates.
 * handleMessage takes a SparseArray of page fields. The first time an instance handles one, it
 * reads eight root certificates from the assets into the shared static certificateInfos list and
 * flattens them into certificateText. It then formats field 8 into extraText and pushes a
 * CertificateListWindow. That window's panel calls back into getCertificateText for its details
 * dialog, into reportCertificate to post certificateText as message 1166, and into onTextChosen to
 * copy a chosen row's text, while onCloseWindow pops the window again.
 */
package com.uc.browser.certificate;

import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.panel.menupanel.MenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.security.cert.CertificateException;
import javax.security.cert.CertificateExpiredException;
import javax.security.cert.CertificateNotYetValidException;
import javax.security.cert.X509Certificate;

public final class CertificateController extends EmptyWindowListener
  implements CertificateHost
{
  /**
   * Shared by every controller instance; parseCertificate appends one entry per certificate read,
   * and nothing in this class clears it.
   */
  private static final ArrayList certificateInfos = new ArrayList();
  private CertificateListWindow window;
  /**
   * Formatted text of the page certificate from field 8 of the message; it is what the details
   * dialog shows.
   */
  private String extraText;
  /**
   * Flattened root-certificate list, built lazily by handleMessage and sent by reportCertificate.
   */
  private String certificateText;

  @Override
  public final void handleMessage(Message paramMessage)
  {
    PerfMonitor.begin("c5");
    // The message object must be a SparseArray keyed 0 to 8; the same array goes to the window's
    // panel, which lays out its rows from those keys.
    SparseArray localSparseArray1 = (SparseArray)paramMessage.obj;
    // Only the first message handled by this instance reads the assets; later messages reuse
    // certificateText.
    if (this.certificateText == null)
    {
      String[] arrayOfString = { "CFCA_Root_CA.cer", "Equifax.cer", "GlobalSign_Root_CA.cer", "Thawte.cer", "Entrust_net.cer", "GeoTrust_Inc.cer", "GTE_Corporation.cer", "Verisign_Inc.cer" };
      int i = 0;
      // reads the bundled root certificates; stops at the first unexpected failure
      while (i < 8)
      {
        try
        {
          String str = "UCMobile/certificates/" + arrayOfString[i];
          InputStream localInputStream;
          try
          {
            // A missing asset yields a null stream, so that certificate is skipped and the loop
            // moves on.
            localInputStream = this.mContext.getResources().getAssets().open(str);
          }
          catch (IOException localIOException)
          {
            localInputStream = null;
          }
          if (localInputStream != null)
          {
            X509Certificate localX509Certificate;
            try
            {
              // A certificate that cannot be parsed also becomes null and is skipped.
              localX509Certificate = X509Certificate.getInstance(localInputStream);
            }
            catch (CertificateException localCertificateException)
            {
              localX509Certificate = null;
            }
            if (localX509Certificate != null)
            {
              String issuer = localX509Certificate.getIssuerDN().toString();
              String subject = localX509Certificate.getSubjectDN().toString();
              String serialNumber = localX509Certificate.getSerialNumber().toString();
              SimpleDateFormat localSimpleDateFormat = SystemUtil.createDateFormat("yyyy/MM/dd");
              // Both ends of the validity period use the same year/month/day pattern and are
              // joined with " - ".
              String validDate = localSimpleDateFormat.format(localX509Certificate.getNotBefore()).toString() + " - "
                  + localSimpleDateFormat.format(localX509Certificate.getNotAfter()).toString();
              // The state code is 3 when checkValidity accepts the current time, 4 when the
              // certificate has expired and 5 when it is not yet valid.
              int state = 3;
              try
              {
                localX509Certificate.checkValidity();
              }
              catch (CertificateExpiredException localCertificateExpiredException)
              {
                state = 4;
              }
              catch (CertificateNotYetValidException localCertificateNotYetValidException)
              {
                state = 5;
              }
              parseCertificate(issuer, subject, serialNumber, validDate, state, "");
            }
          }
          // The continue skips the break, so the break is reached only from the catch of an
          // unexpected exception.
          i++;
          continue;
        }
        catch (Exception localException)
        {
        }
        break;
      }
      ArrayList localArrayList = certificateInfos;
      StringBuffer localStringBuffer = new StringBuffer();
      for (int j = 0; j < localArrayList.size(); j++)
      {
        CertificateInfo localCertificateInfo = (CertificateInfo)localArrayList.get(j);
        // Each entry becomes eleven key=value pairs joined by "|", e.g.
        // "issuerCountry=US|issuerInstitution=...|certificateState=3", with no "|" after the last
        // pair.
        localStringBuffer.append(new StringBuffer().append("issuerCountry=" + localCertificateInfo.issuerCountry + "|")
            .append("issuerInstitution=" + localCertificateInfo.issuerInstitution + "|")
            .append("issuerDepartment=" + localCertificateInfo.issuerDepartment + "|")
            .append("issuerName=" + localCertificateInfo.issuerName + "|")
            .append("subjectCountry=" + localCertificateInfo.subjectCountry + "|")
            .append("subjectInstitution=" + localCertificateInfo.subjectInstitution + "|")
            .append("subjectDepartment=" + localCertificateInfo.subjectDepartment + "|")
            .append("subjectName=" + localCertificateInfo.subjectName + "|")
            .append("serialNumber=" + localCertificateInfo.serialNumber + "|")
            .append("validDate=" + localCertificateInfo.validDate + "|")
            .append("certificateState=" + localCertificateInfo.certificateState).toString());
        // Entries are separated by "^^" with none after the last, so two entries A and B give
        // "A^^B".
        if (j != localArrayList.size() - 1)
          localStringBuffer.append("^^");
      }
      this.certificateText = localStringBuffer.toString();
    }
    // Field 8 holds the page certificate; without it extraText keeps its earlier value, which is
    // null for a fresh controller.
    String localObject1 = (String)localSparseArray1.get(8);
    if (localObject1 != null)
      this.extraText = CertificateFormatter.formatCertificate(this.mContext, localObject1);
    // A new window is built for every message, replacing any reference already held in window.
    this.window = new CertificateListWindow(this.mContext, this, localSparseArray1);
    this.mWindowMgr.pushWindow(this.window, true);
    PerfMonitor.end("c5");
    super.handleMessage(paramMessage);
  }

  @Override
  public final void onCloseWindow()
  {
    // Pops the top window from the window manager and drops the reference, so the next message
    // builds a fresh one.
    this.mWindowMgr.popWindow(true);
    this.window = null;
  }

  @Override
  public final void onTextChosen(CharSequence paramCharSequence, int paramInt)
  {
    // A null text is ignored entirely: nothing is copied, no toast is shown and no stat is
    // counted.
    if (paramCharSequence != null)
    {
      String str = paramCharSequence.toString();
      // The text goes both to the system clipboard through SystemUtil and to ClipboardModel.
      SystemUtil.copyToClipboard(str);
      ClipboardModel.getInstance().addClipboardData(str);
      ToastManager localToastManager = ToastManager.getInstance();
      ThemeManager.getInstance().ensureLoaded();
      localToastManager.show((byte)0, ThemeResources.getString(938), 0);
      // Values 1 to 3, the selectedIndex values given to the three URL rows, each count under
      // their own stat key; -1 and any other value count nothing.
      if (paramInt != -1)
      {
        switch (paramInt)
        {
        case 1:
          StatsModel.addCustomStats("moon_10");
          break;
        case 2:
          StatsModel.addCustomStats("moon_11");
          break;
        case 3:
          StatsModel.addCustomStats("moon_12");
          break;
        default:
          break;
        }
      }
    }
  }

  @Override
  public final String getCertificateText()
  {
    // Returns extraText, which is null when no handled message carried field 8.
    return this.extraText;
  }

  @Override
  public final void reportCertificate()
  {
    Message localMessage = Message.obtain();
    // Posts certificateText as the object of message 1166 with no delay; it is still null if
    // handleMessage has not run on this instance.
    localMessage.what = 1166;
    localMessage.obj = this.certificateText;
    MessageDispatcher.sendDelayed(localMessage, 0L);
  }

  /**
   * The panel and key callbacks below do nothing, and onKey returns false so key events are not
   * consumed here.
   */
  @Override
  public final void onMenuItemClick(MenuItem paramMenuItem)
  {
  }

  @Override
  public final void onPanelHiding(PopupPanel paramPopupPanel, boolean paramBoolean)
  {
  }

  @Override
  public final void onPanelShowing(PopupPanel paramPopupPanel, boolean paramBoolean)
  {
  }

  @Override
  public final boolean onKey(int paramInt, KeyEvent paramKeyEvent)
  {
    return false;
  }

  @Override
  public final void onPanelHidden(PopupPanel paramPopupPanel)
  {
  }

  @Override
  public final void onPanelShown(PopupPanel paramPopupPanel)
  {
  }

  // splits issuer and subject DNs into country, organisation, unit and common name and records them
  private static void parseCertificate(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    String issuerCountry = "unknown";
    String issuerInstitution = "unknown";
    String issuerDepartment = "unknown";
    // Splitting on "=" leaves each key at the tail of the part before its value, e.g. "CN=Foo,
    // O=Bar, C=US" gives ["CN", "Foo, O", "Bar, C", "US"].
    String[] issuerParts = paramString1.split("=");
    String issuerName;
    if (issuerParts.length > 0)
    {
      issuerName = "unknown";
      for (int i = 1; i < issuerParts.length; i++)
      {
        String key = issuerParts[i - 1];
        String value = issuerParts[i];
        // Each value is cut at its last comma to drop the next key: "Foo, O" gives Foo under key
        // CN, "Bar, C" gives Bar under "Foo, O" (ends in o), and "US" has no comma, so it is kept
        // whole as the country.
        int end = value.lastIndexOf(",");
        if (end == -1)
          end = value.length();
        // The suffix tests ignore case and are not exclusive. A key ending in "ou" never ends in
        // "o", so OU and O stay apart, and a later match overwrites an earlier one.
        if (key.toLowerCase().endsWith("c"))
          issuerCountry = value.substring(0, end);
        if (key.toLowerCase().endsWith("o"))
          issuerInstitution = value.substring(0, end);
        if (key.toLowerCase().endsWith("ou"))
          issuerDepartment = value.substring(0, end);
        if (key.toLowerCase().endsWith("cn"))
          issuerName = value.substring(0, end);
      }
    }
    else
    {
      issuerName = "unknown";
      issuerCountry = "unknown";
      issuerDepartment = "unknown";
    }
    // When no CN key was matched, the name falls back to the organisation, which may itself still
    // be "unknown".
    if (issuerName == "unknown")
      issuerName = issuerInstitution;
    String[] subjectParts = paramString2.split("=");
    String subjectCountry = "unknown";
    String subjectInstitution = "unknown";
    String subjectDepartment = "unknown";
    String subjectName = "unknown";
    if (subjectParts.length > 0)
    {
      // Same pairing of key tails and values as for the issuer.
      for (int i = 1; i < subjectParts.length; i++)
      {
        String key = subjectParts[i - 1];
        String value = subjectParts[i];
        int end = value.lastIndexOf(",");
        if (end == -1)
          end = value.length();
        if (key.toLowerCase().endsWith("c"))
          subjectCountry = value.substring(0, end);
        if (key.toLowerCase().endsWith("o"))
          subjectInstitution = value.substring(0, end);
        if (key.toLowerCase().endsWith("ou"))
          subjectDepartment = value.substring(0, end);
        if (key.toLowerCase().endsWith("cn"))
          subjectName = value.substring(0, end);
      }
    }
    if (subjectName == "unknown")
      subjectName = subjectInstitution;
    // An issuer name containing one of these case-sensitive markers replaces both names with a
    // fixed display label; only the first matching branch applies.
    if (issuerName.contains("CFCA"))
    {
      subjectName = "CFCA";
      issuerName = "CFCA";
    }
    else if (issuerName.contains("Equifax"))
    {
      subjectName = "Equifax";
      issuerName = "Equifax";
    }
    else if (issuerName.contains("GTE"))
    {
      subjectName = "GTE Corporation";
      issuerName = "GTE Corporation";
    }
    else if (issuerName.contains("GeoTrust"))
    {
      subjectName = "GeoTrust Inc.";
      issuerName = "GeoTrust Inc.";
    }
    else if (issuerName.contains("Entrust"))
    {
      subjectName = "Entrust.net";
      issuerName = "Entrust.net";
    }
    else if (issuerName.contains("VeriSign "))
    {
      subjectName = "Verisign, Inc";
      issuerName = "Verisign, Inc";
    }
    else if (issuerName.contains("thawte"))
    {
      subjectName = "Thawte";
      issuerName = "Thawte";
    }
    else if (issuerName.contains("GlobalSign"))
    {
      subjectName = "GlobalSign";
      issuerName = "GlobalSign";
    }
    CertificateInfo localCertificateInfo = new CertificateInfo(paramString5, issuerCountry, issuerInstitution, issuerDepartment, issuerName, subjectCountry, subjectInstitution, subjectDepartment, subjectName, paramString3, paramString4, paramInt);
    // Appends to the shared list, so entries keep the order in which certificates were read.
    certificateInfos.add(localCertificateInfo);
  }
}
