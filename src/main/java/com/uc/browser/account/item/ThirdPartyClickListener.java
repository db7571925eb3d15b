/*
 * Click handler for one icon of the third-party bar: it passes that icon's account and its
 * platform value to the bar's listener, and ignores the tap when either is null.
 */
package com.uc.browser.account.item;

import android.view.View;

import com.uc.browser.account.ThirdPartyAccount;

final class ThirdPartyClickListener implements
    View.OnClickListener
{

    final ThirdPartyLoginBar bar;

    final ThirdPartyAccount entry;

    ThirdPartyClickListener(
        ThirdPartyLoginBar loginBar, ThirdPartyAccount entry)
    {
        bar = loginBar;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view)
    {
        if (bar.listener != null && entry != null)
            bar.listener.onItemClick(entry.platform, entry);
    }
}
