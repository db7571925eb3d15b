/*
 * Mutable holder for an addon's name, title, icon and thumbnail bitmaps, and its list callback.
 */
package com.uc.addon.engine;

import android.graphics.Bitmap;

public final class AddonIcons {

    public AddonListCallback callback;

    public String name;

    public Bitmap icon;

    public Bitmap thumbnail;

    public String title;

}
