/*
 * Runs the delayed message posted by ScreenshotPage.bindData: builds the GraffitiView from the
 * page bitmap, then has the page add it and the setting panels through initPanels.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.os.Message;

import com.uc.framework.NamedHandler;

/**
* 用于延时刷新界面用的Handler对象
*/
final class RefreshHandler extends NamedHandler {
   final ScreenshotPage page;

   RefreshHandler(ScreenshotPage page, String name) {
       super(name);
       this.page = page;
   }

   @Override
   public final void handleMessage(Message msg) {
       if (null != page.bitmap) {
           page.graffitiView = new GraffitiView(page.context, page.bitmap);
       }
       page.initPanels();
   }
}
