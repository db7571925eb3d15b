/*
 * A final class with no members, so it holds no state or behavior.
 */
package com.uc.browser.filemanager.view;

public final class FileViewHelper {
}
