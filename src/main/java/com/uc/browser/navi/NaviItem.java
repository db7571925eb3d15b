/*
 * Plain holder for one title and URL pair read from the navigation preset file.
 */
package com.uc.browser.navi;

public final class NaviItem
{
  public String title;
  public String url;
}
