/*
 * Callback that receives an AccountDataItem reported as changed.
 */
package com.uc.browser.account.item;

interface ItemChangeListener {
    void onItemChanged(AccountDataItem accountDataItem);
}
