package com.uc.util.hosts;

/** Where a shortcut's icon is read from: an asset or file path, and whether it is a default icon. */
final class IconSource {
    String path;
    boolean isDefault;
}
