/*
 * Background job that loads the most recently stored account and copies its ticket into the
 * "AccountTicket" setting.
 */
package com.MelvaLor.model;

import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;

final class AccountTicketTask
  implements Runnable
{
  @Override
  public final void run()
  {
    AccountController.getInstance();
    AccountInfo localAccountInfo = AccountStore.loadLatestAccount();
    // If no account is stored, the setting keeps its old value.
    if (localAccountInfo != null)
      SettingModel.setValueToU3Setting("AccountTicket", localAccountInfo.ticket);
  }
}
