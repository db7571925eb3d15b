/*
 * Plain mutable record of an addon's texts, bitmaps, path, url, size and entries, copied into and
 * out of AddonSession.
 */
package com.uc.addon.engine;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class AddonMeta {

    public Bitmap icon;

    public int size;

    public Bitmap thumbnail;

    public String path;

    public String description;

    public String summary;

    public ArrayList entries;

    public String label;

    public String name;

    public String url;

}
