/*
 * Builds and shows the dialog for a page's select element from option texts and kinds. A
 * single-choice list reports a tap at once. A multi-choice list has two buttons and reports its
 * checked set. Every exit sends a message back through webView.webViewCore, by a tap, a button or
 * a cancel.
 */
package com.MelvaLor.webkit;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

final class SelectPopupTask
  implements Runnable
{
  /**
   * Positions to pre-check in multi-choice mode; only set by the multi-choice constructor.
   */
  private int[] checked;
  private SelectItem[] items;
  private boolean multiple;
  /**
   * Position to pre-select in single-choice mode, or -1 for none.
   */
  private int selection;
  final WebView webView;
  
  /**
   * The byte argument only picks this overload; it is ignored.
   */
  SelectPopupTask(WebView paramWebView, String[] paramArrayOfString, int[] paramArrayOfInt, int paramInt, byte paramByte)
  {
    this(paramWebView, paramArrayOfString, paramArrayOfInt, paramInt);
  }
  
  /**
   * The byte argument only picks this overload; it is ignored.
   */
  SelectPopupTask(WebView paramWebView, String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2, byte paramByte)
  {
    this(paramWebView, paramArrayOfString, paramArrayOfInt1, paramArrayOfInt2);
  }
  
  private SelectPopupTask(WebView paramWebView, String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    webView = paramWebView;
    multiple = true;
    checked = paramArrayOfInt2;
    // The kinds array must be at least as long as the texts, or the loop throws.
    int i = paramArrayOfString.length;
    items = new SelectItem[i];
    for (int j = 0; j < i; j++)
    {
      items[j] = new SelectItem(this, (byte)0);
      items[j].text = paramArrayOfString[j];
      items[j].kind = paramArrayOfInt1[j];
      // index records the original position, which the adapter returns as each row's id.
      items[j].index = j;
    }
  }
  
  private SelectPopupTask(WebView paramWebView, String[] paramArrayOfString, int[] paramArrayOfInt, int paramInt)
  {
    webView = paramWebView;
    selection = paramInt;
    multiple = false;
    int i = paramArrayOfString.length;
    items = new SelectItem[i];
    for (int j = 0; j < i; j++)
    {
      items[j] = new SelectItem(this, (byte)0);
      items[j].text = paramArrayOfString[j];
      items[j].kind = paramArrayOfInt[j];
      items[j].index = j;
    }
  }
  
  public final void run()
  {
    Object localObject1 = UCMobileWebKit.getInstance();
    // The list is inflated detached and placed in the dialog through setView.
    localObject1 = (ListView)LayoutInflater.from(webView.getContext()).inflate(((UCMobileWebKit)localObject1).getResourceIdByName("layout.select_dialog"), null);
    Object localObject2 = new SelectAdapter(this, webView.getContext(), items, multiple);
    Object localObject3 = new AlertDialog.Builder(webView.getContext()).setView((View)localObject1).setCancelable(true).setInverseBackgroundForced(true);
    // Only multi-choice dialogs get positive and negative buttons; a single-choice dialog closes
    // on a tap.
    if (multiple)
    {
      ((AlertDialog.Builder)localObject3).setPositiveButton(17039370, new SelectOkListener(this, (SelectAdapter)localObject2, (ListView)localObject1));
      ((AlertDialog.Builder)localObject3).setNegativeButton(17039360, new SelectNegativeListener(this));
    }
    // The dialog is created before the list is wired up, so SelectItemClickListener can hold it
    // and dismiss it.
    localObject3 = ((AlertDialog.Builder)localObject3).create();
    ((ListView)localObject1).setAdapter((ListAdapter)localObject2);
    ((ListView)localObject1).setFocusableInTouchMode(true);
    ((ListView)localObject1).setTextFilterEnabled(multiple ^ true);
    int i;
    if (multiple)
    {
      ((ListView)localObject1).setChoiceMode(2);
      // Each pre-checked position is marked checked before the dialog is shown.
      int j = checked.length;
      i = 0;
      while (i < j)
      {
        ((ListView)localObject1).setItemChecked(checked[i], true);
        i += 1;
      }
    }
    else
    {
      ((ListView)localObject1).setOnItemClickListener(new SelectItemClickListener(this, (AlertDialog)localObject3));
      i = selection;
      // With -1, nothing is pre-selected and the list stays in its default choice mode.
      if (i != -1)
      {
        ((ListView)localObject1).setSelection(i);
        ((ListView)localObject1).setChoiceMode(1);
        ((ListView)localObject1).setItemChecked(selection, true);
        ((SelectAdapter)localObject2).registerDataSetObserver(new SelectionRestorer(this, ((SelectAdapter)localObject2).getItemId(selection), (ListView)localObject1, (Adapter)localObject2));
      }
    }
    ((AlertDialog)localObject3).setOnCancelListener(new SelectCancelListener(this));
    ((AlertDialog)localObject3).show();
  }
}
