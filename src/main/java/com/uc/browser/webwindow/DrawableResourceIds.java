package com.uc.browser.webwindow;

import com.MelvaLor.internet.org.R;

import java.util.HashMap;

/**
 * Fallback for type-2 drawable requests, used only when TextResourceIds has no name for the key.
 * Values are generated R.drawable ids resolved through ThemeResources.getDrawableById.
 */
final class DrawableResourceIds extends HashMap {
    final WebResourcesListener owner;

    DrawableResourceIds(WebResourcesListener webResourcesListener) {
        super();
        this.owner = webResourcesListener;
        this.put("drawable_call_master", R.drawable.call_master);
        this.put("resolution_item_bg_normal", R.drawable.resolution_item_bg_normal);
        this.put("resolution_item_bg_press", R.drawable.resolution_item_bg_press);
        this.put("btn_bg_camera_cancel", R.drawable.btn_bg_camera_cancel);
        this.put("btn_bg_camera_confirm", R.drawable.btn_bg_camera_confirm);
        this.put("btn_bg_camera_capture", R.drawable.btn_bg_camera_capture);
        this.put("menu_submenu_background", R.drawable.menu_submenu_background);
    }
}
