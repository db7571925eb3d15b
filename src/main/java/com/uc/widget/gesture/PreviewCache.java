package com.uc.widget.gesture;

import android.graphics.Bitmap;

import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.system.SystemUtil;

/**
 * The snapshots a swipe shows: slot 0 the back page, slot 1 the current page, slot 2 the forward
 * page. Bitmaps are screen sized and made on first use.
 */
public final class PreviewCache {
    public final PreviewSlot[] slots = {new PreviewSlot(), new PreviewSlot(), new PreviewSlot()};
    /** Set when a rotation found no cached snapshot to keep. */
    public boolean blocked;
    private static int sLastId;

    /** A new id to request a snapshot under. */
    public static int nextId() {
        return ++sLastId;
    }

    /** Low-end devices keep snapshots in 16 bits. */
    public static boolean useArgb8888() {
        return !SystemUtil.isLowEndDevice();
    }

    private Bitmap buffer(int index) {
        if (slots[index].bitmap == null) {
            slots[index].bitmap = BitmapUtils.createBitmap(DeviceInfo.screenWidth, DeviceInfo.screenHeight,
                    useArgb8888() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        return slots[index].bitmap;
    }

    public Bitmap getLeftBuffer() {
        return buffer(0);
    }

    public Bitmap getRightBuffer() {
        return buffer(2);
    }

    public boolean hasSlot(int index) {
        return slots[index].bitmap != null;
    }

    public boolean isSlotValid(int index) {
        return slots[index].loaded;
    }

    public void markSlotValid(int index) {
        slots[index].loaded = true;
    }

    public int getPreviewId(int index) {
        return slots[index].id;
    }

    public void setId(int index, int id) {
        slots[index].id = id;
    }

    public void setLoaded(int index, boolean loaded) {
        slots[index].loaded = loaded;
    }

    public void setPreviewReady(int index, boolean ready) {
        setLoaded(index, ready);
    }

    public void setVisible(int index, boolean visible) {
        slots[index].visible = visible;
    }

    public void setPreviewVisible(int index, boolean visible) {
        setVisible(index, visible);
    }

    /** A slot's snapshot is kept once it is both loaded and shown. */
    public void refreshPreview(int index) {
        slots[index].cached = slots[index].loaded && slots[index].visible;
    }

    public void refresh() {
        for (int i = 0; i < slots.length; i++) {
            refreshPreview(i);
        }
    }

    /**
     * After going forward: the current page becomes the back page and the forward page the
     * current one; the old back slot is reused for the next forward page.
     */
    public void shiftForward() {
        PreviewSlot back = slots[0];
        slots[0] = slots[1];
        slots[1] = slots[2];
        slots[2] = back;
        slots[1].loaded = false;
        slots[2].loaded = false;
        if (!blocked && slots[0].cached) {
            slots[0].loaded = true;
        } else {
            blocked = false;
        }
        for (PreviewSlot slot : slots) {
            slot.id = -1;
        }
        slots[0].locked = slots[1].locked;
        slots[2].locked = false;
    }

    /** Forgets every snapshot but keeps the bitmaps for reuse. */
    public void reset() {
        for (PreviewSlot slot : slots) {
            slot.reset();
        }
        blocked = false;
    }

    /** A scroll ended elsewhere (another window came up): the snapshots no longer match. */
    public void onScrollEnd() {
        reset();
    }

    /** Forgets every snapshot and drops the bitmaps. */
    public void clear() {
        reset();
        for (PreviewSlot slot : slots) {
            slot.bitmap = null;
        }
    }
}
