/*
 * Holds one message: its id, icon id, title, type and URL.
 */
package com.uc.browser.msgcenter.data;

public final class MsgInfo {
    public int id;
    public String iconId;
    public String title;
    public int type;
    public String url;
}
