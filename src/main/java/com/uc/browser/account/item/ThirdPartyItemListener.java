/*
 * Callback for a tapped third-party icon, given its platform value and account.
 */
package com.uc.browser.account.item;

import com.uc.browser.account.ThirdPartyAccount;

public interface ThirdPartyItemListener
{
    void onItemClick(int i, ThirdPartyAccount tpaccount);
}
