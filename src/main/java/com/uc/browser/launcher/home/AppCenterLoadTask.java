/*
 * Background task that copies two directory pairs while the launcher model and the app center
 * model are held. onPreExecute pauses the default model, begins an app center update and switches
 * both path helpers into sync and user-scoped mode. doInBackground does the copies, and
 * onPostExecute turns off the same four settings and resumes both models.
 */
package com.uc.browser.launcher.home;

import android.os.AsyncTask;

import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherPaths;
import com.uc.browser.launcher.model.appcenter.AppCenterPaths;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

final class AppCenterLoadTask extends AsyncTask {
   final LauncherController controller;

   AppCenterLoadTask(LauncherController controller) {
      super();
      this.controller = controller;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      String[] parts = (String[])params;
      // At least four paths are needed: indices 0 and 1 go to the launcher model copy, and 2 and 3
      // go to the app center copy. With fewer than four, nothing is copied.
      if(parts.length >= 4) {
         DefaultLauncherModel.copyDir(parts[1], parts[0]);
         LauncherAppCenterModel.copyDirectory(parts[3], parts[2]);
      }

      // A fifth element, when present, becomes the task result; any other length yields null.
      return parts.length == 5?parts[4]:null;
   }

   @Override
   protected final void onPostExecute(Object o) {
      LauncherPaths.setSyncMode(false);
      AppCenterPaths.setUserScoped(false);
      DefaultLauncherModel.resume();
      LauncherAppCenterModel.endUpdate();
   }

   @Override
   protected final void onPreExecute() {
      DefaultLauncherModel.pause();
      LauncherAppCenterModel.beginUpdate();
      LauncherPaths.setSyncMode(true);
      AppCenterPaths.setUserScoped(true);
   }
}
