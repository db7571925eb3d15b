/*
 * URL info controller host: window closing plus clipboard text choice.
 */
package com.uc.browser.certificate;

public interface ClipboardWindowHost extends CloseListener, ClipboardListener {
}
