/*
 * Button handler for the confirm dialog that DebugManager.handleMessage opens for message 1750.
 * When the matching button is chosen, it sends one full US update request that covers every
 * resource item, using the server URL and update type captured from the message.
 */
package com.MelvaLor.toast;

import android.text.TextUtils;

import com.uc.business.BusinessRequestBase;
import com.uc.param.CdRecycleConfig;
import com.uc.param.sync.ResourceItem;
import com.uc.param.sync.UsDataManager;
import com.uc.param.sync.UsResourceManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;

final class UsRefreshConfirmListener implements OnDialogKeyCodeFilter {
   final String serverUrl;
   final String updateType;
   final DebugManager owner;

   UsRefreshConfirmListener(DebugManager owner, String serverUrl, String updateType) {
      this.owner = owner;
      this.serverUrl = serverUrl;
      this.updateType = updateType;
   }

   @Override
   public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
      if (AbstractDialog.closeButtonId == buttonId) {
         ToastManager.getInstance().showToast((byte)0, "开始请求US", 0);
         UsDataManager dataManager = UsDataManager.getInstance();
         String url = this.serverUrl;
         String type = this.updateType;
         // Repeats the non-empty check that DebugManager.handleMessage already made before opening
         // the dialog.
         if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
            ArrayList<ResourceItem> resourceItems = UsResourceManager.getInstance().resData.resourceItems;
            ArrayList items = new ArrayList();
            HashMap extraMap = new HashMap();
            HashMap params = new HashMap();

            // One params map serves every pass, so server and server_type end up taken from the
            // last non-null item, while items gathers every item's entries and each item is
            // touched.
            for (ResourceItem item : resourceItems) {
               if (item != null) {
                  params.put("server", item);
                  params.put("server_type", String.valueOf(item.serverType));
                  items.addAll(item.items);
                  UsResourceManager.getInstance().touchItem(item);
               }
            }

            params.put("full_update", String.valueOf(1));
            params.put("extra_map", extraMap);
            // extraMap is stored before it is filled; the request still sees update_type because
            // params holds the same map object.
            extraMap.put("update_type", type);
            params.put("items", items);
            // Unlike update_all_us, this sends a single request that carries the caller's update
            // type instead of force_update.
            BusinessRequestBase request = UsDataManager.buildRequest(url, CdRecycleConfig.US_REQUEST_TYPE, params);
            dataManager.requestQueue.submit(request);
         }
      }

      return false;
   }
}
