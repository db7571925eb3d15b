package com.uc.browser.picview;

import android.graphics.Bitmap;

/**
 * A picture of the page in the picture viewer, known by its URL: two items with the same URL are
 * equal. A size of -1 is not yet known. state 0 is an item that is shown and loaded; type is set
 * by the data source's AndMode setters.
 */
public final class PicItem extends BitmapScaler {
    public final String url;
    public int imageWidth;
    public int state;
    public int imageId;
    /**
     * The picture file's size in bytes, as the engine reports it with the picture (each caller's last
     * value); 0 or -1 while not known, and the picture's info then shows none.
     */
    public int fileSize;
    /** Each new item takes the next value as its page's view id (mode, imageId), as an ImageItem does. */
    private static int instanceCount = 0;

    public PicItem(Bitmap bitmap, String url, int imageWidth, int fileSize) {
        super(bitmap);
        this.url = url;
        this.imageWidth = imageWidth;
        this.fileSize = fileSize;
        mode = imageId = instanceCount++;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PicItem)) {
            return false;
        }
        String otherUrl = ((PicItem) other).url;
        return url == null ? otherUrl == null : url.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
