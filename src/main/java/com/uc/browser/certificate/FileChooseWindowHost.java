/*
 * File choose window host: closing plus text choice and selection.
 */
package com.uc.browser.certificate;

public interface FileChooseWindowHost extends CloseListener, FileChooseListener {
}
