/*
 * Holds one addon's icon, label and package name for a single grid cell.
 */
package com.uc.browser.download;

import android.graphics.Bitmap;

/**
 * @Class Addon项数据类
 */
final class AddonItem {
        Bitmap icon;
        String label;
        String packageName;
        
        private AddonItem() {
        }
        
        AddonItem(byte b) {
            this();
        }
    }
