package com.uc.browser.filemanager.view;

/** Browse modes of the file chooser and the item layouts of its views. */
public final class ChooserConstants {
    public static final int MODE_FOLDER = 0;
    public static final int MODE_FILE = 1;

    public static final int LAYOUT_DEFAULT = 0;
    public static final int LAYOUT_FOLDER = 1;
    public static final int LAYOUT_FILE = 2;

    private ChooserConstants() {
    }
}
