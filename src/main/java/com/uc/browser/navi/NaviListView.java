/*
 * Scrolling list of navigation rows that reports the title and subtitle of a tapped row to an
 * OnItemEditedListener.
 */
package com.uc.browser.navi;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.fill.ScrollContainerView;
import com.uc.customview.fill.TextIconView;

public final class NaviListView extends ScrollContainerView
  implements OnItemClickListener
{
  private OnItemEditedListener listener;

  public NaviListView(Context context, OnItemEditedListener listener)
  {
    this.listener = listener;
    // Registers itself as the container's click listener so that taps reach onItemClick.
    clickListener = this;
    setItemHeight((int)context.getResources().getDimension(R.dimen.bookmarkitem_height));
  }

  @Override
  public final void onItemClick(BaseView baseView, int action, BaseView item)
  {
    // Only TextIconView rows are reported; the subtitle, which NaviPanel fills with the entry's
    // address, is passed as the second argument, and the action and item arguments are ignored.
    if ((listener != null) && ((baseView instanceof TextIconView)))
    {
      TextIconView icon = (TextIconView)baseView;
      String text = icon.title;
      String desc = icon.subtitle;
      listener.onEdited(text, desc);
    }
  }
}
