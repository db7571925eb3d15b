package com.uc.widget.gesture;

import android.graphics.Bitmap;

/** One page's snapshot in the preview cache. */
public final class PreviewSlot {
    public Bitmap bitmap;
    /** The id the snapshot was requested under, -1 for none. */
    public int id = -1;
    /** The bitmap holds the page's snapshot. */
    public boolean loaded;
    /** The snapshot was delivered and shown, so it can be kept when the slots rotate. */
    public boolean cached;
    public boolean visible;
    public boolean locked;

    void reset() {
        id = -1;
        loaded = false;
        cached = false;
        visible = false;
        locked = false;
    }
}
