/*
 * Holds one message-center config entry built by MsgItemLoader. An id of -1 and a kind of NONE
 * mean the entry was never set.
 */
package com.uc.browser.msgcenter.data;

import com.uc.browser.appcenter.ItemStatus;

public final class MsgConfigItem {
    public String iconId;
    public int id = -1;
    public int kind = ItemStatus.NONE;
    public int wordCount = 0;
    public String url = null;
}
