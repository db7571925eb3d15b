/*
 * Supplies content for the web view to inject: a fit-screen layout meta tag when the
 * FLAG_ENABLE_FACEBOOK_UA setting is on, otherwise null.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.IWebViewU3Called.InjectJSListener;
import com.MelvaLor.model.SettingModel;

final class FitScreenInjector implements IWebViewU3Called.InjectJSListener {
   final WebWindowHost host;

   FitScreenInjector(WebWindowHost webWindowHost) {
      this.host = webWindowHost;
   }

   /**
    * The position argument is ignored, so every position gets the same content.
    */
   @Override
   public final String getInjectContent(int position) {
      String content = null;
      if (SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA")) {
         content = "<meta name=\"layoutmode\" content=\"fitscreen\"></meta>";
      }

      return content;
   }
}
