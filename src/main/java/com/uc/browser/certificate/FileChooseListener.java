/*
 * Listener for both text chosen from a row and text selected.
 */
package com.uc.browser.certificate;

public interface FileChooseListener extends TextChoiceListener, TextSelectListener {
}
