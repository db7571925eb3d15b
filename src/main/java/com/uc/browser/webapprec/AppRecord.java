/*
 * Holds one web-app recommendation: its url, title, banner text, button labels, action masks,
 * download url and stats key.
 */
package com.uc.browser.webapprec;

public final class AppRecord
{
   private final String levelOff = "0";
   private final String levelSilent = "1";
   private final String levelPrompt = "2";

   // Bits: 1 adds the app to the launcher, 2 opens its url, 4 downloads it silently
   public short actionMask;
   public String url;
   public String title;
   public String offsetX;
   public String primaryLabel;
   public String secondaryLabel;
   public short secondaryActionMask;
   public String downloadUrl;
   public String statsKey;

   public AppRecord(String url, String title, String offsetX) {
      this.url = url;
      this.title = title;
      this.offsetX = offsetX;
      // By default the primary mask 3 runs bits 1 and 2, and the secondary mask 2 only opens the
      // url.
      this.actionMask = 3;
      this.secondaryActionMask = 2;
   }
}
