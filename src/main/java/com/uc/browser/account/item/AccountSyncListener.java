/*
 * Sync lifecycle callbacks: start, finish and error, an indexed third-party account record, and a
 * titled result with a success flag.
 */
package com.uc.browser.account.item;

import com.uc.browser.account.ThirdPartyAccount;

interface AccountSyncListener
{
    void onSyncStart();
    
    void onSyncFinish();
    
    void onSyncError();
    
    void onSyncRecord(final int index, final ThirdPartyAccount account);
    
    void onSyncResult(final String title, final String message, final boolean success);
}
