/*
 * Callbacks for item edit, delete and move, a titled result with a success flag, and an indexed
 * third-party account record.
 */
package com.uc.browser.account.item;

import com.uc.browser.account.ThirdPartyAccount;

interface AccountDataActionListener
{
    void onItemEdit();
    
    void onItemDelete();
    
    void onItemMove();
    
    void onActionResult(final String title, final String message, final boolean success);
    
    void onRecordAction(final int index, final ThirdPartyAccount account);
}
