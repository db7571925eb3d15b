/*
 * Handles a camera request when no camera addon is enabled, and supplies the built-in camera as an
 * extra item in the addon list. onIntentReceived may first show, once, an addon recommendation
 * dialog whose buttons AddonInstallListener handles. Otherwise it launches CameraActivity for a
 * JPEG under the temp directory, and UploadPicHandler reports that path when the camera result
 * arrives.
 */
package com.uc.browser.launcherlisteners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.GlobalConst;
import com.uc.addon.adapter.BaseHandlerAddon;
import com.uc.addon.adapter.RecommendListItem;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.cameraengine.CameraActivity;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AddonRecommendDialog;
import com.uc.widget.dialog.RecommendDialogStyle;

import java.io.File;
import java.util.ArrayList;

final class CameraAddonListener extends BaseHandlerAddon {
    final UploadPicHandler owner;

    CameraAddonListener(UploadPicHandler handler) {
        owner = handler;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // The flag records that the recommendation was shown. It is set before showing, so later
        // requests go straight to the built-in camera while it stays set.
        if (!SettingFlags.getFlag("ECF7F8A55523D44BC25AF91884EEDA03")) {
            AddonRecommendInfo info = AddonRecommendManager.findRecommendByAction("addon.action.CAMERA_EVENT");
            // A recommendation with no lookup result, or missing any of its four texts, is not
            // shown.
            boolean isInvalid = (info == null)
                    || StringUtils2.isEmpty(info.description)
                    || StringUtils2.isEmpty(info.url)
                    || StringUtils2.isEmpty(info.page)
                    || StringUtils2.isEmpty(info.addon_id);
            if (!isInvalid && this.windowManager != null && UploadPicHandler.mContext != null) {
                SettingFlags.setFlag("ECF7F8A55523D44BC25AF91884EEDA03", true);
                AddonInstallListener listener = new AddonInstallListener(this);
                AddonRecommendDialog.create(UploadPicHandler.mDispatcher, UploadPicHandler.mContext,
                        listener, info.description, info.url, info.page, info.addon_id,
                        RecommendDialogStyle.DEFAULT).show();
                // Returns without launching the camera; the request stays pending until
                // AddonInstallListener answers it.
                return;
            }
        }

        owner.chooserShowing = true;
        // Pending is cleared so that the foreground check in UploadPicHandler.notify does not
        // cancel while CameraActivity runs.
        owner.cameraPending = false;
        Activity activity = (Activity) UploadPicHandler.mContext;
        String dataDir = GlobalConst.gDataDir + "/UCMobile/Temp/";
        File tempDir = new File(dataDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Intent cameraIntent = new Intent();
        Bundle extras = new Bundle();
        // For photoIndex 7 this gives <data dir>/UCMobile/Temp/UC_Photo_007.jpg.
        String outputPath = dataDir + "UC_Photo_" + owner.formatPhotoIndex() + ".jpg";
        extras.putString("openCameraWnd", outputPath);
        cameraIntent.putExtras(extras);
        cameraIntent.setClass(activity, CameraActivity.class);
        try {
            activity.startActivityForResult(cameraIntent, 1);
        } catch (Exception e) {
            owner.cancelPending();
            ErrorReporter.onCaughtException();
        }
    }

    @Override
    public ArrayList getExtraItems() {
        ArrayList extras = new ArrayList();
        RecommendListItem item = new RecommendListItem();
        // Highlighting this item goes to AddonItemCallback.onItemHighlighted, which opens the
        // built-in camera.
        item.listener = new AddonItemCallback(this);
        Drawable icon = ThemeManager.getInstance().getResources().getDrawable(R.drawable.icon);
        item.icon = icon;
        String title = ThemeManager.getInstance().getResources().getString(1249);
        item.title = title;
        extras.add(item);
        return extras;
    }
}
