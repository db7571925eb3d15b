/*
 * Text choice listener type taken by the URL detail view.
 */
package com.uc.browser.certificate;

public interface ClipboardListener extends TextChoiceListener {
}
