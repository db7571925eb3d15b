/*
 * Builds a titled property group whose small text is handed to a TextSelectListener when its
 * button is clicked.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class CopyPanel
  implements PanelClickListener
{
  private TextSelectListener callback;
  PropertyPanel panel;

  @Override
  public final void onClick(int paramInt)
  {
    if (this.callback != null)
    {
      PropertyPanel localPropertyPanel = this.panel;
      // Reads the view with id 1, which addSmallText assigns, so the small text is sent whichever
      // button id was clicked.
      CharSequence localCharSequence = ((TextView)localPropertyPanel.findViewById(1)).getText();
      this.callback.onTextSelected(localCharSequence);
    }
  }

  public CopyPanel(Context paramContext, String paramString1, String paramString2, TextSelectListener paramTextChoiceListener, int paramInt)
  {
    // Mode 101 adds a copy button with id -1 beside the title, mode 100 shows only the title and
    // text, and any other mode leaves panel null.
    if (101 == paramInt)
    {
      PropertyPanel localPropertyPanel3 = PropertyPanel.create(paramContext, this);
      PropertyPanel localPropertyPanel4 = localPropertyPanel3.addRow(3).addBigText(paramString1);
      ThemeManager.getInstance().ensureLoaded();
      String str1 = ThemeResources.getString(587);
      PropertyPanel localPropertyPanel5 = localPropertyPanel4.addButton(str1, -1);
      this.panel = localPropertyPanel5.addRow(3).addSeparator().addRow(3).addSmallText(paramString2);
    }
    else if (100 == paramInt)
    {
      PropertyPanel localPropertyPanel1 = PropertyPanel.create(paramContext, this);
      PropertyPanel localPropertyPanel2 = localPropertyPanel1.addRow(3).addBigText(paramString1).addRow(3).addSeparator().addRow(3);
      this.panel = localPropertyPanel2.addSmallText(paramString2);
    }
    this.callback = paramTextChoiceListener;
  }
}
