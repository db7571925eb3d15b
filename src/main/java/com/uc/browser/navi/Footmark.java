/*
 * Records a visited URL and its title through ModelAgent command 19, 4. It skips local file URIs,
 * and it skips every URL while the IsNoFootmark setting is true.
 */
package com.uc.browser.navi;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.shellnetwork.URLUtil;

public final class Footmark
{
  private static final Footmark instance = new Footmark();

  private Footmark()
  {
  }

  public static Footmark getInstance()
  {
    return instance;
  }

  public static void recordFootmark(String url, String title)
  {
    if ((!URLUtil.isLocalFileURI(url)) && (!SettingModel.getBooleanValueByKey("IsNoFootmark")))
      ModelAgent.getInstance().executeCommand(19, 4, new Object[] { url, title });
  }
}
