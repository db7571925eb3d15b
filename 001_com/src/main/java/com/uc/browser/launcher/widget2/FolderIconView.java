package com.uc.browser.launcher.widget2;

/**
 * The folder icon that icons fly into.
 */
public class FolderIconView {
}
