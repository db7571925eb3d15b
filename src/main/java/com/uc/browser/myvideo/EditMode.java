package com.uc.browser.myvideo;

/**
 * The two modes of a my-video list: browsing, or editing with check boxes to select and delete.
 */
public final class EditMode {
    public static final int NORMAL = 1;
    public static final int EDIT = 2;

    private EditMode() {
    }
}
