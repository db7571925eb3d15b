/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.uc.browser.bookmark;

public interface PanelListener
{
}
