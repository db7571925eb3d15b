/*
 * Renders the rows of a select popup from SelectItem objects. Kind 1 rows are plain, clickable
 * options. Every other row is shown disabled and wrapped between dividers. Item ids are each
 * item's original index, and the listeners and SelectionRestorer rely on that.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import junit.framework.Assert;

final class SelectAdapter
  extends ArrayAdapter<SelectItem>
{
  final SelectPopupTask owner;
  
  public SelectAdapter(SelectPopupTask paramSelectPopupTask, Context paramContext, SelectItem[] paramArrayOfSelectItem, boolean paramBoolean)
  {
    // Chooses the multiple- or single-choice row layout from the boolean, looked up by resource
    // name through UCMobileWebKit.
    super(paramContext, paramBoolean ? UCMobileWebKit.getInstance().getResourceIdByName("android.internal.R.layout.select_dialog_multichoice") : UCMobileWebKit.getInstance().getResourceIdByName("android.internal.R.layout.select_dialog_singlechoice"), paramArrayOfSelectItem);
    owner = paramSelectPopupTask;
  }
  
  public final boolean areAllItemsEnabled()
  {
    // Returning false makes the list ask isEnabled for each row.
    return false;
  }
  
  public final long getItemId(int paramInt)
  {
    SelectItem localSelectItem = getSelectItem(paramInt);
    // The id is the item's index from SelectPopupTask, or -1 for a position outside the list.
    return (localSelectItem == null) ? -1L : localSelectItem.index;
  }
  
  private SelectItem getSelectItem(int paramInt)
  {
    // Bounds check so out-of-range positions yield null instead of throwing.
    if ((paramInt >= 0) && (paramInt < getCount())) {
      return getItem(paramInt);
    }
    return null;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The convertView is not reused, since a recycled view could be a wrapping LinearLayout rather
    // than the plain row layout.
    View localView1 = super.getView(paramInt, null, paramViewGroup);
    SelectItem localSelectItem = getSelectItem(paramInt);
    // Items that are not plain options are wrapped with dividers
    if ((localSelectItem != null) && (1 != localSelectItem.kind))
    {
      LinearLayout localLinearLayout = new LinearLayout(getContext());
      localLinearLayout.setOrientation(LinearLayout.VERTICAL);
      // A divider goes above the row unless it is first, and below unless it is last.
      if (paramInt > 0)
      {
        View localView2 = new View(getContext());
        localView2.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
        localLinearLayout.addView(localView2);
      }
      // Kind -1 rows keep their look but lose the check mark; any other non-1 kind is greyed out.
      if (-1 == localSelectItem.kind)
      {
        // The single- and multi-choice layouts are expected to produce a CheckedTextView.
        Assert.assertTrue(localView1 instanceof CheckedTextView);
        ((CheckedTextView)localView1).setCheckMarkDrawable(null);
      } else {
        localView1.setEnabled(false);
      }
      localLinearLayout.addView(localView1);
      if (paramInt < getCount() - 1)
      {
        View localView3 = new View(getContext());
        localView3.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
        localLinearLayout.addView(localView3);
      }
      return localLinearLayout;
    }
    return localView1;
  }
  
  public final boolean hasStableIds()
  {
    return false;
  }
  
  public final boolean isEnabled(int paramInt)
  {
    SelectItem localSelectItem = getSelectItem(paramInt);
    // Only kind 1 rows can be clicked or checked; null items are disabled.
    return (localSelectItem != null) && (1 == localSelectItem.kind);
  }
}
